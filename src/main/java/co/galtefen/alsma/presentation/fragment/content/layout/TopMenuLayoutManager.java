/*
 * Shows a horizontally scrolling row of menu items. setMenuItems inflates one bound item view per
 * menu item that the skip predicate does not reject. setCurrentMenuItem marks the matching item
 * selected and scrolls the row so that item is fully visible. The TopMenuConfiguration must be set
 * before initView and before setMenuItemClickListener, since both do nothing without it;
 * setMenuItems also does nothing until initView has inflated the layout.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.fragment.content.layout.menu.IMenuLayout;
import co.galtefen.alsma.presentation.fragment.content.layout.menu.MenuConfiguration;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.view.drawable.ConfigurableColorDrawable;
import co.galtefen.databinding.ItemTopMenuBinding;
import co.galtefen.databinding.LayoutTopMenuLayoutManagerBinding;

import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.List;

public class TopMenuLayoutManager extends ToolbarLayoutManager implements IMenuLayout {
    private LayoutTopMenuLayoutManagerBinding mBinding;
    private TopMenuConfiguration mMenuConfiguration;
    /**
     * Bindings of the item views now in menuContainer, in display order; only filled while
     * mBinding exists, so the scroll code in setCurrentMenuItem always has a binding.
     */
    private List<ItemTopMenuBinding> mMenuBindings = new ArrayList<>();

    public void setMenuConfiguration(TopMenuConfiguration menuConfiguration) {
        this.mMenuConfiguration = menuConfiguration;
    }

    @Override
    public void setMenuItemClickListener(IMenuItemClickListener menuItemClickListener) {
        // The listener is stored in the configuration, which every item binding references, so it
        // is dropped if no configuration is set yet.
        if (mMenuConfiguration != null) {
            mMenuConfiguration.setMenuItemClickListener(menuItemClickListener);
        }
    }

    @Nullable
    public View getTopMenuView() {
        return mBinding == null ? null : mBinding.scrollableView;
    }

    @Override
    public void setMenuItems(List<MenuItem> menuItems, Predicate<MenuItem> skip) {
        if (mBinding != null) {
            // Old views and their bindings are cleared together so the list stays in step with the
            // container.
            mBinding.menuContainer.removeAllViews();
            mMenuBindings.clear();

            LayoutInflater layoutInflater = LayoutInflater.from(mBinding.menuContainer.getContext());
            for (MenuItem menuItem : menuItems) {
                if (!skip.test(menuItem)) {
                    ItemTopMenuBinding itemTopMenuBinding = ItemTopMenuBinding.inflate(layoutInflater, mBinding.menuContainer, true);
                    itemTopMenuBinding.setItem(menuItem);
                    itemTopMenuBinding.setMenuConfiguration(mMenuConfiguration);
                    mMenuBindings.add(itemTopMenuBinding);
                }
            }
        }
    }

    @Override
    public void setItemNotificationCount(MenuItem menuItem, Integer count) {}

    /**
     * Items are matched by id. scrollX is the row's left visible edge. With scrollX 100 and width
     * 500, an item at 50 to 150 scrolls by -50 to show its left edge. One at 560 to 680 scrolls by
     * 680 - 500 - 100 = 80 to show its right edge. An item already inside 100 to 600 causes no
     * scroll.
     */
    @Override
    public void setCurrentMenuItem(MenuItem menuItem) {
        for (ItemTopMenuBinding itemTopMenuBinding : mMenuBindings) {
            boolean selected = itemTopMenuBinding.getItem().getId() == menuItem.getId();
            itemTopMenuBinding.setSelected(selected);
            if (itemTopMenuBinding.getSelected()) {
                int scroll = mBinding.scrollableView.getScrollX();
                int left = itemTopMenuBinding.getRoot().getLeft();
                int right = itemTopMenuBinding.getRoot().getRight();
                if (left < scroll) {
                    int dx = left - scroll;
                    mBinding.scrollableView.smoothScrollBy(dx, 0);
                } else if (right > mBinding.scrollableView.getWidth() + scroll) {
                    int dx = right - mBinding.scrollableView.getWidth() - scroll;
                    mBinding.scrollableView.smoothScrollBy(dx, 0);
                }
            }
        }
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);
        if (mMenuConfiguration != null) {
            mBinding = LayoutTopMenuLayoutManagerBinding.inflate(
                    LayoutInflater.from(context),
                    (ViewGroup) getRoot(),
                    false
            );
            addTop(mBinding.getRoot());
            mBinding.setMenuConfiguration(mMenuConfiguration);
        }
    }

    /**
     * Style, background and text settings that each menu item binding reads; padding stays null
     * until setPadding, and the text size is 0 until setTextSize.
     */
    public static class TopMenuConfiguration extends MenuConfiguration {
        private final MenuStyle menuStyle;
        private final ConfigurableColorDrawable mBackground;
        private final int mMenuItemLayoutId;
        private Rect padding;
        private float textSize;

        public TopMenuConfiguration(@NonNull MenuStyle menuStyle, @LayoutRes int menuItemLayoutId, @NonNull ConfigurableColorDrawable background) {
            this.menuStyle = menuStyle;
            this.mMenuItemLayoutId = menuItemLayoutId;

            this.mBackground = background;
            // The style's item background color resource is applied to the supplied drawable once,
            // here in the constructor.
            this.mBackground.setBackgroundColorRes(menuStyle.getItemBackgroundColorSelector());
        }

        /**
         * Returns the background after mutate(), so changes made to it no longer affect other
         * drawables that share its constant state.
         */
        public Drawable getItemBackgroundDrawable() {
            return ((Drawable) mBackground).mutate();
        }

        public Rect getPadding() {
            return padding;
        }

        public void setPadding(int left, int top, int right, int bottom) {
            this.padding = new Rect(left, top, right, bottom);
        }

        public void setTextSize(float textSize) {
            this.textSize = textSize;
        }

        public float getTextSize() {
            return textSize;
        }

        public MenuStyle getMenuStyle() {
            return menuStyle;
        }
    }
}
