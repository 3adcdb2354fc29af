package app.appdetail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.onboarding.PermissionAdapter;

import ch.sollero.pobya.R;
import ch.sollero.pobya.database.AppDatabase;
import ch.sollero.pobya.fragment.ApplicationsFragment;

/**
 * The apps info page. Opened for one app (argument "packageName"), it lists that app's
 * permissions; opened from the menu, it lists the installed apps as the applications page does,
 * each app's info opening its permissions.
 */
public final class ApplicationsListFragment extends ApplicationsFragment {
    /**
     * Shows the permissions of the package in place of the page from, which goes on the back stack.
     */
    public static void open(Fragment from, String packageName) {
        ApplicationsListFragment fragment = new ApplicationsListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("packageName", packageName);
        fragment.setArguments(arguments);
        from.getParentFragmentManager().beginTransaction().replace(from.getId(), fragment).addToBackStack(null).commit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String packageName = getArguments() != null ? getArguments().getString("packageName") : null;
        if (packageName == null) {
            super.onViewCreated(view, savedInstanceState);
            return;
        }
        RecyclerView recyclerView = view.findViewById(R.id.app_list);
        recyclerView.setAdapter(new PermissionAdapter(AppDatabase.getDatabase(requireContext()).permissionDao().getPermissionsOf(packageName)));
    }
}
