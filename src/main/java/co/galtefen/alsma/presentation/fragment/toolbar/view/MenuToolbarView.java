/*
 * Lays out a row of child toolbar views inside a LinearLayout, so several toolbar items can fill
 * one toolbar slot. The item list is kept in a field; installMenus rebuilds the whole row from it,
 * and installMenu appends one child, but both do nothing until getView has inflated the container.
 * So items added before inflation are only recorded, and getView installs them all on its first
 * call.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.galtefen.R;

import java.util.ArrayList;
import java.util.List;

public class MenuToolbarView extends ToolbarView {
    private LinearLayout mContainer;
    /**
     * When filled through the Builder, this is the builder's own list, not a copy.
     */
    private List<ToolbarView> mMenuItems;

    public MenuToolbarView() {
    }

    MenuToolbarView(Builder builder) {
        setMenuItems(builder.mMenuItems);
    }

    /**
     * Replaces the whole set; a null list is allowed and leaves the row empty.
     */
    public void setMenuItems(List<ToolbarView> menuItems) {
        mMenuItems = menuItems;

        installMenus();
    }

    /**
     * Records the item even before inflation, and appends its view at once when the container
     * already exists.
     */
    public void addMenuItem(ToolbarView menuItem) {
        if (mMenuItems == null) mMenuItems = new ArrayList<>();
        mMenuItems.add(menuItem);

        installMenu(menuItem);
    }

    @Override
    public void copyParameters(ToolbarView toolbarView) {
        // no support
    }

    @Override
    public View getView(ViewGroup container) {
        if (mContainer == null) {
            mContainer = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_menu_toolbar_view, container, false);
            installMenus();
        }

        return mContainer;
    }

    private void installMenus() {
        if (mContainer != null) {
            // Clears the row first so rebuilding after setMenuItems does not leave the previous
            // items' views in place.
            mContainer.removeAllViews();

            if (mMenuItems != null) {
                for (ToolbarView toolbarView : mMenuItems) {
                    installMenu(toolbarView);
                }
            }
        }
    }

    private void installMenu(ToolbarView toolbarView) {
        if (mContainer != null) {
            // Each child builds or reuses its own view and gets the container as parent for its
            // layout parameters.
            mContainer.addView(toolbarView.getView(mContainer));
        }
    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_menu_toolbar_view;
    }

    public static final class Builder {
        List<ToolbarView> mMenuItems;

        public Builder() {
        }

        public Builder addMenuItem(ToolbarView val) {
            if (mMenuItems == null) mMenuItems = new ArrayList<>();
            mMenuItems.add(val);
            return this;
        }

        public MenuToolbarView build() {
            return new MenuToolbarView(this);
        }
    }
}
