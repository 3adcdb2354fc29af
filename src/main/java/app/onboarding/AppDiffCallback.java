package app.onboarding;

import model.AppInfo;

/**
 * Row comparison for the two list kinds. Kind 0 also compares threatened, threatName and detail;
 * other kinds compare only name, category, signature, status and score.
 */
public final class AppDiffCallback extends k0.c_2 {
    public final int kind;

    public AppDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean a(Object o, Object o1) {
        switch (this.kind) {
            case 0:
                AppInfo oldItem1 = (AppInfo) o;
                AppInfo newItem1 = (AppInfo) o1;
                // A change only to selected or iconBytes is not seen here. ScanToggleListener
                // notifies its own row after changing selected.
                return b2.e.a(oldItem1.name, newItem1.name) && oldItem1.category == newItem1.category && b2.e.a(oldItem1.signature, newItem1.signature) && oldItem1.status == newItem1.status && oldItem1.score == newItem1.score && oldItem1.threatened == newItem1.threatened && b2.e.a(oldItem1.threatName, newItem1.threatName) && b2.e.a(oldItem1.detail, newItem1.detail);
            default:
                AppInfo oldItem2 = (AppInfo) o;
                AppInfo newItem2 = (AppInfo) o1;
                return b2.e.a(oldItem2.name, newItem2.name) && oldItem2.category == newItem2.category && b2.e.a(oldItem2.signature, newItem2.signature) && oldItem2.status == newItem2.status && oldItem2.score == newItem2.score;
        }
    }

    @Override
    public final boolean b(Object o, Object o1) {
        switch (this.kind) {
            case 0:
                AppInfo oldItem1 = (AppInfo) o;
                AppInfo newItem1 = (AppInfo) o1;
                return b2.e.a(oldItem1.packageName, newItem1.packageName) && b2.e.a(oldItem1.name, newItem1.name) && oldItem1.category == newItem1.category && b2.e.a(oldItem1.signature, newItem1.signature) && oldItem1.status == newItem1.status && oldItem1.score == newItem1.score && oldItem1.threatened == newItem1.threatened && b2.e.a(oldItem1.threatName, newItem1.threatName) && b2.e.a(oldItem1.detail, newItem1.detail);
            default:
                AppInfo oldItem2 = (AppInfo) o;
                AppInfo newItem2 = (AppInfo) o1;
                return b2.e.a(oldItem2.packageName, newItem2.packageName) && b2.e.a(oldItem2.name, newItem2.name) && oldItem2.category == newItem2.category && b2.e.a(oldItem2.signature, newItem2.signature) && oldItem2.status == newItem2.status && oldItem2.score == newItem2.score;
        }
    }
}
