/*
 * Fills insert statements from entity fields for Room, which builds the statement once from
 * createQuery and calls bind for each entity it inserts. For InstalledApplication rows the sixteen
 * values follow one fixed column order: nullable objects become SQL NULL, booleans become 1 or 0,
 * and the int applicationState becomes its name through AppDao.levelToString. CvdVersion rows bind
 * seven values the same way, with dbType converted through CvdVersionDao.
 */
package app.database.dao;

import ch.sollero.pobya.database.AppDatabase_Impl;

import app.database.CvdVersionDao;

import app.database.entity.AppInfo;

import app.signature.CvdVersion;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds an entity to one of three INSERT statements chosen by variant: 0 and 1 write
 * InstalledApplication rows, and any other value writes CVDVersion rows. The owner must be an
 * AppDao for variants 0 and 1 and a CvdVersionDao otherwise, because bind casts it.
 */
public final class InsertAdapter extends EntityInsertionAdapter {
    /**
     * Chosen once at construction and read by both createQuery and bind, so the query and the
     * binding always come from the same variant.
     */
    public final int variant;
    /**
     * Passed to AppDao.levelToString, which throws NullPointerException when it is null even
     * though it reads nothing from it.
     */
    public final Object owner;

    /**
     * The database is handed to Room's base class, which uses it to compile the statement from
     * createQuery.
     */
    public InsertAdapter(Object owner, AppDatabase_Impl database, int variant) {
        super(database);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            case 0:
                // OR IGNORE: a row that conflicts with an existing one is skipped, and the stored
                // row keeps all its old values.
                return "INSERT OR IGNORE INTO `InstalledApplication` (`name`,`packageName`,`versionCode`,`icon`,`isSystemApp`,`applicationState`,`enabled`,`installedDate`,`updateDate`,`uninstalled`,`uninstallDate`,`flaggedAsThreat`,`flagReason`,`trusted`,`lastHash`,`inScan`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // OR REPLACE: a conflicting row is deleted and the new one written in its place,
                // so all sixteen columns take the new values.
                return "INSERT OR REPLACE INTO `InstalledApplication` (`name`,`packageName`,`versionCode`,`icon`,`isSystemApp`,`applicationState`,`enabled`,`installedDate`,`updateDate`,`uninstalled`,`uninstallDate`,`flaggedAsThreat`,`flagReason`,`trusted`,`lastHash`,`inScan`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Also OR REPLACE, so a CVDVersion row with a conflicting key is overwritten.
                return "INSERT OR REPLACE INTO `CVDVersion` (`version`,`dbType`,`buildTime`,`nbrSignatures`,`hashMD5`,`digitalSignature`,`updateDate`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Each placeholder index below is the 1-based position of its column in the list returned
        // by createQuery(). Reordering columns there means renumbering every call here.
        switch (this.variant) {
            case 0: {
                final AppInfo appInfo = (AppInfo) entity;
                final String name = appInfo.name;
                // A null field takes the bindNull path for its index instead of being bound as a value.
                if (name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, name);
                }
                // packageName is bound as given; a null one becomes NULL rather than an error at
                // this step.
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
                // isSystemApp is bound as the raw long it holds, not converted to 0 or 1.
                statement.bindLong(5, appInfo.isSystemApp);
                // Level 0 stores NULL, which readApps turns back into 0; any other level is stored
                // as its name, e.g. 4 is stored as "MALWARE". A level above 6 throws here, during
                // bind, before anything is written.
                if (appInfo.applicationState == 0) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, AppDao.levelToString((AppDao) this.owner, appInfo.applicationState));
                }
                // Booleans become 1 or 0; readApps reads any nonzero value back as true.
                statement.bindLong(7, appInfo.enabled ? 1L : 0L);
                // Dates are bound as plain long values, unchanged; readApps reads the same columns
                // back with getLong.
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
                // Index 16 is the last of the sixteen placeholders in both InstalledApplication
                // queries.
                statement.bindLong(16, appInfo.inScan ? 1L : 0L);
                break;
            }
            // Binds exactly as variant 0; only the conflict rule in the statement differs.
            case 1: {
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
                if (appInfo.applicationState == 0) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, AppDao.levelToString((AppDao) this.owner, appInfo.applicationState));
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
                break;
            }
            default: {
                final CvdVersion cvdVersion = (CvdVersion) entity;
                // version, buildTime, nbrSignatures and updateDate are bound as numbers with no
                // null handling.
                statement.bindLong(1, cvdVersion.version);
                final int dbType = cvdVersion.dbType;
                // A dbType of 0 takes the bindNull path without conversion, the same way applicationState
                // 0 is handled above.
                if (dbType == 0) {
                    statement.bindNull(2);
                } else {
                    ((CvdVersionDao) this.owner).getClass();
                    // The preceding cast and getClass throw if owner is null or is not a
                    // CvdVersionDao, before toDbTypeString runs.
                    statement.bindString(2, CvdVersionDao.toDbTypeString(dbType));
                }
                statement.bindLong(3, cvdVersion.buildTime);
                statement.bindLong(4, cvdVersion.nbrSignatures);
                // The hashMd5 field feeds the hashMD5 column; both text columns store NULL when
                // their field is null.
                final String hashMD5 = cvdVersion.hashMd5;
                if (hashMD5 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, hashMD5);
                }
                final String digitalSignature = cvdVersion.digitalSignature;
                if (digitalSignature == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, digitalSignature);
                }
                statement.bindLong(7, cvdVersion.updateDate);
                break;
            }
        }
    }
}
