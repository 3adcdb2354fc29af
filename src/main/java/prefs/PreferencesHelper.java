package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's settings file, "pobya_prefs" (isFirstRun, baseURL, pobyDbVersion).
 */
public final class PreferencesHelper {
    public final Context context;
    public SharedPreferences preferences;

    public PreferencesHelper(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("pobya_prefs", Context.MODE_PRIVATE);
    }
}
