package app.fetch

import android.app.Application
import app.database.dao.DaoHolder
import app.model.AppInfo
import app.model.ApplicationPermissionCrossRef
import app.repository.AppActionsBridge
import app.repository.AppRepository
import ch.sollero.pobya.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object InstalledAppsSync {
    fun InstalledAppsSync(permissionScanner: PermissionScanner, applicationList: ArrayList<ApplicationPermissionCrossRef>) {
        /*
        Get all installed Apps from the PermissionScanner class
        Write app and permission data to the database class
         */
        CoroutineScope(Dispatchers.IO).launch {
            // The repository needs the application set before dao() is used; the cast requires the
            // scanner's context to belong to an Application.
            AppActionsBridge.repository.setApplication(permissionScanner.context.applicationContext as Application)
            val dao: DaoHolder = AppRepository.dao()
            val installedApps: ArrayList<AppInfo> = permissionScanner.installedApplications
            val database = dao.database
            // All app writes commit together. If any insert or update throws, endTransaction runs
            // without success and every one rolls back.
            database.beginTransaction()
            try {
                // Insert new apps, update the ones that are already stored
                for (app in installedApps) {
                    // A -1 row id means nothing was inserted, so the stored app is updated
                    // instead.
                    if (dao.insertApp(app) == -1L) {
                        dao.updateApp(app)
                    }
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }

            // Permission and cross-ref writes run after the app transaction, outside it.
            val permissionDao = AppDatabase.getDatabase(permissionScanner.context).permissionDao()
            permissionDao.getAllCrossRefs()
            permissionDao.insertPermissions(applicationList)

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
