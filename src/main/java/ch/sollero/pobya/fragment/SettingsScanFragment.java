package ch.sollero.pobya.fragment;

import androidx.fragment.app.Fragment;

import ch.sollero.pobya.R;

/**
 * The privacy settings page; it holds no logic yet and shows a plain layout under its title.
 */
public final class SettingsScanFragment extends Fragment {
    public SettingsScanFragment() {
        super(R.layout.fragment_plain);
    }
}
