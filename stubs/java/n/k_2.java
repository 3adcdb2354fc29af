package n;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Stands for appcompat's package-private ActionMenuPresenter: c = its menu (mMenu), e = its
 * MenuPresenter.Callback, y = the id of the open sub menu (mOpenSubMenuId).
 */
public class k_2 {
    public MenuBuilder c;
    public MenuPresenter.Callback e;
    public int y;
}
