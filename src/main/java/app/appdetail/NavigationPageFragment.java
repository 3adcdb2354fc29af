package app.appdetail;

import androidx.fragment.app.Fragment;

import ch.sollero.pobya.R;

/**
 * The navigation page (also reached from the dashboard); it holds no logic yet and shows a plain
 * layout under its title.
 */
public final class NavigationPageFragment extends Fragment {
    public NavigationPageFragment() {
        super(R.layout.fragment_plain);
    }
}
