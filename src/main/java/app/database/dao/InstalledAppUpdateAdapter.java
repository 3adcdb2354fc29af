/*
 * Binds an AppInfo to an UPDATE OR ABORT that rewrites all sixteen InstalledApplication columns of
 * the row matched by packageName; AppDao.update acquires this statement, binds it, runs it and
 * releases it inside a transaction.
 */
package app.database.dao;

import ch.sollero.pobya.database.AppDatabase_Impl;

import app.database.entity.AppInfo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InstalledAppUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Handed to AppDao.levelToString, which throws NullPointerException when it is null.
     */
    public final AppDao appDao;

    public InstalledAppUpdateAdapter(AppDao appDao, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.appDao = appDao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT: a constraint conflict during the update aborts the statement and undoes its
        // changes, so the existing row stays as it was.
        return "UPDATE OR ABORT `InstalledApplication` SET `name` = ?,`packageName` = ?,`versionCode` = ?,`icon` = ?,`isSystemApp` = ?,`applicationState` = ?,`enabled` = ?,`installedDate` = ?,`updateDate` = ?,`uninstalled` = ?,`uninstallDate` = ?,`flaggedAsThreat` = ?,`flagReason` = ?,`trusted` = ?,`lastHash` = ?,`inScan` = ? WHERE `packageName` = ?";
    }

    /**
     * Indexes 1 to 16 follow the SET list in createQuery() and the same order InsertAdapter uses; index 17
     * is left for the key.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // entity must be an AppInfo, or the cast throws before anything is bound.
        final AppInfo appInfo = (AppInfo) entity;
        final String name = appInfo.name;
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        final String packageName = appInfo.packageName;
        if (packageName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, packageName);
        }
        final Long versionCode = appInfo.versionCode;
        if (versionCode == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, versionCode);
        }
        final byte[] icon = appInfo.icon;
        if (icon == null) {
            statement.bindNull(4);
        } else {
            statement.bindBlob(4, icon);
        }
        statement.bindLong(5, appInfo.isSystemApp);
        // Level 0 writes NULL; levels 1 to 6 write their names, e.g. 2 writes "MEDIUM".
        if (appInfo.applicationState == 0) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, AppDao.levelToString(this.appDao, appInfo.applicationState));
        }
        statement.bindLong(7, appInfo.enabled ? 1L : 0L);
        statement.bindLong(8, appInfo.installedDate);
        statement.bindLong(9, appInfo.updateDate);
        statement.bindLong(10, appInfo.uninstalled ? 1L : 0L);
        statement.bindLong(11, appInfo.uninstallDate);
        statement.bindLong(12, appInfo.flaggedAsThreat ? 1L : 0L);
        final String flagReason = appInfo.flagReason;
        if (flagReason == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, flagReason);
        }
        statement.bindLong(14, appInfo.trusted ? 1L : 0L);
        final String lastHash = appInfo.lastHash;
        if (lastHash == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, lastHash);
        }
        statement.bindLong(16, appInfo.inScan ? 1L : 0L);
        // WHERE clause key
        if (packageName == null) {
            // The key reuses the entity's own packageName, so the row is matched by the package
            // name it is also set to. A null key matches no row, since = never matches NULL.
            statement.bindNull(17);
        } else {
            statement.bindString(17, packageName);
        }
    }
}
