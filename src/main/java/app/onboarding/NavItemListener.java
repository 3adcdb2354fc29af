/*
 * Handles a tap on one dashboard entry: by its position it sets the dashboard's toolbar title,
 * checks the matching navigation drawer item and replaces R.id.fragment_container with the
 * matching screen. The listener holds DashboardAdapter and reads its dashboardFragment at click
 * time, so a click while that field is null does nothing. Each transaction goes to the dashboard's
 * parent FragmentManager and onto the back stack, so Back returns to the screen shown before.
 * Positions outside 0 to 4 start no transaction.
 */
package app.onboarding;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ch.sollero.pobya.R;
import ch.sollero.pobya.fragment.ApplicationsFragment;
import ch.sollero.pobya.fragment.DashboardFragment;
import ch.sollero.pobya.fragment.MalwareScanFragment;
import ch.sollero.pobya.fragment.SettingsScanFragment;

import com.google.android.material.navigation.NavigationView;

import kotlin.jvm.internal.Intrinsics;

import app.appdetail.ApplicationsListFragment;
import app.appdetail.NavigationPageFragment;

public final class NavItemListener implements View.OnClickListener {
    /**
     * Read at click time rather than copied, so the listener sees whatever dashboardFragment the
     * adapter holds when tapped.
     */
    public final DashboardAdapter adapter;
    /**
     * Adapter position at creation; it picks the title, the menu item and the fragment.
     */
    public final int position;

    public NavItemListener(DashboardAdapter dashboardAdapter, int position) {
        this.adapter = dashboardAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FragmentTransaction transaction;
        DashboardAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        DashboardFragment dashboardFragment = adapter.dashboardFragment;
        // A null dashboardFragment leaves nothing to switch, so the click is dropped before any
        // view is touched.
        if (dashboardFragment == null) {
            return;
        }
        int index = this.position;
        // Position to drawer item: 0 checks item 3, 1 and 2 check the same index, 3 checks 4 and 4
        // checks 5. For example, a tap on entry 0 sets the title to menu_applications, checks item
        // 3 and shows ApplicationsFragment.
        switch (index) {
            case 0:
                TextView textView = dashboardFragment.toolbarTitle;
                // toolbarTitle and navView must be set before a tap; a null value throws
                // UninitializedPropertyAccessException, as for a Kotlin lateinit property.
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarTitle");
                    throw null;
                }
                textView.setText(dashboardFragment.getString(R.string.menu_applications));
                NavigationView navigationView = dashboardFragment.navView;
                if (navigationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navView");
                    throw null;
                }
                navigationView.getMenu().getItem(3).setChecked(true);
                FragmentManager fragmentManager = dashboardFragment.getParentFragmentManager();
                transaction = fragmentManager.beginTransaction();
                // replace removes any fragment now in fragment_container and adds the new one;
                // addToBackStack(null) records this step under no name, so popping it restores
                // what was there.
                transaction.replace(R.id.fragment_container, new ApplicationsFragment());
                transaction.addToBackStack(null);
                break;
            case 1:
                TextView textView2 = dashboardFragment.toolbarTitle;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarTitle");
                    throw null;
                }
                textView2.setText(dashboardFragment.getString(R.string.menu_malware_scan));
                NavigationView navigationView2 = dashboardFragment.navView;
                if (navigationView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navView");
                    throw null;
                }
                // Here the index equals the position, so entry 1 checks menu item 1.
                navigationView2.getMenu().getItem(index).setChecked(true);
                FragmentManager fragmentManager2 = dashboardFragment.getParentFragmentManager();
                transaction = fragmentManager2.beginTransaction();
                transaction.replace(R.id.fragment_container, new MalwareScanFragment());
                transaction.addToBackStack(null);
                break;
            case 2:
                TextView textView3 = dashboardFragment.toolbarTitle;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarTitle");
                    throw null;
                }
                textView3.setText(dashboardFragment.getString(R.string.menu_privacy_settings));
                NavigationView navigationView3 = dashboardFragment.navView;
                if (navigationView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navView");
                    throw null;
                }
                navigationView3.getMenu().getItem(index).setChecked(true);
                FragmentManager fragmentManager3 = dashboardFragment.getParentFragmentManager();
                transaction = fragmentManager3.beginTransaction();
                transaction.replace(R.id.fragment_container, new SettingsScanFragment());
                transaction.addToBackStack(null);
                break;
            case 3:
                TextView textView4 = dashboardFragment.toolbarTitle;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarTitle");
                    throw null;
                }
                textView4.setText(dashboardFragment.getString(R.string.menu_navigation_page));
                NavigationView navigationView4 = dashboardFragment.navView;
                if (navigationView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navView");
                    throw null;
                }
                // Entry 3 checks item 4, one past its position.
                navigationView4.getMenu().getItem(4).setChecked(true);
                FragmentManager fragmentManager4 = dashboardFragment.getParentFragmentManager();
                transaction = fragmentManager4.beginTransaction();
                transaction.replace(R.id.fragment_container, new NavigationPageFragment());
                transaction.addToBackStack(null);
                break;
            case 4:
                TextView textView5 = dashboardFragment.toolbarTitle;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbarTitle");
                    throw null;
                }
                textView5.setText(dashboardFragment.getString(R.string.menu_apps_info));
                NavigationView navigationView5 = dashboardFragment.navView;
                if (navigationView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navView");
                    throw null;
                }
                navigationView5.getMenu().getItem(5).setChecked(true);
                FragmentManager fragmentManager5 = dashboardFragment.getParentFragmentManager();
                transaction = fragmentManager5.beginTransaction();
                transaction.replace(R.id.fragment_container, new ApplicationsListFragment());
                transaction.addToBackStack(null);
                break;
            default:
                // Any other position starts no transaction, so nothing is committed.
                return;
        }
        // commit schedules the transaction on the main thread rather than running it at once, and
        // throws IllegalStateException if the fragment manager has already saved its state.
        transaction.commit();
    }
}
