package app.database.dao;

import ch.sollero.pobya.database.AppDatabase_Impl;

import app.database.access.CvdVersionDao;

import app.database.entity.AppInfo;

import app.signature.CvdVersion;

import l0.d_2;

/**
 * Binds an entity to one of three INSERT statements chosen by variant: 0 and 1 write
 * InstalledApplication rows, and any other value writes CVDVersion rows. The owner must be an
 * AppDao for variants 0 and 1 and a CvdVersionDao otherwise, because e casts it.
 */
public final class InsertAdapter extends d_2 {
    public final int variant;
    public final Object owner;

    public InsertAdapter(Object owner, AppDatabase_Impl database, int variant) {
        super(database);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final String c() {
        // Variant 0 uses OR IGNORE, so a row that conflicts with an existing one is skipped and
        // the stored row stays. Variant 1 uses OR REPLACE, which removes the conflicting row and
        // writes the new one.
        switch (variant) {
            case 0:
                return "INSERT OR IGNORE INTO `InstalledApplication` (`name`,`packageName`,`versionCode`,`icon`,`isSystemApp`,`applicationState`,`enabled`,`installedDate`,`updateDate`,`uninstalled`,`uninstallDate`,`flaggedAsThreat`,`flagReason`,`trusted`,`lastHash`,`inScan`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `InstalledApplication` (`name`,`packageName`,`versionCode`,`icon`,`isSystemApp`,`applicationState`,`enabled`,`installedDate`,`updateDate`,`uninstalled`,`uninstallDate`,`flaggedAsThreat`,`flagReason`,`trusted`,`lastHash`,`inScan`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `CVDVersion` (`version`,`dbType`,`buildTime`,`nbrSignatures`,`hashMD5`,`digitalSignature`,`updateDate`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void e(q0.i statement, Object entity) {
        // Each placeholder index below is the 1-based position of its column in the list returned
        // by c(). Reordering columns there means renumbering every call here.
        switch (this.variant) {
            case 0: {
                final AppInfo appInfo = (AppInfo) entity;
                final String name = appInfo.name;
                // A null field takes the f path for its index instead of being bound as a value.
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
                // A state of 0 is not converted; levelToString would return null for it anyway.
                if (appInfo.applicationState == 0) {
                    statement.f(6);
                } else {
                    statement.g(AppDao.levelToString((AppDao) this.owner, appInfo.applicationState), 6);
                }
                // Booleans are written as 1 or 0.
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
                break;
            }
            // Binding is the same as variant 0; only the conflict clause of the SQL differs.
            case 1: {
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
                    statement.g(AppDao.levelToString((AppDao) this.owner, appInfo.applicationState), 6);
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
                break;
            }
            default: {
                final CvdVersion cvdVersion = (CvdVersion) entity;
                statement.o(1, cvdVersion.version);
                final int dbType = cvdVersion.dbType;
                // A dbType of 0 takes the f path without conversion, the same way applicationState
                // 0 is handled above.
                if (dbType == 0) {
                    statement.f(2);
                } else {
                    ((CvdVersionDao) this.owner).getClass();
                    // The preceding cast and getClass throw if owner is null or is not a
                    // CvdVersionDao, before dbTypeToString runs.
                    statement.g(CvdVersionDao.dbTypeToString(dbType), 2);
                }
                statement.o(3, cvdVersion.buildTime);
                statement.o(4, cvdVersion.nbrSignatures);
                final String hashMD5 = cvdVersion.hashMD5;
                if (hashMD5 == null) {
                    statement.f(5);
                } else {
                    statement.g(hashMD5, 5);
                }
                final String digitalSignature = cvdVersion.digitalSignature;
                if (digitalSignature == null) {
                    statement.f(6);
                } else {
                    statement.g(digitalSignature, 6);
                }
                statement.o(7, cvdVersion.updateDate);
                break;
            }
        }
    }
}
