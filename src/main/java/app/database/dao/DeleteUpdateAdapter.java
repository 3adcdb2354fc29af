package app.database.dao;

import ch.sollero.pobya.database.AppDatabase;

import app.database.entity.MalwareScanReport;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Supplies one of twelve DELETE or UPDATE statements chosen by variant; every value from 11 up
 * selects the SysSettings update.
 */
public final class DeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int variant;

    public DeleteUpdateAdapter(AppDatabase appDatabase, int variant) {
        super(appDatabase);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            case 0:
                return "DELETE FROM `InstalledApplication` WHERE `packageName` = ?";
            case 1:
                return "DELETE FROM `ApplicationPermissionCrossRef` WHERE `packageName` = ? AND `permission` = ?";
            case 2:
                return "DELETE FROM `MalwareCert` WHERE `id` = ?";
            case 3:
                return "DELETE FROM `Malware` WHERE `id` = ?";
            case 4:
                return "DELETE FROM `MalwareScan` WHERE `id` = ?";
            case 5:
                return "UPDATE OR ABORT `MalwareScan` SET `scanDateTime` = ?,`nbrThreats` = ?,`pobyVersion` = ?,`clamDailyVersion` = ?,`clamMainVersion` = ?,`id` = ? WHERE `id` = ?";
            case 6:
                return "DELETE FROM `MalwareScanDetails` WHERE `id` = ?";
            case 7:
                return "UPDATE OR ABORT `MalwareScanDetails` SET `idScan` = ?,`signature` = ?,`malwareName` = ?,`packageName` = ?,`id` = ? WHERE `id` = ?";
            case 8:
                return "DELETE FROM `PermissionModel` WHERE `permission` = ?";
            case 9:
                return "UPDATE OR ABORT `PermissionModel` SET `group` = ?,`group_package` = ?,`group_label` = ?,`group_description` = ?,`permission` = ?,`package_name` = ?,`label` = ?,`description` = ?,`protectionLevel` = ? WHERE `permission` = ?";
            case 10:
                return "DELETE FROM `SysSettings` WHERE `info` = ?";
            default:
                return "UPDATE OR ABORT `SysSettings` SET `info` = ?,`testDescription` = ?,`currentValue` = ?,`expectedValue` = ?,`functionName` = ?,`action` = ? WHERE `info` = ?";
        }
    }

    /**
     * Binds a MalwareScanReport in the column order of the variant 5 statement, which has seven
     * placeholders.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        MalwareScanReport scan = (MalwareScanReport) entity;
        statement.bindLong(1, scan.scanDateTime);
        statement.bindLong(2, scan.nbrThreats);
        statement.bindLong(3, scan.pobyVersion);
        statement.bindLong(4, scan.clamDailyVersion);
        statement.bindLong(5, scan.clamMainVersion);
        statement.bindLong(6, scan.id);
        // The id is bound twice: index 6 sets the column and index 7 is the WHERE key, so the row
        // is updated in place with its id unchanged.
        statement.bindLong(7, scan.id);
    }
}
