package menu;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.database.dao.ObjectHolder;

/**
 * Stands for the Runnable CascadingMenuPopup's hover listener posts: it closes the next shown menu
 * and opens the hovered item's sub menu.
 */
public class HoverRunnable implements Runnable {
    public final ObjectHolder listener;
    public final CascadingMenuInfo next;
    public final MenuItem item;
    public final MenuBuilder menu;

    public HoverRunnable(ObjectHolder listener, CascadingMenuInfo next, MenuItem item, MenuBuilder menu) {
        this.listener = listener;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, Menu.FLAG_PERFORM_NO_CLOSE);
        }
    }
}
