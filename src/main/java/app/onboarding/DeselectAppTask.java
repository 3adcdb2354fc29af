/*
 * Runs off the main thread when trust is withdrawn. It re-rates the package with checkPackage,
 * which queries the database and may hash the APK, writes the result into app, and then hands app
 * to startup for saving.
 */
package app.onboarding;

import android.content.pm.PackageInfo;

import app.database.entity.AppInfo;
import app.fetch.PermissionScanner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Background block of the trust button when trust is withdrawn: rates the package again and saves
 * the app with that status.
 */
public final class DeselectAppTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AppInfo app;
    public final AppListAdapter adapter;
    public final PackageInfo packageInfo;

    public DeselectAppTask(AppInfo app, AppListAdapter adapter, PackageInfo packageInfo) {
        this.app = app;
        this.adapter = adapter;
        this.packageInfo = packageInfo;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        AppContextHolder holder = new AppContextHolder(this.adapter.requireContext());
        // The status is overwritten before startup runs, so the saved row carries the new rating.
        // The scanner's flagReason is not copied into app.
        this.app.applicationState = new PermissionScanner(holder.getContext(), this.app.isSystemApp == 1).checkPackage(this.packageInfo);
        StartupContinuationKt.startup(holder, this.app);
        return Unit.INSTANCE;
    }
}
