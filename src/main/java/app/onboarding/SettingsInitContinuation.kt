/*
 * Initialises AppRepository with the Application context and saves the given AppInfo unchanged.
 */
package app.onboarding

import android.app.Application
import app.data.AppRepository
import app.database.entity.AppInfo

fun AppContextHolder.initSettings(applicationInfo: AppInfo) {
    AppRepository.init(context.applicationContext as Application)
    AppRepository.get().save(applicationInfo)
}
