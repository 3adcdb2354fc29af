package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's settings file, "pobya_prefs" (isFirstRun, baseURL, pobyDbVersion).
 */
public final class PreferencesHelper {
    public static PreferencesHelper instance;
    public final Context context;
    public SharedPreferences preferences;

    public PreferencesHelper(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("pobya_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The app's one helper, made on first use from the application context; a new application
     * (as each test run of the host makes) gets its own.
     */
    public static PreferencesHelper getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new PreferencesHelper(application);
        }
        return instance;
    }
}
