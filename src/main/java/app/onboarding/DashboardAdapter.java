/*
 * Binds the five dashboard titles and attaches a click listener per row. The item layout's root
 * must be a TextView, because onBindViewHolder casts itemView to TextView.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.sollero.pobya.R;
import ch.sollero.pobya.fragment.DashboardFragment;

/**
 * The dashboard's five entries, in NavItemListener's positions; a click on one opens its page.
 */
public final class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The index in this array is the row position passed to NavItemListener, so reordering the
     * array changes which page each row opens.
     */
    public static final int[] TITLES = {R.string.menu_applications, R.string.menu_malware_scan,
            R.string.menu_privacy_settings, R.string.menu_navigation_page, R.string.menu_apps_info};
    public DashboardFragment dashboardFragment;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is used; rows need no extra view
        // references.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(TITLES[position]);
        // A new listener is created on every bind and captures the position that the row was bound
        // at.
        holder.itemView.setOnClickListener(new NavItemListener(this, position));
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }
}
