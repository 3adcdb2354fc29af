package ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.database.entity.AppInfo;
import app.onboarding.AppListAdapter;
import app.onboarding.AppViewHolder;
import app.onboarding.MalwareViewHolder;

import listener.OnAppClickListener;

/**
 * Row click listener whose kind selects what a click does. Kind 2 is an app row (holder: its
 * AppViewHolder, target: the adapter): the adapter's listener gets the row's app. Kind 3 is a
 * malware scan row (holder: its MalwareViewHolder, target: the row's app): the system page of that
 * app opens.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object holder;
    public final int kind;
    public final Object target;

    public ItemClickListener(Object holder, int kind, Object target) {
        this.holder = holder;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                AppListAdapter adapter = (AppListAdapter) this.target;
                int position = ((AppViewHolder) this.holder).getBindingAdapterPosition();
                ((OnAppClickListener) adapter.listener).onAppClick((AppInfo) adapter.getCurrentList().get(position));
                break;
            }
            case 3: {
                AppInfo app = (AppInfo) this.target;
                View row = ((MalwareViewHolder) this.holder).itemView;
                row.getContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.packageName, null)));
                break;
            }
            default:
                break;
        }
    }
}
