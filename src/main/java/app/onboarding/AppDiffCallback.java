/*
 * Tells a RecyclerView ListAdapter which AppInfo rows are the same item and which need a redraw,
 * using a field set picked by kind. Both checks cast each item to AppInfo, so a list holding other
 * objects throws ClassCastException. Strings are compared with Intrinsics.areEqual, which treats
 * two nulls as equal; numbers and flags are compared with ==.
 */
package app.onboarding;

import androidx.recyclerview.widget.DiffUtil;

import app.database.entity.AppInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row comparison for the two list kinds. Kind 0 also compares flaggedAsThreat, flagReason and detail;
 * other kinds compare only name, isSystemApp, signature, applicationState and score.
 */
public final class AppDiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * Fixed at construction; 0 picks the longer field set and any other value the shorter one.
     */
    public final int kind;

    public AppDiffCallback(int kind) {
        this.kind = kind;
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted; false makes the row
     * rebind.
     */
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                AppInfo oldItem1 = (AppInfo) oldItem;
                AppInfo newItem1 = (AppInfo) newItem;
                // A change only to trusted or icon is not seen here. ScanToggleListener
                // notifies its own row after changing trusted.
                return Intrinsics.areEqual(oldItem1.name, newItem1.name) && oldItem1.isSystemApp == newItem1.isSystemApp && Intrinsics.areEqual(oldItem1.signature, newItem1.signature) && oldItem1.applicationState == newItem1.applicationState && oldItem1.score == newItem1.score && oldItem1.flaggedAsThreat == newItem1.flaggedAsThreat && Intrinsics.areEqual(oldItem1.flagReason, newItem1.flagReason) && Intrinsics.areEqual(oldItem1.detail, newItem1.detail);
            // Kind 1, as used by MALWARE_DIFF, lands here along with every other non-zero kind.
            default:
                AppInfo oldItem2 = (AppInfo) oldItem;
                AppInfo newItem2 = (AppInfo) newItem;
                return Intrinsics.areEqual(oldItem2.name, newItem2.name) && oldItem2.isSystemApp == newItem2.isSystemApp && Intrinsics.areEqual(oldItem2.signature, newItem2.signature) && oldItem2.applicationState == newItem2.applicationState && oldItem2.score == newItem2.score;
        }
    }

    /**
     * Identity here needs packageName plus every field that areContentsTheSame checks for the same
     * kind. So if only score moves, say from 40 to 55, the pair is not the same item, and DiffUtil
     * reports a removal and an insertion rather than a change.
     */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                AppInfo oldItem1 = (AppInfo) oldItem;
                AppInfo newItem1 = (AppInfo) newItem;
                return Intrinsics.areEqual(oldItem1.packageName, newItem1.packageName) && Intrinsics.areEqual(oldItem1.name, newItem1.name) && oldItem1.isSystemApp == newItem1.isSystemApp && Intrinsics.areEqual(oldItem1.signature, newItem1.signature) && oldItem1.applicationState == newItem1.applicationState && oldItem1.score == newItem1.score && oldItem1.flaggedAsThreat == newItem1.flaggedAsThreat && Intrinsics.areEqual(oldItem1.flagReason, newItem1.flagReason) && Intrinsics.areEqual(oldItem1.detail, newItem1.detail);
            default:
                AppInfo oldItem2 = (AppInfo) oldItem;
                AppInfo newItem2 = (AppInfo) newItem;
                return Intrinsics.areEqual(oldItem2.packageName, newItem2.packageName) && Intrinsics.areEqual(oldItem2.name, newItem2.name) && oldItem2.isSystemApp == newItem2.isSystemApp && Intrinsics.areEqual(oldItem2.signature, newItem2.signature) && oldItem2.applicationState == newItem2.applicationState && oldItem2.score == newItem2.score;
        }
    }
}
