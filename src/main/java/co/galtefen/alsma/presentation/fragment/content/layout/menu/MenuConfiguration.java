/*
 * Holds the click listener for a menu in a data-binding observable, so views bound to it pick up
 * each new listener assigned through the setter.
 */
package co.galtefen.alsma.presentation.fragment.content.layout.menu;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import co.galtefen.BR;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;

public class MenuConfiguration extends BaseObservable {
    @Bindable
    private IMenuItemClickListener menuItemClickListener;

    public IMenuItemClickListener getMenuItemClickListener() {
        return menuItemClickListener;
    }

    /**
     * Each call, including one with the same or a null listener, fires a change notification for
     * this property.
     */
    public void setMenuItemClickListener(IMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
        // generated binding id of menuItemClickListener
        notifyPropertyChanged(BR.menuItemClickListener);
    }
}
