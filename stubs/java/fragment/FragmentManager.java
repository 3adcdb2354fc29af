package fragment;

import app.fetch.FragmentStore;

import java.util.ArrayDeque;

/**
 * Stands for the package-private state of androidx.fragment's FragmentManager: the queue of
 * launched requests (mLaunchedFragments) and its fragment store (mFragmentStore).
 */
public class FragmentManager {
    public final ArrayDeque<LaunchedFragmentInfo> launchedIntentSenders = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
}
