/*
 * Runs a prepared Room query when called and maps the rows to a list. Variant 0 reads packageName
 * and permission pairs into AppPermissionRef objects; any other variant reads full permission rows
 * into PermissionInfo objects. The database comes from source, whose type depends on the variant.
 * The cursor is closed after each call, but the query is released only when the callable is
 * finalized, so the same callable can run more than once.
 */
package app.database.dao;

import android.database.Cursor;

import ch.sollero.pobya.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.database.entity.AppPermissionRef;
import app.database.entity.PermissionInfo;

public final class QueryCallable implements Callable {
    /**
     * Selects both the row mapping in call and the type of source; fixed at construction.
     */
    public final int variant;
    /**
     * A DaoHolder for variant 0 and a PermissionDao otherwise; call reads its database field.
     */
    public final Object source;
    /**
     * Shared across calls and owned by this object, which releases it in finalize.
     */
    public final RoomSQLiteQuery query;

    public QueryCallable(Object source, RoomSQLiteQuery query, int variant) {
        this.variant = variant;
        this.source = source;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Both branches call query.release() when the object is finalized.
        switch (variant) {
            default:
                this.query.release();
                return;
            case 0:
                this.query.release();
        }
    }

    @Override
    public final Object call() {
        switch (variant) {
            default: {
                // The PermissionDao's database field must hold an AppDatabase_Impl or the cast
                // throws.
                final Cursor cursor = DBUtil.query((AppDatabase_Impl) ((PermissionDao) this.source).database, this.query, false, null);
                try {
                    // Columns are looked up by name, so a missing one throws
                    // IllegalArgumentException before any row is read.
                    final int groupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group");
                    final int groupPackageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_package");
                    final int groupLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_label");
                    final int groupDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_description");
                    final int permissionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permission");
                    final int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
                    final int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    final int protectionLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "protectionLevel");
                    // getCount only presizes the list; an empty result gives an empty list.
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final String group = cursor.isNull(groupIndex) ? null : cursor.getString(groupIndex);
                        final String groupPackage = cursor.isNull(groupPackageIndex) ? null : cursor.getString(groupPackageIndex);
                        final String groupLabel = cursor.isNull(groupLabelIndex) ? null : cursor.getString(groupLabelIndex);
                        final String groupDescription = cursor.isNull(groupDescriptionIndex) ? null : cursor.getString(groupDescriptionIndex);
                        final String permission = cursor.isNull(permissionIndex) ? null : cursor.getString(permissionIndex);
                        final String packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
                        final String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        final String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        // protectionLevel is read with getInt and has no null check, unlike the
                        // text columns above it.
                        final int protectionLevel = cursor.getInt(protectionLevelIndex);
                        final PermissionInfo permissionInfo = new PermissionInfo(group, groupPackage, groupLabel, groupDescription, permission, packageName, label, description, protectionLevel);
                        list.add(permissionInfo);
                    }
                    return list;
                }
                finally {
                    // Only the cursor is closed here; the query stays available for the next call.
                    cursor.close();
                }
            }
            case 0: {
                // The DaoHolder must come from its database constructor, where target is the
                // AppDatabase_Impl.
                final Cursor cursor = DBUtil.query((AppDatabase_Impl) ((DaoHolder) this.source).target, this.query, false, null);
                try {
                    final int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                    final int permissionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permission");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final String packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
                        final String permission = cursor.isNull(permissionIndex) ? null : cursor.getString(permissionIndex);
                        // Each row becomes one AppPermissionRef, with NULL columns kept as null
                        // fields.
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
