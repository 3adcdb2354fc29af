package ui;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import ch.sollero.pobya.activity.MainActivity;
import ch.sollero.pobya.activity.WalkthroughActivity;

import prefs.PreferencesHelper;

/**
 * Click listener whose kind selects what a click does to target. Kind 4 is the walkthrough's Next
 * button (target: the WalkthroughActivity).
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
                WalkthroughActivity activity = (WalkthroughActivity) this.target;
                ViewPager viewPager = activity.viewPager;
                int next = viewPager.getCurrentItem() + 1;
                if (next < viewPager.getAdapter().getCount()) {
                    viewPager.setCurrentItem(next);
                } else {
                    // Past the last page: the walkthrough is done, later starts open MainActivity.
                    PreferencesHelper.getInstance(activity).preferences.edit().putBoolean("isFirstRun", false).apply();
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
