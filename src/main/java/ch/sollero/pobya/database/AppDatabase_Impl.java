/*
 * Supplies Room with the open helper, the invalidation tracker and the DAO instances behind
 * AppDatabase. When the file opens, RoomOpenHelper compares the identity hash it stores with the
 * one passed in here. A new file gets its tables from SchemaHelper.createTables, and an existing
 * one must pass SchemaHelper.validateTables. The same eleven table names appear in the drop list,
 * the tracker and clearAllTables, so a table added to the schema belongs in all three. Each DAO
 * getter builds its DAO once, the first time it is called, using double-checked locking on this
 * database.
 */
package ch.sollero.pobya.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.CvdVersionDao;
import app.database.HashSignatureDao;
import app.database.MalwareDao;
import app.database.NdbSignatureDao;
import app.database.SchemaHelper;
import app.database.dao.AppDao;
import app.database.dao.DaoHolder;
import app.database.dao.PermissionDao;

import java.util.HashMap;
import java.util.Set;

/**
 * Room's implementation of AppDatabase (Room finds it by the name AppDatabase_Impl). The schema is
 * created and validated by SchemaHelper; each DAO is built once, on first use.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile AppDao _appDao;
    private volatile CvdVersionDao _cvdVersionDao;
    private volatile HashSignatureDao _hashSignatureDao;
    private volatile NdbSignatureDao _ndbSignatureDao;
    private volatile PermissionDao _permissionDao;
    private volatile DaoHolder _crossRefDao;
    private volatile MalwareDao _malwareDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version that Room compares with the stored file's version to choose
        // between creating, opening or migrating.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                SchemaHelper.createTables(db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls dropAllTables for a destructive migration; IF EXISTS lets it run on a
                // file that lacks some of these tables.
                db.execSQL("DROP TABLE IF EXISTS `InstalledApplication`");
                db.execSQL("DROP TABLE IF EXISTS `PermissionModel`");
                db.execSQL("DROP TABLE IF EXISTS `ApplicationPermissionCrossRef`");
                db.execSQL("DROP TABLE IF EXISTS `SysSettings`");
                db.execSQL("DROP TABLE IF EXISTS `MalwareScan`");
                db.execSQL("DROP TABLE IF EXISTS `Malware`");
                db.execSQL("DROP TABLE IF EXISTS `MalwareCert`");
                db.execSQL("DROP TABLE IF EXISTS `MalwareScanDetails`");
                db.execSQL("DROP TABLE IF EXISTS `hsb`");
                db.execSQL("DROP TABLE IF EXISTS `ndb`");
                db.execSQL("DROP TABLE IF EXISTS `CVDVersion`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Setting mDatabase gives RoomDatabase's own methods this open connection.
                mDatabase = db;
                // MalwareScanDetails has foreign keys.
                db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // When the tables found differ from those expected, isValid is false and the
                // result carries a message, and Room then refuses to open the database.
                return SchemaHelper.validateTables(db);
            }
        }, "a2423f882e8743f42f4e528216c774a7", "a2423f882e8743f42f4e528216c774a7");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps stay empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only tables named here can be observed for changes; observing a table that is missing
        // from this list is rejected by the tracker.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InstalledApplication", "PermissionModel", "ApplicationPermissionCrossRef", "SysSettings", "MalwareScan", "Malware", "MalwareCert", "MalwareScanDetails", "hsb", "ndb", "CVDVersion");
    }

    @Override
    public void clearAllTables() {
        // Asking for the writable database opens it, which runs the create or validate step if
        // that has not happened yet.
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so a failure part-way leaves every table as it
            // was.
            beginTransaction();
            // MalwareScanDetails, the table with foreign keys, is emptied before the others, so no
            // delete leaves its rows pointing at removed parents while foreign_keys is on.
            _db.execSQL("DELETE FROM `MalwareScanDetails`");
            _db.execSQL("DELETE FROM `InstalledApplication`");
            _db.execSQL("DELETE FROM `PermissionModel`");
            _db.execSQL("DELETE FROM `ApplicationPermissionCrossRef`");
            _db.execSQL("DELETE FROM `SysSettings`");
            _db.execSQL("DELETE FROM `MalwareScan`");
            _db.execSQL("DELETE FROM `Malware`");
            _db.execSQL("DELETE FROM `MalwareCert`");
            _db.execSQL("DELETE FROM `hsb`");
            _db.execSQL("DELETE FROM `ndb`");
            _db.execSQL("DELETE FROM `CVDVersion`");
            setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally and commits only if setTransactionSuccessful was
            // reached; otherwise the exception propagates and nothing is deleted.
            endTransaction();
        }
    }

    @Override
    public AppDao appDao() {
        // The volatile field lets later calls skip the lock. The second check inside the lock
        // stops two threads that both saw null from building two DAOs.
        if (_appDao == null) {
            synchronized (this) {
                if (_appDao == null) {
                    _appDao = new AppDao(this);
                }
            }
        }
        return _appDao;
    }

    @Override
    public CvdVersionDao cvdVersionDao() {
        // Each getter below repeats this pattern and differs only in the DAO class it builds;
        // DaoHolder is the one built with an extra argument, 0.
        if (_cvdVersionDao == null) {
            synchronized (this) {
                if (_cvdVersionDao == null) {
                    _cvdVersionDao = new CvdVersionDao(this);
                }
            }
        }
        return _cvdVersionDao;
    }

    @Override
    public HashSignatureDao hashSignatureDao() {
        if (_hashSignatureDao == null) {
            synchronized (this) {
                if (_hashSignatureDao == null) {
                    _hashSignatureDao = new HashSignatureDao(this);
                }
            }
        }
        return _hashSignatureDao;
    }

    @Override
    public NdbSignatureDao ndbSignatureDao() {
        if (_ndbSignatureDao == null) {
            synchronized (this) {
                if (_ndbSignatureDao == null) {
                    _ndbSignatureDao = new NdbSignatureDao(this);
                }
            }
        }
        return _ndbSignatureDao;
    }

    @Override
    public PermissionDao permissionDao() {
        if (_permissionDao == null) {
            synchronized (this) {
                if (_permissionDao == null) {
                    _permissionDao = new PermissionDao(this);
                }
            }
        }
        return _permissionDao;
    }

    @Override
    public DaoHolder crossRefDao() {
        if (_crossRefDao == null) {
            synchronized (this) {
                if (_crossRefDao == null) {
                    _crossRefDao = new DaoHolder(this, 0);
                }
            }
        }
        return _crossRefDao;
    }

    @Override
    public MalwareDao malwareDao() {
        if (_malwareDao == null) {
            synchronized (this) {
                if (_malwareDao == null) {
                    _malwareDao = new MalwareDao(this);
                }
            }
        }
        return _malwareDao;
    }
}
