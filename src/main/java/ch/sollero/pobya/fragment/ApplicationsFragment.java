/*
 * Lists the stored installed apps. When the view is created it gets an AppListAdapter whose click
 * listener opens the chosen package's detail page. The list is filled once from the repository's
 * DAO.
 */
package ch.sollero.pobya.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.appdetail.ApplicationsListFragment;
import app.data.AppRepository;
import app.onboarding.AppListAdapter;

import ch.sollero.pobya.R;

import listener.OnAppClickListener;

/**
 * The applications page: the stored installed apps with their status and trust button; an app's
 * info opens its permissions.
 */
public class ApplicationsFragment extends Fragment {
    public ApplicationsFragment() {
        super(R.layout.fragment_app_list);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppListAdapter adapter = new AppListAdapter(AppListAdapter.APPS_DIFF, 0);
        adapter.listener = (OnAppClickListener) app -> ApplicationsListFragment.open(this, app.packageName);
        RecyclerView recyclerView = view.findViewById(R.id.app_list);
        recyclerView.setAdapter(adapter);
        AppRepository.INSTANCE.init(requireActivity().getApplication());
        // The rows are read once and submitted here, so later changes to the table reach this list
        // only if the view is created again.
        adapter.submitList(AppRepository.INSTANCE.get().dao().getAll());
    }
}
