package app.fetch;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Stands for androidx.fragment's package-private FragmentStore: the active fragments by who.
 */
public class FragmentStore {
    public final HashMap<String, Fragment> active = new HashMap<>();

    public Fragment findActiveFragment(String who) {
        return active.get(who);
    }
}
