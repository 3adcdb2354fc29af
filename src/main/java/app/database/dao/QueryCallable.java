package app.database.dao;

import android.database.Cursor;

import ch.sollero.pobya.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import l0.o_2;

import app.database.entity.AppPermissionRef;
import app.database.entity.PermissionInfo;

/**
 * Runs the query on call and maps every row. Variant 0 reads packageName and permission pairs into
 * AppPermissionRef through a DaoHolder source; any other variant reads PermissionInfo rows through
 * a PermissionDao source.
 */
public final class QueryCallable implements Callable {
    public final int variant;
    public final Object source;
    public final o_2 query;

    public QueryCallable(Object source, o_2 query, int variant) {
        this.variant = variant;
        this.source = source;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Both branches call query.h() when the object is finalized.
        switch (variant) {
            default:
                this.query.h();
                return;
            case 0:
                this.query.h();
        }
    }

    @Override
    public final Object call() {
        switch (variant) {
            default: {
                // The source's database field must hold an AppDatabase_Impl, or the cast throws
                // before the query runs.
                final Cursor cursor = y2.l_2.D((AppDatabase_Impl) ((PermissionDao) this.source).database, this.query);
                try {
                    // Column indexes are looked up once, before the loop, not per row.
                    final int groupIndex = y2.d_2.q(cursor, "group");
                    final int groupPackageIndex = y2.d_2.q(cursor, "group_package");
                    final int groupLabelIndex = y2.d_2.q(cursor, "group_label");
                    final int groupDescriptionIndex = y2.d_2.q(cursor, "group_description");
                    final int permissionIndex = y2.d_2.q(cursor, "permission");
                    final int packageNameIndex = y2.d_2.q(cursor, "package_name");
                    final int labelIndex = y2.d_2.q(cursor, "label");
                    final int descriptionIndex = y2.d_2.q(cursor, "description");
                    final int protectionLevelIndex = y2.d_2.q(cursor, "protectionLevel");
                    // The list is sized from the row count. An empty result gives an empty list,
                    // never null.
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL column becomes a Java null instead of going through getString.
                        final String group = cursor.isNull(groupIndex) ? null : cursor.getString(groupIndex);
                        final String groupPackage = cursor.isNull(groupPackageIndex) ? null : cursor.getString(groupPackageIndex);
                        final String groupLabel = cursor.isNull(groupLabelIndex) ? null : cursor.getString(groupLabelIndex);
                        final String groupDescription = cursor.isNull(groupDescriptionIndex) ? null : cursor.getString(groupDescriptionIndex);
                        final String permission = cursor.isNull(permissionIndex) ? null : cursor.getString(permissionIndex);
                        final String packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
                        final String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        final String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        // protectionLevel is read with getInt and has no null check.
                        final int protectionLevel = cursor.getInt(protectionLevelIndex);
                        final PermissionInfo permissionInfo = new PermissionInfo(group, groupPackage, groupLabel, groupDescription, permission, packageName, label, description, protectionLevel);
                        list.add(permissionInfo);
                    }
                    return list;
                }
                finally {
                    // The cursor is closed even when mapping a row throws.
                    cursor.close();
                }
            }
            case 0: {
                // Here the database comes from the holder's target field.
                final Cursor cursor = y2.l_2.D((AppDatabase_Impl) ((DaoHolder) this.source).target, this.query);
                try {
                    final int packageNameIndex = y2.d_2.q(cursor, "packageName");
                    final int permissionIndex = y2.d_2.q(cursor, "permission");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final String packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
                        final String permission = cursor.isNull(permissionIndex) ? null : cursor.getString(permissionIndex);
                        final AppPermissionRef appPermissionRef = new AppPermissionRef(packageName, permission);
                        list.add(appPermissionRef);
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
        }
    }
}
