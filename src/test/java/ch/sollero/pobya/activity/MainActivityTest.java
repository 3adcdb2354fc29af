/*
 * Checks the main activity's navigation: each drawer item and each dashboard entry must put the
 * matching page into fragment_container and the matching title into the toolbar. The activity is
 * built in a field initializer, so JUnit gives each test a fresh one, and setUp then empties the
 * database. settle advances the main looper and draws the window so that transitions and the
 * drawer's slide finish before a page is checked.
 */
package ch.sollero.pobya.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.appdetail.ApplicationsListFragment;
import app.appdetail.NavigationPageFragment;

import ch.sollero.pobya.R;
import ch.sollero.pobya.database.AppDatabase;
import ch.sollero.pobya.fragment.ApplicationsFragment;
import ch.sollero.pobya.fragment.DashboardFragment;
import ch.sollero.pobya.fragment.MalwareScanFragment;
import ch.sollero.pobya.fragment.SettingsScanFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Runs the main looper for a while, drawing the screen so that the drawer's slide can run. */
    private void settle() {
        View screen = activity.getWindow().getDecorView();
        // Ten rounds of 100 ms advance one second of looper time; drawing after each round lets
        // view animations progress.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Settles first, then checks the shown fragment's class and the toolbar text together.
     */
    private void assertPage(Class<?> page, int title) {
        settle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(page, shown.getClass());
        assertEquals(activity.getString(title), activity.toolbarTitle.getText().toString());
    }

    @Before
    public void setUp() {
        // Rows of apps that other tests installed would be rescanned by the lists, and those apps are gone here.
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    @Test
    public void eachDrawerItemShowsItsPageUnderItsTitleAndClosesTheDrawer() {
        assertPage(DashboardFragment.class, R.string.menu_dashboard);
        int[] items = {R.id.nav_applications, R.id.nav_malware_scan, R.id.nav_privacy_settings,
                R.id.nav_navigation_page, R.id.nav_apps_info, R.id.nav_dashboard};
        Class<?>[] pages = {ApplicationsFragment.class, MalwareScanFragment.class, SettingsScanFragment.class,
                NavigationPageFragment.class, ApplicationsListFragment.class, DashboardFragment.class};
        int[] titles = {R.string.menu_applications, R.string.menu_malware_scan, R.string.menu_privacy_settings,
                R.string.menu_navigation_page, R.string.menu_apps_info, R.string.menu_dashboard};
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        for (int i = 0; i < items.length; i++) {
            // Opening without animation means the later closed check tests only the closing that
            // the item triggers.
            drawer.openDrawer(GravityCompat.START, false);
            assertTrue(activity.navView.getMenu().performIdentifierAction(items[i], 0));
            assertPage(pages[i], titles[i]);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void eachDashboardEntryShowsItsPageUnderItsTitleAndChecksItsMenuItem() {
        Class<?>[] pages = {ApplicationsFragment.class, MalwareScanFragment.class, SettingsScanFragment.class,
                NavigationPageFragment.class, ApplicationsListFragment.class};
        int[] titles = {R.string.menu_applications, R.string.menu_malware_scan, R.string.menu_privacy_settings,
                R.string.menu_navigation_page, R.string.menu_apps_info};
        int[] items = {R.id.nav_applications, R.id.nav_malware_scan, R.id.nav_privacy_settings,
                R.id.nav_navigation_page, R.id.nav_apps_info};
        // Dashboard positions 0 to 4 are expected to hold these five pages in this order.
        for (int i = 0; i < pages.length; i++) {
            RecyclerView list = activity.findViewById(R.id.dashboard_list);
            // Scrolling first ensures the holder at position i is laid out before it is looked up.
            list.scrollToPosition(i);
            settle();
            TextView entry = (TextView) list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(activity.getString(titles[i]), entry.getText().toString());
            entry.performClick();
            assertPage(pages[i], titles[i]);
            // Opening a page from the dashboard also checks the matching drawer item.
            assertEquals(items[i], activity.navView.getCheckedItem().getItemId());
            // Popping must bring the dashboard back, so the entry's transaction is on the back
            // stack; the next round looks the list up again.
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
