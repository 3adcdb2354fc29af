/*
 * Builds the main screen. It ties the drawer toggle to the toolbar, makes itself the navigation
 * view's item listener and, on a fresh start only, checks the dashboard item and shows the
 * dashboard page. The public toolbarTitle and navView fields are assigned before the fragment
 * transaction is committed, and DashboardFragment copies them from this activity when its view is
 * created. Every drawer selection is handed to a SchemaHelper that works on navView.
 */
package ch.sollero.pobya.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.database.SchemaHelper;

import ch.sollero.pobya.R;
import ch.sollero.pobya.fragment.DashboardFragment;

import com.google.android.material.navigation.NavigationView;

/**
 * The main screen: a toolbar title, the drawer with its NavigationView and the page container.
 * It opens on the dashboard.
 */
public final class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public TextView toolbarTitle;
    public NavigationView navView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        this.toolbarTitle = findViewById(R.id.toolbar_title);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState makes the toggle icon match whether the drawer is open or closed right now.
        drawerToggle.syncState();

        this.navView = findViewById(R.id.nav_view);
        this.navView.setNavigationItemSelectedListener(this);

        // After recreation, such as a rotation, the fragment manager restores the page that was
        // shown, and replacing it here again would lose it.
        if (savedInstanceState == null) {
            this.toolbarTitle.setText(R.string.menu_dashboard);
            this.navView.setCheckedItem(R.id.nav_dashboard);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new DashboardFragment()).commit();
        }
    }

    /**
     * The drawer's item handler is SchemaHelper.onMenuItemSelected (default kind), with this
     * NavigationView as its target.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // A new SchemaHelper is built for each selection; the boolean it returns tells
        // NavigationView whether to show the item as selected.
        return new SchemaHelper(0, this.navView).onMenuItemSelected(null, item);
    }
}
