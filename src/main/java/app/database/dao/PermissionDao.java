/*
 * Reads and writes PermissionModel rows and delegates the package-to-permission cross refs to the
 * cross-ref DAO the database supplies. AppRepository.save first calls insertPermissions and then
 * insertCrossRef once per permission. getPermissionsOf joins the two tables back together for the
 * apps info page.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import app.database.access.PermissionInsertAdapter;
import app.database.entity.AppPermissionRef;
import app.database.entity.PermissionInfo;

import ch.sollero.pobya.database.AppDatabase;
import ch.sollero.pobya.database.AppDatabase_Impl;

import java.util.List;

/**
 * DAO of PermissionModel. The cross refs go through the cross-ref DAO (DaoHolder): written by its
 * insertCrossRef, read by QueryCallable variant 0.
 */
public final class PermissionDao {
    public final Object database;
    public final Object insertAdapter;
    public final DaoHolder crossRefDao;

    public PermissionDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new PermissionInsertAdapter(database, 0);
        this.crossRefDao = database.crossRefDao();
    }

    public void insertPermissions(List<PermissionInfo> permissions) {
        final AppDatabase db = (AppDatabase_Impl) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // The whole list is written in one transaction. If any row throws, endTransaction runs
        // without setTransactionSuccessful, so the rows already written in this call are rolled
        // back.
        try {
            ((PermissionInsertAdapter) insertAdapter).insert(permissions);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<AppPermissionRef> getAllCrossRefs() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ApplicationPermissionCrossRef", 0);
        // The SELECT is run through the cross-ref DAO's callable so that rows map to
        // AppPermissionRef, not PermissionInfo.
        return (List<AppPermissionRef>) new QueryCallable(crossRefDao, query, 0).call();
    }

    public void insertCrossRef(AppPermissionRef appPermissionRef) {
        crossRefDao.insertCrossRef(appPermissionRef);
    }

    /**
     * The permissions the package requests, read through its cross refs.
     */
    public List<PermissionInfo> getPermissionsOf(String packageName) {
        // Because IN tests membership, a permission listed twice for the package still returns its
        // PermissionModel rows once. A cross ref whose permission has no PermissionModel row is
        // left out, and a package with no cross refs yields no rows.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PermissionModel WHERE permission IN (SELECT permission FROM ApplicationPermissionCrossRef WHERE packageName = ?)", 1);
        query.bindString(1, packageName);
        return (List<PermissionInfo>) new QueryCallable(this, query, 1).call();
    }
}
