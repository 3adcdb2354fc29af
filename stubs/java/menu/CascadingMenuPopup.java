package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stands for appcompat's package-private CascadingMenuPopup: the handler that runs sub menu hover
 * actions (mSubMenuHoverHandler) and the menus it shows, outermost first (mShowingMenus).
 */
public class CascadingMenuPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<CascadingMenuInfo> showingMenus = new ArrayList<>();
}
