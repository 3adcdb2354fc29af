/*
 * Copies installed apps and their permissions into the database on an IO coroutine. The scanner's
 * apps are written inside one transaction, each inserted or, when insert gives -1, updated. Then
 * all apps' permissions go in as one batch, and each cross-reference in the given list is inserted
 * one at a time. Permission and cross-reference writes happen after the transaction has ended.
 */
package app.fetch

import android.app.Application
import app.database.dao.AppDao
import app.database.entity.AppInfo
import app.database.entity.AppPermissionRef
import app.repository.AppActionsBridge
import app.data.AppRepository
import ch.sollero.pobya.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object InstalledAppsSync {
    fun sync(permissionScanner: PermissionScanner, applicationList: ArrayList<AppPermissionRef>) {
        /*
        Get all installed Apps from the PermissionScanner class
        Write app and permission data to the database class
         */
        CoroutineScope(Dispatchers.IO).launch {
            AppActionsBridge.repository.init(permissionScanner.context.applicationContext as Application)
            val dao: AppDao = AppRepository.dao()
            val installedApps: ArrayList<AppInfo> = permissionScanner.installedApplications
            val database = dao.database as AppDatabase
            database.beginTransaction()
            try {
                // Insert new apps, update the ones that are already stored
                for (app in installedApps) {
                    // A result of -1 means the row was not inserted, so the stored entry is
                    // overwritten with update instead.
                    if (dao.insert(app) == -1L) {
                        dao.update(app)
                    }
                }
                // Without this mark, endTransaction rolls back every insert and update above.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }

            val permissionDao = AppDatabase.getDatabase(permissionScanner.context).permissionDao()
            permissionDao.getAllCrossRefs()
            // Permissions of every app are flattened into a single list for one insert call.
            permissionDao.insertPermissions(installedApps.flatMap { it.permissions })

            /*
            Application crossref insert
             */
            for (applicationPermissionCrossRef in applicationList) {
                val crossRefDao = AppDatabase.getDatabase(permissionScanner.context).permissionDao()
                crossRefDao.getAllCrossRefs()
                crossRefDao.insertCrossRef(applicationPermissionCrossRef)
            }
        }
    }
}
