package app.data

import android.app.Application
import app.database.MalwareDao
import app.database.dao.AppDao
import app.database.entity.AppInfo
import app.database.entity.AppPermissionRef
import ch.sollero.pobya.database.AppDatabase

/**
 * The app's one repository: installed apps through AppDao, malware data through MalwareDao.
 * init must run before any other member is used.
 */
object AppRepository {
    private lateinit var database: AppDatabase
    lateinit var malwareDao: MalwareDao

    fun init(application: Application) {
        database = AppDatabase.getDatabase(application)
        malwareDao = database.malwareDao()
    }

    fun get(): AppRepository = this

    fun dao(): AppDao = database.appDao()

    /**
     * Inserts the app, or updates it when its package is stored; its scanned permissions, if any,
     * are stored with their cross refs.
     */
    fun save(app: AppInfo) {
        val dao = dao()
        if (dao.insert(app) == -1L) {
            dao.update(app)
        }
        val permissions = app.permissions ?: return
        val permissionDao = database.permissionDao()
        permissionDao.insertPermissions(permissions)
        for (permission in permissions) {
            permissionDao.insertCrossRef(AppPermissionRef(app.packageName, permission.permission))
        }
    }
}
