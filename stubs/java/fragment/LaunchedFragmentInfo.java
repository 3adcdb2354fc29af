package fragment;

/**
 * Stands for androidx.fragment's package-private FragmentManager.LaunchedFragmentInfo: the fragment
 * (who) that launched a request and its request code.
 */
public class LaunchedFragmentInfo {
    public final String who;
    public final int requestCode;

    public LaunchedFragmentInfo(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
