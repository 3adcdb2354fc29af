/*
 * Click handler for a row of AppListAdapter that passes the AppInfo it was built with to the
 * adapter's listener, reading that listener at click time rather than at construction.
 */
package app.onboarding;

import android.view.View;

import app.database.entity.AppInfo;

import kotlin.jvm.internal.Intrinsics;

import listener.OnAppClickListener;

/**
 * Forwards the bound app to the adapter's listener when clicked. Both kind values take the same
 * path, so kind only records which view (info button or card) set it.
 */
public final class AppSelectListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held so that listener is read at click time; a listener set after binding is still used.
     */
    public final AppListAdapter adapter;
    public final AppInfo app;

    public AppSelectListener(AppListAdapter adapter, AppInfo app, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppListAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                AppInfo currentApp = this.app;
                Intrinsics.checkNotNullParameter(currentApp, "$currentApp");
                OnAppClickListener appListener = (OnAppClickListener) adapter.listener;
                if (appListener != null) {
                    // Passes the very AppInfo object held in the adapter's list at bind time,
                    // including any state the bind wrote into it.
                    appListener.onAppClick(currentApp);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            default:
                AppListAdapter adapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                AppInfo currentApp2 = this.app;
                Intrinsics.checkNotNullParameter(currentApp2, "$currentApp");
                OnAppClickListener appListener2 = (OnAppClickListener) adapter2.listener;
                if (appListener2 != null) {
                    appListener2.onAppClick(currentApp2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
        }
    }
}
