/*
 * Runs a PermissionScanner over the given package and stores its result on the AppInfo. It then
 * saves that AppInfo through AppRepository.
 */
package app.onboarding

import android.app.Application
import android.content.pm.PackageInfo
import app.data.AppRepository
import app.fetch.PermissionScanner
import app.database.entity.AppInfo

fun AppContextHolder.scanPackage(applicationInfo: AppInfo, packageInfo: PackageInfo) {
    // Passes whether isSystemApp equals 1 to the scanner as a flag.
    val scanner = PermissionScanner(context, applicationInfo.isSystemApp == 1L)
    val scanResult = scanner.scan(packageInfo)

    applicationInfo.permissions = scanResult

    // Initialises the repository before the get() call on the next line; the cast throws if
    // applicationContext is not an Application.
    AppRepository.init(context.applicationContext as Application)
    AppRepository.get().save(applicationInfo)
}
