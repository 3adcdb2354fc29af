/*
 * Chooses where the app goes at launch. It hides the action bar, runs a permission scan and the
 * installed-apps sync, then reads a stored first-run flag. If the flag is set it opens the
 * walkthrough, otherwise the main screen, and the splash screen closes itself either way.
 */
package ch.sollero.pobya.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.fetch.InstalledAppsSync;
import app.fetch.PermissionScanner;
import app.fetch.ToastHelper;

import ch.sollero.pobya.R;

import kotlin.jvm.internal.Intrinsics;

import prefs.PreferencesHelper;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        ToastHelper.switchUrl(this, 0);
        PermissionScanner permissionScanner = new PermissionScanner(this, false);
        InstalledAppsSync.INSTANCE.sync(permissionScanner, permissionScanner.crossRefs());

        PreferencesHelper preferencesHelper = PreferencesHelper.getInstance(this);
        // This throws a NullPointerException if no helper instance is returned, rather than
        // failing later at the field access.
        Intrinsics.checkNotNull(preferencesHelper);
        SharedPreferences preferences = preferencesHelper.preferences;
        Boolean isFirstRun;
        if (preferences != null) {
            // The default of true means a missing key is treated as the first run.
            isFirstRun = preferences.getBoolean("isFirstRun", true);
        } else {
            isFirstRun = null;
        }
        // If the preferences field was null, isFirstRun is null too and this check throws instead
        // of picking a screen.
        Intrinsics.checkNotNull(isFirstRun);
        // The walkthrough is shown only on the first run
        if (!isFirstRun) {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the splash from the back stack, so Back from the next screen
            // leaves the app instead of returning here.
            finish();
        } else {
            startActivity(new Intent(this, WalkthroughActivity.class));
            finish();
        }
    }
}
