/*
 * Serves unrelated roles picked by the constructor: Room access to the InstalledApplication table,
 * conversion between stored state names and int levels, path and opacity animations per mask, a
 * back-callback holder for a NavigationView, a twilight context, and a constraint-layout measure
 * and layout helper. On the database path, insert and update run a shared adapter inside a
 * transaction, while getAll and get pass a query to readApps, which turns each cursor row into an
 * AppInfo. levelToString and stringToLevel are inverses used on the way into and out of the
 * applicationState column. On the layout path, measure reuses one Measure spec and updateHierarchy
 * one list of flexible children.
 */
package app.database.dao;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;

import ch.sollero.pobya.database.AppDatabase_Impl;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.Mask;

import com.google.android.material.navigation.NavigationView;

import appcompat.TwilightState;

import material.Api33BackCallbackDelegate;
import material.Api34BackCallbackDelegate;

import app.database.entity.AppInfo;
import app.signature.EnumNames;

import java.util.ArrayList;
import java.util.List;

/**
 * Each constructor puts different types in the three fields, and each method casts them to the
 * types one constructor stores. insert and update need the AppDatabase_Impl constructor; measure,
 * solveLinearSystem and updateHierarchy need the ConstraintWidgetContainer one. Calling them on
 * any other instance throws ClassCastException.
 */
public final class AppDao {
    public static AppDao instance;
    /**
     * Set by each constructor: the mask list, the InstalledAppUpdateAdapter, the NavigationView, a
     * TwilightState, or the layout container that solveLinearSystem lays out.
     */
    public final Object updateAdapter;
    /**
     * Holds the path animations, the AppDatabase_Impl, a back-callback delegate or null, the
     * Context, or the list that updateHierarchy fills, depending on the constructor.
     */
    public final Object database;
    /**
     * Holds the opacity animations, the OR IGNORE InsertAdapter (variant 0), the NavigationView,
     * the LocationManager, or the one Measure spec that measure reuses on every call.
     */
    public final Object insertAdapter;

