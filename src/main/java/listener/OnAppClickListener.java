package listener;

import app.database.entity.AppInfo;

/**
 * Told which app of a list was chosen.
 */
public interface OnAppClickListener {
    void onAppClick(AppInfo app);
}
