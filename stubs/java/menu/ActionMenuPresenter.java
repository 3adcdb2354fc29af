package menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Stands for appcompat's package-private ActionMenuPresenter: its menu (mMenu), its
 * MenuPresenter.Callback and the id of the open sub menu (mOpenSubMenuId).
 */
public class ActionMenuPresenter {
    public MenuBuilder menu;
    public MenuPresenter.Callback callback;
    public int openSubMenuId;
}
