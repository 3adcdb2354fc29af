package appcompat;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stands for the package-private state of appcompat's AppCompatDelegateImpl: mActionModeView,
 * mTempRect1/2, mSubDecor, mContext, mStatusGuard, mOverlayActionMode, mWindow, and
 * checkCloseActionMenu, which tells the window callback that the action bar menu closed.
 */
public class ActivityDelegate {
    public View actionModeView;
    public Rect tempRect1;
    public Rect tempRect2;
    public ViewGroup subDecor;
    public Context context;
    public View statusGuard;
    public boolean overlayActionMode;
    public Window window;

    public void checkCloseActionMenu(MenuBuilder menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        }
    }
}
