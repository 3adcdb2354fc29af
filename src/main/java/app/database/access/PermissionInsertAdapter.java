/*
 * One Room insertion adapter class serves six tables: the constructor's variant picks both the SQL
 * that createQuery returns and the way bind fills its placeholders, so each instance writes only
 * one entity type. Room prepares the statement from createQuery and calls bind once per entity,
 * which is why the bind order of every case must follow the column list of the matching query.
 * PermissionDao uses variant 0, HashSignatureDao variant 1 and NdbSignatureDao variant 3. The
 * static helpers bindPermission and bindText are shared by all the cases.
 */
package app.database.access;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.AppPermissionRef;
import app.database.entity.Malware;
import app.database.entity.MalwareCert;
import app.database.entity.PermissionInfo;
import app.signature.HashSignature;
import app.signature.NdbSignature;

import ch.sollero.pobya.database.AppDatabase_Impl;

/**
 * Binds an entity to one of the INSERT statements chosen by variant: 0 PermissionModel, 1 hsb,
 * 2 ApplicationPermissionCrossRef, 3 ndb, 4 Malware, any other value MalwareCert.
 */
public final class PermissionInsertAdapter extends EntityInsertionAdapter {
    /**
     * Fixed for the adapter's lifetime; it must agree with the entity class passed to insert, or
     * the cast in bind fails with ClassCastException.
     */
    public final int variant;

    public PermissionInsertAdapter(AppDatabase_Impl database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // The OR REPLACE tables replace a row that clashes on a unique key. The OR IGNORE tables
        // (hsb, ApplicationPermissionCrossRef, ndb) keep the stored row and skip the new one, so
        // reinserting the same signature or pair adds nothing.
        switch (variant) {
            case 0:
                return "INSERT OR REPLACE INTO `PermissionModel` (`group`,`group_package`,`group_label`,`group_description`,`permission`,`package_name`,`label`,`description`,`protectionLevel`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR IGNORE INTO `hsb` (`hashString`,`fileSize`,`malwareName`,`funcLevelSpec`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            case 2:
                return "INSERT OR IGNORE INTO `ApplicationPermissionCrossRef` (`packageName`,`permission`) VALUES (?,?)";
            case 3:
                // nullif turns a bound 0 into NULL, so a signature with rowId 0 gets its id from
                // SQLite while a nonzero rowId is stored as given.
                return "INSERT OR IGNORE INTO `ndb` (`malwareName`,`targetType`,`offset`,`hexSignature`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            case 4:
                return "INSERT OR REPLACE INTO `Malware` (`id`,`package_name`,`version`) VALUES (?,?,?)";
            // Every variant other than 0 to 4, negative ones included, writes MalwareCert.
            default:
                return "INSERT OR REPLACE INTO `MalwareCert` (`id`,`cert`,`malware_id`,`version`) VALUES (?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Placeholder indexes start at 1 and follow each query's column order; for example, hsb
        // binds hashString at 1 and the id placeholder inside nullif at 5.
        switch (variant) {
            case 0: {
                bindPermission(statement, (PermissionInfo) entity);
                break;
            }
            case 1: {
                final HashSignature signature = (HashSignature) entity;
                bindText(statement, 1, signature.hashString);
                statement.bindLong(2, signature.fileSize);
                bindText(statement, 3, signature.malwareName);
                statement.bindLong(4, signature.funcLevelSpec);
                // A rowId of 0 lets SQLite assign the id.
                statement.bindLong(5, signature.rowId);
                break;
            }
            case 2: {
                final AppPermissionRef ref = (AppPermissionRef) entity;
                bindText(statement, 1, ref.packageName);
                bindText(statement, 2, ref.permission);
                break;
            }
            case 3: {
                final NdbSignature signature = (NdbSignature) entity;
                bindText(statement, 1, signature.malwareName);
                statement.bindLong(2, signature.targetType);
                bindText(statement, 3, signature.offset);
                bindText(statement, 4, signature.hexSignature);
                statement.bindLong(5, signature.rowId);
                break;
            }
            // Malware binds its id directly with no nullif, so under OR REPLACE a row with the
            // same id is overwritten. MalwareCert does the same below.
            case 4: {
                final Malware malware = (Malware) entity;
                statement.bindLong(1, malware.id);
                bindText(statement, 2, malware.packageName);
                statement.bindLong(3, malware.version);
                break;
            }
            default: {
                final MalwareCert cert = (MalwareCert) entity;
                statement.bindLong(1, cert.id);
                bindText(statement, 2, cert.cert);
                statement.bindLong(3, cert.malwareId);
                statement.bindLong(4, cert.version);
                break;
            }
        }
    }

    /** Binds the nine PermissionModel columns, in their order, at indexes 1 to 9. */
    public static void bindPermission(SupportSQLiteStatement statement, PermissionInfo permission) {
        bindText(statement, 1, permission.group);
        bindText(statement, 2, permission.groupPackage);
        bindText(statement, 3, permission.groupLabel);
        bindText(statement, 4, permission.groupDescription);
        bindText(statement, 5, permission.permission);
        bindText(statement, 6, permission.packageName);
        bindText(statement, 7, permission.label);
        bindText(statement, 8, permission.description);
        statement.bindLong(9, permission.protectionLevel);
    }

    /**
     * A null field is bound as SQL NULL instead of being passed to bindString, so nullable text
     * columns work in every variant.
     */
    public static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
