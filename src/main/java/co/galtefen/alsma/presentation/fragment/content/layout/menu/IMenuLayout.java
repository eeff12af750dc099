package co.galtefen.alsma.presentation.fragment.content.layout.menu;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;

import com.annimon.stream.function.Predicate;

import java.util.List;

/**
 * A layout that shows the menu items and reports which one is picked.
 */
public interface IMenuLayout {

    void setMenuItemClickListener(IMenuItemClickListener menuItemClickListener);

    /**
     * Items for which skip returns true are not shown.
     */
    void setMenuItems(List<MenuItem> menuItems, Predicate<MenuItem> skip);

    void setItemNotificationCount(MenuItem menuItem, Integer count);

    void setCurrentMenuItem(MenuItem menuItem);
}
