package app.repository

import app.data.AppRepository
import app.database.entity.AppInfo

object AppActionsBridge {
    val repository = AppRepository

    /** The stored row of the package; the repository must be initialised first. */
    fun createAppInfo(packageName: String): AppInfo = repository.dao().get(packageName)
}
