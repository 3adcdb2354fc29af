package app.database.dao;

import ch.sollero.pobya.database.AppDatabase_Impl;

import app.database.entity.AppInfo;

import l0.d_2;

/**
 * Binds an AppInfo to an UPDATE OR ABORT on InstalledApplication keyed by packageName. On a
 * constraint failure SQLite aborts the statement and undoes its changes.
 */
public final class InstalledAppUpdateAdapter extends d_2 {
    public final AppDao appDao;

    public InstalledAppUpdateAdapter(AppDao appDao, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.appDao = appDao;
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `InstalledApplication` SET `name` = ?,`packageName` = ?,`versionCode` = ?,`icon` = ?,`isSystemApp` = ?,`applicationState` = ?,`enabled` = ?,`installedDate` = ?,`updateDate` = ?,`uninstalled` = ?,`uninstallDate` = ?,`flaggedAsThreat` = ?,`flagReason` = ?,`trusted` = ?,`lastHash` = ?,`inScan` = ? WHERE `packageName` = ?";
    }

    /**
     * Indexes 1 to 16 follow the SET list in c() and the same order InsertAdapter uses; index 17
     * is left for the key.
     */
    @Override
    public final void e(q0.i statement, Object entity) {
        final AppInfo appInfo = (AppInfo) entity;
        final String name = appInfo.name;
        if (name == null) {
            statement.f(1);
        } else {
            statement.g(name, 1);
        }
        final String packageName = appInfo.packageName;
        if (packageName == null) {
            statement.f(2);
        } else {
            statement.g(packageName, 2);
        }
        final Long versionCode = appInfo.versionCode;
        if (versionCode == null) {
            statement.f(3);
        } else {
            statement.o(3, versionCode);
        }
        final byte[] icon = appInfo.icon;
        if (icon == null) {
            statement.f(4);
        } else {
            statement.e(4, icon);
        }
        statement.o(5, appInfo.isSystemApp);
        if (appInfo.applicationState == 0) {
            statement.f(6);
        } else {
            statement.g(AppDao.levelToString(this.appDao, appInfo.applicationState), 6);
        }
        statement.o(7, appInfo.enabled ? 1L : 0L);
        statement.o(8, appInfo.installedDate);
        statement.o(9, appInfo.updateDate);
        statement.o(10, appInfo.uninstalled ? 1L : 0L);
        statement.o(11, appInfo.uninstallDate);
        statement.o(12, appInfo.flaggedAsThreat ? 1L : 0L);
        final String flagReason = appInfo.flagReason;
        if (flagReason == null) {
            statement.f(13);
        } else {
            statement.g(flagReason, 13);
        }
        statement.o(14, appInfo.trusted ? 1L : 0L);
        final String lastHash = appInfo.lastHash;
        if (lastHash == null) {
            statement.f(15);
        } else {
            statement.g(lastHash, 15);
        }
        statement.o(16, appInfo.inScan ? 1L : 0L);
        // WHERE clause key
        if (packageName == null) {
            // The key is the same packageName bound at index 2, so this update cannot change a
            // row's packageName. It only rewrites the other columns of the row that already has
            // that name.
            statement.f(17);
        } else {
            statement.g(packageName, 17);
        }
    }
}