    /**
     * Builds two lists parallel to the masks: index i of database is the path animation of mask i,
     * and index i of insertAdapter is its opacity animation. Every element must be a Mask or the
     * cast throws; an empty list gives two empty lists. The list itself is kept in updateAdapter.
     */
    public AppDao(final List list) {
        this.updateAdapter = list;
        this.database = new ArrayList<>(list.size());
        this.insertAdapter = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); ++i) {
            AnimatableShapeValue path = ((Mask) list.get(i)).getMaskPath();
            ((ArrayList) this.database).add(new ShapeKeyframeAnimation((List) path.getKeyframes()));
            AnimatableIntegerValue opacity = ((Mask) list.get(i)).getOpacity();
            ((ArrayList) this.insertAdapter).add(opacity.createAnimation());
        }
    }

    /**
     * Of the adapters created here, only the variant-0 InsertAdapter and the
     * InstalledAppUpdateAdapter are kept, so insert uses INSERT OR IGNORE and update uses the
     * UPDATE OR ABORT statement keyed on packageName.
     */
    public AppDao(final AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertAdapter = new InsertAdapter(this, appDatabase_Impl, 0);
        new InsertAdapter(this, appDatabase_Impl, 1);
        new DeleteUpdateAdapter(appDatabase_Impl, 0);
        this.updateAdapter = new InstalledAppUpdateAdapter(this, appDatabase_Impl);
        new ClearTablesStatement(appDatabase_Impl, 0);
        new ClearTablesStatement(appDatabase_Impl, 1);
    }

    public AppDao(final NavigationView navigationView) {
        int sdk = Build.VERSION.SDK_INT;
        // Level 34 is tested before 33, so a device on 34 or later gets the Api34 delegate; below
        // 33 no delegate is stored and database is null.
        this.database = sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new Api34BackCallbackDelegate() : sdk >= Build.VERSION_CODES.TIRAMISU ? new Api33BackCallbackDelegate() : null;
        this.insertAdapter = navigationView;
        this.updateAdapter = navigationView;
    }

    public AppDao(final Context context, final LocationManager locationManager) {
        this.updateAdapter = new TwilightState();
        this.database = context;
        this.insertAdapter = locationManager;
    }

    /**
     * The list in database starts empty and holds nothing until updateHierarchy runs.
     */
    public AppDao(final ConstraintWidgetContainer container) {
        this.database = new ArrayList<>();
        this.insertAdapter = new BasicMeasure.Measure();
        this.updateAdapter = container;
    }

    /**
     * Turns a stored applicationState name into its int level; null maps to 0, which levelToString
     * turns back into null. The name goes to a temporary index and the index to the level, e.g.
     * "TRUSTED" gives index 3 and then 6. Matching is exact and case-sensitive, so "trusted"
     * throws IllegalArgumentException.
     */
    public static int stringToLevel(final String name) {
        if (name == null) {
            return 0;
        }
        int index = -1;
        switch (name) {
            case "DANGEROUS": {
                index = 0;
                break;
            }
            case "MEDIUM": {
                index = 5;
                break;
            }
            case "NORMAL": {
                index = 4;
                break;
            }
            case "TRUSTED": {
                index = 3;
                break;
            }
            case "SUSPICIOUS": {
                index = 2;
                break;
            }
            case "MALWARE": {
                index = 1;
                break;
            }
        }
        // index stays -1 for an unmatched name, which falls into the default branch.
        switch (index) {
            default: {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(name));
            }
            case 0: {
                return 3;
            }
            case 1: {
                return 4;
            }
            case 2: {
                return 5;
            }
            case 3: {
                return 6;
            }
            case 4: {
                return 1;
            }
            case 5: {
                return 2;
            }
        }
    }

    /**
     * Inverse of stringToLevel over 1 to 6: the level minus one picks the name, e.g. 6 becomes
     * case 5 and "TRUSTED", and 3 becomes "DANGEROUS". A level below 0 or above 6 throws, with
     * EnumNames.nameOf(level) in the message.
     */
    public static String levelToString(final AppDao appDao, final int level) {
        // Throws NullPointerException when appDao is null, even when level is 0.
        appDao.getClass();
        if (level == 0) {
            return null;
        }
        switch (level - 1) {
            default: {
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: ".concat(EnumNames.nameOf(level)));
            }
            case 0: {
                return "NORMAL";
            }
            case 1: {
                return "MEDIUM";
            }
            case 2: {
                return "DANGEROUS";
            }
            case 3: {
                return "MALWARE";
            }
            case 4: {
                return "SUSPICIOUS";
            }
            case 5: {
                return "TRUSTED";
            }
        }
    }

    /**
     * The statement is released in the inner finally even when binding fails, and endTransaction()
     * runs in the outer finally. setTransactionSuccessful() is reached only when the row was
     * written without an exception. Because
     * this adapter uses OR IGNORE, an entity that conflicts with an existing row leaves that row
     * unchanged.
     */
    public final long insert(final AppInfo appInfo) {
        final AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) this.database;
        appDatabase_Impl.assertNotSuspendingTransaction();
        appDatabase_Impl.beginTransaction();
        long rowId;
        try {
            final InsertAdapter insertAdapter = (InsertAdapter) this.insertAdapter;
            final SupportSQLiteStatement statement = insertAdapter.acquire();
            try {
                insertAdapter.bind(statement, appInfo);
                // rowId is whatever executeInsert returns for the OR IGNORE statement; it is not
                // checked here and goes straight to the caller.
                rowId = statement.executeInsert();
            } finally {
                insertAdapter.release(statement);
            }
            appDatabase_Impl.setTransactionSuccessful();
        } finally {
            appDatabase_Impl.endTransaction();
        }
        return rowId;
    }

    /**
     * Copies the widget's two dimension behaviors and its current size into the shared spec, lets
     * the measurer fill in the measured size and baseline, then writes those back onto the widget.
     * Because the spec lives in a field, calls must not overlap; each call overwrites every input
     * it reads. Returns whether the measurer asked for a solver pass.
     */
    public final boolean measure(int measureStrategy, final BasicMeasure.Measurer measurer, final ConstraintWidget widget) {
        final DimensionBehaviour[] behaviors = widget.mListDimensionBehaviors;
        final DimensionBehaviour horizontal = behaviors[0];
        final BasicMeasure.Measure spec = (BasicMeasure.Measure) this.insertAdapter;
        spec.horizontalBehavior = horizontal;
        spec.verticalBehavior = behaviors[1];
        spec.horizontalDimension = widget.getWidth();
        spec.verticalDimension = widget.getHeight();
        spec.measuredNeedsSolverPass = false;
        spec.measureStrategy = measureStrategy;
        final boolean horizontalMatchConstraint = spec.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        final boolean verticalMatchConstraint = spec.verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        // A ratio applies only to a MATCH_CONSTRAINT side with a positive mDimensionRatio; with a
        // ratio of 0 both flags stay false and a MATCH_CONSTRAINT side keeps that behavior.
        final boolean horizontalUseRatio = horizontalMatchConstraint && widget.mDimensionRatio > 0.0F;
        final boolean verticalUseRatio = verticalMatchConstraint && widget.mDimensionRatio > 0.0F;
        final int[] matchConstraintDefaults = widget.mResolvedMatchConstraintDefault;
        // A dimension already resolved through its ratio is measured as fixed
        if (horizontalUseRatio && matchConstraintDefaults[0] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            spec.horizontalBehavior = DimensionBehaviour.FIXED;
        }
        if (verticalUseRatio && matchConstraintDefaults[1] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            spec.verticalBehavior = DimensionBehaviour.FIXED;
        }
        // measurer.measure fills spec, and its results are copied onto the widget only after it
        // returns.
        measurer.measure(widget, spec);
        widget.setWidth(spec.measuredWidth);
        widget.setHeight(spec.measuredHeight);
        widget.setHasBaseline(spec.measuredHasBaseline);
        widget.setBaselineDistance(spec.measuredBaseline);
        // spec.measureStrategy is reset so the strategy passed in applies only to this call. The
        // result is true only if the measurer set spec.measuredNeedsSolverPass, cleared above.
        spec.measureStrategy = 0;
        return spec.measuredNeedsSolverPass;
    }

    /**
     * Resizes the container passed in, but sets the pass on, and lays out, the container given to
     * the constructor, which is held in updateAdapter.
     */
    public final void solveLinearSystem(final ConstraintWidgetContainer container, final int pass, final int width, final int height) {
        final int minWidth = container.getMinWidth();
        final int minHeight = container.getMinHeight();
        // Minimums are cleared before the new size is set and restored after, so width and height
        // are stored as passed even when below the old minimum; a negative saved minimum is
        // restored as 0.
        container.setMinWidth(0);
        container.setMinHeight(0);
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.setMinWidth(0);
        } else {
            container.setMinWidth(minWidth);
        }
        if (minHeight < 0) {
            container.setMinHeight(0);
        } else {
            container.setMinHeight(minHeight);
        }
        final ConstraintWidgetContainer layout = (ConstraintWidgetContainer) this.updateAdapter;
        // The pass must be stored before layout() runs.
        layout.setPass(pass);
        layout.layout();
    }

    /**
     * Writes every column of the row whose packageName equals appInfo.packageName, inside a
     * transaction that commits only when the update ran without an exception.
     */
    public final void update(final AppInfo appInfo) {
        final AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) this.database;
        appDatabase_Impl.assertNotSuspendingTransaction();
        appDatabase_Impl.beginTransaction();
        try {
            final InstalledAppUpdateAdapter installedAppUpdateAdapter = (InstalledAppUpdateAdapter) this.updateAdapter;
            final SupportSQLiteStatement statement = installedAppUpdateAdapter.acquire();
            try {
                installedAppUpdateAdapter.bind(statement, appInfo);
                // The changed-row count is discarded, so an update that matches no row finishes
                // without any signal.
                statement.executeUpdateDelete();
            } finally {
                installedAppUpdateAdapter.release(statement);
            }
            appDatabase_Impl.setTransactionSuccessful();
        } finally {
            appDatabase_Impl.endTransaction();
        }
    }

    /**
     * No placeholders, so the query is acquired with 0 arguments; an empty table gives an empty
     * list.
     */
    public final List<AppInfo> getAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM InstalledApplication", 0);
        return readApps(query);
    }

    /**
     * The stored row of the package, or null when it is not stored.
     */
    public final AppInfo get(final String packageName) {
        // One placeholder, bound to packageName at index 1.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM InstalledApplication WHERE packageName = ?", 1);
        query.bindString(1, packageName);
        final List<AppInfo> apps = readApps(query);
        // When several rows share the package name, only the first row read is returned.
        return apps.isEmpty() ? null : apps.get(0);
    }

    /**
     * Runs the query and maps each row to a new AppInfo. Columns are found by name, so their order
     * in the table does not matter, but a missing column throws before any row is read. The cursor
     * is closed and the query released in finally, even on exceptions, so a query passed here must
     * not be used again.
     */
    private List<AppInfo> readApps(final RoomSQLiteQuery query) {
        final AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) this.database;
        appDatabase_Impl.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(appDatabase_Impl, query, false, null);
        try {
            final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            final int versionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionCode");
            final int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int isSystemAppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSystemApp");
            final int applicationStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "applicationState");
            final int enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
            final int installedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "installedDate");
            final int updateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateDate");
            final int uninstalledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uninstalled");
            final int uninstallDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uninstallDate");
            final int flaggedAsThreatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flaggedAsThreat");
            final int flagReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagReason");
            final int trustedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trusted");
            final int lastHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastHash");
            final int inScanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inScan");
            // getCount only presizes the list; rows are added as moveToNext advances from before
            // the first row.
            final List<AppInfo> apps = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final AppInfo appInfo = new AppInfo();
                appInfo.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                appInfo.packageName = cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex);
                appInfo.versionCode = cursor.isNull(versionCodeIndex) ? null : cursor.getLong(versionCodeIndex);
                appInfo.icon = cursor.isNull(iconIndex) ? null : cursor.getBlob(iconIndex);
                // Columns without an isNull check are read as raw numbers: isSystemApp keeps its
                // long value, and the 0/1 columns below become true for any nonzero value.
                appInfo.isSystemApp = cursor.getLong(isSystemAppIndex);
                // A NULL applicationState reads as level 0; an unknown name throws and ends the
                // whole read, with the finally block still closing the cursor.
                appInfo.applicationState = stringToLevel(cursor.isNull(applicationStateIndex) ? null : cursor.getString(applicationStateIndex));
                appInfo.enabled = cursor.getInt(enabledIndex) != 0;
                appInfo.installedDate = cursor.getLong(installedDateIndex);
                appInfo.updateDate = cursor.getLong(updateDateIndex);
                appInfo.uninstalled = cursor.getInt(uninstalledIndex) != 0;
                appInfo.uninstallDate = cursor.getLong(uninstallDateIndex);
                appInfo.flaggedAsThreat = cursor.getInt(flaggedAsThreatIndex) != 0;
                appInfo.flagReason = cursor.isNull(flagReasonIndex) ? null : cursor.getString(flagReasonIndex);
                appInfo.trusted = cursor.getInt(trustedIndex) != 0;
                appInfo.lastHash = cursor.isNull(lastHashIndex) ? null : cursor.getString(lastHashIndex);
                appInfo.inScan = cursor.getInt(inScanIndex) != 0;
                apps.add(appInfo);
            }
            return apps;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Expects the instance built from a ConstraintWidgetContainer, whose database field is the
     * ArrayList cleared here.
     */
    public final void updateHierarchy(final ConstraintWidgetContainer container) {
        ((ArrayList) this.database).clear();
        // Rebuilds the list from scratch on every call, keeping only widgets whose horizontal or
        // vertical behavior is MATCH_CONSTRAINT.
        for (int size = container.mChildren.size(), i = 0; i < size; ++i) {
            final ConstraintWidget widget = container.mChildren.get(i);
            if (widget.mListDimensionBehaviors[0] == DimensionBehaviour.MATCH_CONSTRAINT || widget.mListDimensionBehaviors[1] == DimensionBehaviour.MATCH_CONSTRAINT) {
                ((ArrayList) this.database).add(widget);
            }
        }
        // The dependency graph is invalidated only after the list has been rebuilt.
        container.invalidateGraph();
    }
}
