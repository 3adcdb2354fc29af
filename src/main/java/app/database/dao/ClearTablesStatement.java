/*
 * Supplies one DELETE statement per variant for Room's SharedSQLiteStatement to prepare and reuse.
 */
package app.database.dao;

import ch.sollero.pobya.database.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class ClearTablesStatement extends SharedSQLiteStatement {
    /**
     * Fixed at construction, so each instance always returns the same query.
     */
    public final int variant;

    public ClearTablesStatement(AppDatabase localDb, int variant) {
        super(localDb);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Only variant 0 has a placeholder, the package name; every variant above 5, or below 0,
        // clears SysSettings.
        switch (variant) {
            case 0:
                return "DELETE FROM installedApplication WHERE packageName IS (?) ";
            case 1:
                return "DELETE FROM installedApplication";
            case 2:
                return "DELETE FROM ApplicationPermissionCrossRef";
            case 3:
                return "DELETE FROM MalwareCert WHERE version=-1";
            case 4:
                return "DELETE FROM Malware WHERE version=-1";
            case 5:
                return "DELETE FROM PermissionModel";
            default:
                return "DELETE FROM SysSettings";
        }
    }
}
