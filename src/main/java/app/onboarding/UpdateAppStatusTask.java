/*
 * Runs off the main thread after a row bind and passes the adapter's context and the re-rated app
 * to initSettings, which saves its status.
 */
package app.onboarding;

import app.database.entity.AppInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Background block of a row bind: saves the app with its newly scanned status.
 */
public final class UpdateAppStatusTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AppListAdapter adapter;
    public final AppInfo app;

    public UpdateAppStatusTask(AppListAdapter adapter, AppInfo app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The call completes inside invoke, so the block returns Unit without ever suspending.
        SettingsInitContinuationKt.initSettings(new AppContextHolder(this.adapter.requireContext()), this.app);
        return Unit.INSTANCE;
    }
}
