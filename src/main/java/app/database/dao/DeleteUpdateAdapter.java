/*
 * Supplies Room delete and update statements for app, permission, malware and scan rows, choosing
 * both the SQL and the binding from one variant number. Room builds the statement from createQuery
 * and then binds each entity through bind, so the placeholders filled in bind must match the query
 * of the same variant.
 */
package app.database.dao;

import static app.database.access.PermissionInsertAdapter.bindPermission;
import static app.database.access.PermissionInsertAdapter.bindText;

import ch.sollero.pobya.database.AppDatabase;

import app.database.entity.AppInfo;
import app.database.entity.AppPermissionRef;
import app.database.entity.Malware;
import app.database.entity.MalwareCert;
import app.database.entity.MalwareScanReport;
import app.database.entity.PermissionInfo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Selects both the SQL and the binding; fixed at construction.
     */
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
                // Every variant from 11 up uses this UPDATE with seven placeholders.
                return "UPDATE OR ABORT `SysSettings` SET `info` = ?,`testDescription` = ?,`currentValue` = ?,`expectedValue` = ?,`functionName` = ?,`action` = ? WHERE `info` = ?";
        }
    }

    /**
     * Binds the entity of the variant: the key of a DELETE, the columns and then the key of an
     * UPDATE. MalwareScanDetails and SysSettings (variants 6, 7, 10 and up) have no entity class
     * here; variant 5 binds a MalwareScanReport in the column order of its seven placeholders.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        switch (variant) {
            case 0:
                // Variant 0 deletes by packageName alone; other AppInfo fields are ignored.
                bindText(statement, 1, ((AppInfo) entity).packageName);
                return;
            case 1:
                // Both parts of the composite key are bound, so a row is deleted only when
                // packageName and permission both match.
                AppPermissionRef ref = (AppPermissionRef) entity;
                bindText(statement, 1, ref.packageName);
                bindText(statement, 2, ref.permission);
                return;
            case 2:
                statement.bindLong(1, ((MalwareCert) entity).id);
                return;
            case 3:
                statement.bindLong(1, ((Malware) entity).id);
                return;
            case 4:
                statement.bindLong(1, ((MalwareScanReport) entity).id);
                return;
            case 8:
                bindText(statement, 1, ((PermissionInfo) entity).permission);
                return;
            case 9:
                // Index 10 is the WHERE key. It takes the entity's current permission, the same
                // value written to the permission column, so the permission itself cannot be
                // renamed through this statement.
                bindPermission(statement, (PermissionInfo) entity);
                bindText(statement, 10, ((PermissionInfo) entity).permission);
                return;
        }
        // Reached by every variant without a case above, which then treats entity as a
        // MalwareScanReport.
        MalwareScanReport scan = (MalwareScanReport) entity;
        statement.bindLong(1, scan.scanDateTime);
        statement.bindLong(2, scan.nbrThreats);
        statement.bindLong(3, scan.pobyVersion);
        statement.bindLong(4, scan.clamDailyVersion);
        statement.bindLong(5, scan.clamMainVersion);
        // Index 6 sets id and index 7 matches it, so an update keeps the id and targets the row
        // that already has it.
        statement.bindLong(6, scan.id);
        statement.bindLong(7, scan.id);
    }
}
