/*
 * Shows a four-page onboarding slider. onCreate fills the adapter with parallel icon, heading and
 * description arrays, where index i describes page i, and attaches it to the ViewPager. It also
 * draws a row of page-indicator dots and registers a page-change listener and a click handler on
 * the next button. updateDots rebuilds all the dots on every call and highlights the one at the
 * given page index, so any caller must pass a page between 0 and 3.
 */
package ch.sollero.pobya.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import ch.sollero.pobya.R;

import kotlin.jvm.internal.Intrinsics;

import app.onboarding.WalkthroughSliderAdapter;

import pager.CacheFileType;

import ui.ClickHandler;

public final class WalkthroughActivity extends AppCompatActivity {
    /**
     * One TextView per page, in page order. The whole array is replaced on each updateDots call.
     */
    public TextView[] dots;
    public Button nextButton;
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public static final int START_PAGE = 0;
    /**
     * The listener is created here with a reference to this activity, but it is only registered
     * with the pager once onCreate has found the views.
     */
    public final CacheFileType pageChangeListener;

    public WalkthroughActivity() {
        this.dots = new TextView[4];
        this.pageChangeListener = new CacheFileType(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        this.viewPager = findViewById(R.id.viewPager);
        this.dotsLayout = findViewById(R.id.linear_layout);
        this.nextButton = findViewById(R.id.BT_next);

        WalkthroughSliderAdapter sliderAdapter = new WalkthroughSliderAdapter();
        sliderAdapter.activity = this;
        LayoutInflater fromWalkthrough = LayoutInflater.from(this);
        Intrinsics.checkNotNullExpressionValue(fromWalkthrough, "from(context)");
        // These must stay the same length as headings and descriptions, which is four, to match
        // the dot count.
        sliderAdapter.iconIds = new int[] {R.drawable.ic_opybian_logo_default, R.drawable.ic_privacy_default
                , R.drawable.ic_apps_info_defalt, R.drawable.ic_malware_default};

        String[] headings = new String[4];
        headings[0] = "PObY-A";
        // The assignment happens inside the check, which throws if getString returned null.
        Intrinsics.checkNotNullExpressionValue(headings[1] = this.getString(R.string.menu_privacy_settings), "context.getString(R.string.menu_privacy_settings)");
        Intrinsics.checkNotNullExpressionValue(headings[2] = this.getString(R.string.menu_apps_info), "context.getString(R.string.menu_apps_info)");
        Intrinsics.checkNotNullExpressionValue(headings[3] = this.getString(R.string.menu_malware_scan), "context.getString(R.string.menu_malware_scan)");
        sliderAdapter.headings = headings;

        sliderAdapter.descriptions = new String[]{"Privacy Owned by You - Android", "Settings check and privacy guide", "List permissions and information of the installed applications", "scan for some known malware"};

        // findViewById returns null when the layout has no view with this id, so each use of the
        // views is guarded.
        if (this.viewPager != null) {
            this.viewPager.setAdapter(sliderAdapter);
        }
        // This draws the indicator with the first page highlighted before the user has scrolled.
        this.updateDots(0);

        if (this.viewPager != null) {
            ViewPager pager = this.viewPager;
            pager.addOnPageChangeListener(this.pageChangeListener);
        }

        Button button = nextButton;
        if (button != null) {
            button.setOnClickListener(new ClickHandler(4, this));
        }
    }

    public final void updateDots(int index) {
        this.dots = new TextView[4];
        ViewGroup viewGroup = this.dotsLayout;
        if (viewGroup != null) {
            // Clearing the old views first keeps the layout at exactly four dots instead of adding
            // four more on each page change.
            viewGroup.removeAllViews();
        }
        int length = this.dots.length;
        for (int i = 0; i < length; ++i) {
            this.dots[i] = new TextView(this);
            TextView dot = this.dots[i];
            dot.setText(Html.fromHtml("&#8226;"));
            dot.setTextSize(35.0f);
            dot.setPadding(5, 0, 5, 0);
            // The 80 alpha byte makes inactive dots half-transparent white.
            dot.setTextColor(Color.parseColor("#80ffffff"));
            if (viewGroup != null) {
                viewGroup.addView(this.dots[i]);
            }
        }
        // Highlight the dot of the current page
        TextView[] textViewArray = this.dots;
        // The array always has four entries here, so an index outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException. For example, updateDots(2) turns the third dot opaque
        // white and leaves the other three dimmed.
        if (textViewArray.length != 0) {
            TextView dot = textViewArray[index];
            if (dot != null) {
                dot.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }
}
