package android.support.v4.media.session;

import android.content.Context;

import prefs.PreferencesHelper;

/**
 * Getter of the app's one PreferencesHelper, moved into this package by R8.
 */
public final class a_2 {
    public static PreferencesHelper instance;

    /**
     * Made on first use from the application context; a new application (as each test run of the
     * host makes) gets its own.
     */
    public static PreferencesHelper x(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new PreferencesHelper(application);
        }
        return instance;
    }
}
