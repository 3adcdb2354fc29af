/*
 * Click handler for the trust button of a kind 0 AppListAdapter row, flipping the AppInfo the row
 * was bound with. Trusting sets state 6 and starts SelectAppTask; untrusting looks up the
 * installed package and starts DeselectAppTask with its PackageInfo. Both paths change the shared
 * AppInfo in place, set the texts at once and ask the adapter to rebind the row, which then reads
 * the new trusted value and state.
 */
package app.onboarding;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import app.database.entity.AppInfo;
import app.fetch.CoroutineDispatchers;
import app.signature.EnumNames;

import ch.sollero.pobya.R;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Toggles whether an app is trusted, starts the matching background task and refreshes only this
 * row.
 */
public final class ScanToggleListener implements View.OnClickListener {
    public final AppInfo app;
    public final AppListAdapter adapter;
    public final AppViewHolder holder;
    /**
     * Adapter position at bind time; notifyItemRangeChanged(pos, 1) redraws only that row.
     */
    public final int position;

    public ScanToggleListener(AppInfo appInfo, AppListAdapter appListAdapter, AppViewHolder appViewHolder, int position) {
        this.app = appInfo;
        this.adapter = appListAdapter;
        this.holder = appViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            final AppInfo currentApp = this.app;
            final AppListAdapter adapter = this.adapter;
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            final AppViewHolder holder = this.holder;
            // Both branches clear flaggedAsThreat, flagReason and detail. Toggling in either
            // direction always drops an earlier threat result.
            boolean selected = currentApp.trusted;
            TextView trustButton = holder.btnAppTrust;
            TextView statusText = holder.tvStatus;
            final int pos = this.position;
            if (selected) {
                currentApp.trusted = false;
                currentApp.flaggedAsThreat = false;
                String packageName = currentApp.packageName;
                PackageInfo packageInfo;
                // Different PackageManager flags are requested from API 28 on. getPackageInfo
                // throws NameNotFoundException for a package that is no longer installed; by then
                // trusted and flaggedAsThreat are already reset and no task has started.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo = adapter.requireContext().getApplicationContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES | PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
                } else {
                    packageInfo = adapter.requireContext().getApplicationContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
                }
                // flagReason and detail are cleared only after the lookup succeeds, so a failed
                // lookup leaves them as they were.
                currentApp.flagReason = "";
                currentApp.detail = "";
                // The task gets the fresh PackageInfo, with the signing data requested above.
                BuildersKt.launch(CoroutineDispatchers.scope, CoroutineDispatchers.dispatcher, CoroutineStart.DEFAULT, new DeselectAppTask(currentApp, adapter, packageInfo));
                statusText.setText(EnumNames.nameOf(currentApp.applicationState));
                trustButton.setText(adapter.requireContext().getString(R.string.trust));
                // A range of one starting at pos is the same as notifyItemChanged(pos); the rebind
                // derives the button label from trusted again.
                adapter.notifyItemRangeChanged(pos, 1);
                return;
            }
            currentApp.trusted = true;
            currentApp.flaggedAsThreat = false;
            currentApp.detail = "";
            currentApp.flagReason = "";
            // State 6 is the value that AppListAdapter's bind shows as status_trusted.
            currentApp.applicationState = 6;
            // The launch returns before SelectAppTask runs, so the texts below are set first.
            BuildersKt.launch(CoroutineDispatchers.scope, CoroutineDispatchers.dispatcher, CoroutineStart.DEFAULT, new SelectAppTask(adapter, currentApp));
            statusText.setText(adapter.requireContext().getResources().getString(R.string.trust));
            trustButton.setText(adapter.requireContext().getResources().getString(R.string.untrust));
            adapter.notifyItemRangeChanged(pos, 1);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions (such as NameNotFoundException) without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
