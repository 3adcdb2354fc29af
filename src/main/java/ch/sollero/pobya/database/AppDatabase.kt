package ch.sollero.pobya.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.CvdVersionDao
import app.database.HashSignatureDao
import app.database.MalwareDao
import app.database.NdbSignatureDao
import app.database.dao.AppDao
import app.database.dao.DaoHolder
import app.database.dao.PermissionDao

/**
 * The app's Room database, file "pobya.db". Room builds AppDatabase_Impl, whose open helper runs
 * SchemaHelper.createTables and validateTables.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun appDao(): AppDao
    abstract fun cvdVersionDao(): CvdVersionDao
    abstract fun hashSignatureDao(): HashSignatureDao
    abstract fun ndbSignatureDao(): NdbSignatureDao
    abstract fun permissionDao(): PermissionDao
    abstract fun crossRefDao(): DaoHolder
    abstract fun malwareDao(): MalwareDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // The list adapters rate packages while binding rows, on the main thread.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "pobya.db")
                    .allowMainThreadQueries()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
