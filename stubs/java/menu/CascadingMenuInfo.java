package menu;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stands for appcompat's package-private CascadingMenuPopup.CascadingMenuInfo: one shown menu.
 */
public class CascadingMenuInfo {
    public final MenuBuilder menu;

    public CascadingMenuInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
