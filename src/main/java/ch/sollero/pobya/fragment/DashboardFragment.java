/*
 * Shows the dashboard list and gives its adapter this fragment. The fragment's toolbarTitle and
 * navView are copied from MainActivity, so the adapter can reach the toolbar title and the drawer
 * through it.
 */
package ch.sollero.pobya.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.onboarding.DashboardAdapter;

import ch.sollero.pobya.R;
import ch.sollero.pobya.activity.MainActivity;

import com.google.android.material.navigation.NavigationView;

/**
 * The dashboard: its five entries, each opening its page (NavItemListener).
 */
public final class DashboardFragment extends Fragment {
    public TextView toolbarTitle;
    public NavigationView navView;

    public DashboardFragment() {
        super(R.layout.fragment_dashboard);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast throws ClassCastException if any other activity hosts this fragment, and it
        // needs MainActivity's onCreate to have set both fields.
        MainActivity activity = (MainActivity) requireActivity();
        this.toolbarTitle = activity.toolbarTitle;
        this.navView = activity.navView;

        DashboardAdapter adapter = new DashboardAdapter();
        adapter.dashboardFragment = this;
        RecyclerView recyclerView = view.findViewById(R.id.dashboard_list);
        recyclerView.setAdapter(adapter);
    }
}
