/*
 * Shows an anchored dropdown menu of MenuItem entries, each with a localized title and an optional
 * tinted icon, and reports the chosen entry to ItemSelectionListener after dismissing. Each show
 * call builds a new ListPopupWindow and an anonymous adapter over the given list, so nothing about
 * the popup is kept between calls. The listener and context are fixed per instance and shared by
 * every popup it shows.
 */
package co.galtefen.alsma.presentation.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.ListPopupWindow;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.ItemToolbarMenuOverflowBinding;

import java.util.List;

public class ToolbarOverflowMenu {
    /**
     * Sentinel icon value for a row with no icon.
     */
    public static final int EMPTY = -1;

    private final Context mContext;
    private final ItemSelectionListener mSelectionListener;

    public ToolbarOverflowMenu(Context context, ItemSelectionListener selectionListener) {
        mContext = context;
        mSelectionListener = selectionListener;
    }

    public void show(View view, List<MenuItem> menuItems) {
        // Titles are resolved per row from each item's SR key through the application's string
        // resources.
        final IStringResources stringResources = App.getApplication(mContext).getStringResources();
        final ListPopupWindow listPopupWindow = new ListPopupWindow(mContext);
        // A modal ListPopupWindow takes focus, and a touch outside it dismisses it.
        listPopupWindow.setModal(true);
        listPopupWindow.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return menuItems.size();
            }

            // Returns null; the click handler indexes menuItems by position instead.
            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemToolbarMenuOverflowBinding binding;
                // The binding is kept in the root view's tag, so recycled rows skip inflation.
                if (convertView == null) {
                    binding = ItemToolbarMenuOverflowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    binding.getRoot().setTag(binding);
                } else {
                    binding = (ItemToolbarMenuOverflowBinding) convertView.getTag();
                }
                final ToolbarOverflowMenu.MenuItem menuItem = menuItems.get(position);
                CharSequence title = stringResources.getString(menuItem.text);
                binding.setTitle(title);
                if (menuItem.icon != ToolbarOverflowMenu.EMPTY) {
                    Drawable icon = ResourcesUtils.getDrawableCompat(mContext, menuItem.icon);
                    if (icon != null) {
                        // Mutating first keeps the color filter from tinting other uses of the
                        // same drawable resource.
                        icon.mutate();
                        icon.setColorFilter(ResourcesUtils.getColorCompat(mContext, R.color.item_toolbar_menu_content_color),
                                PorterDuff.Mode.SRC_ATOP);
                        final int size = mContext.getResources().getDimensionPixelSize(R.dimen.item_toolbar_overflow_menu_icon_size);
                        // The tinted icon is wrapped with the same dimension as width and height,
                        // giving a square.
                        icon = new DrawablePlaceholder(size, size, icon);
                    }
                    // If the drawable cannot be loaded, null is set and the row shows no icon.
                    binding.setIcon(icon);
                } else {
                    // Explicitly clearing the icon stops a recycled row from keeping an earlier
                    // item's icon.
                    binding.setIcon(null);
                }
                // Applies title and icon right away, before the row view is returned.
                binding.executePendingBindings();
                return binding.getRoot();
            }
        });
        listPopupWindow.setContentWidth(mContext.getResources().getDimensionPixelSize(R.dimen.item_toolbar_overflow_menu_width));
        // The popup is dismissed before the listener runs, and position indexes straight into
        // menuItems.
        listPopupWindow.setOnItemClickListener((parent, itemView, position, id) -> {
            listPopupWindow.dismiss();
            mSelectionListener.onItemSelected(menuItems.get(position));
        });
        listPopupWindow.setAnchorView(view);
        listPopupWindow.show();
    }

    /**
     * icon holds a drawable resource id or EMPTY; menuId is not read here and only travels to the
     * listener.
     */
    public static class MenuItem {
        public int menuId;
        public int icon;
        public SR text;

        public MenuItem(int menuId, int icon, SR text) {
            this.menuId = menuId;
            this.icon = icon;
            this.text = text;
        }
    }

    public interface ItemSelectionListener {
        void onItemSelected(MenuItem menuItem);
    }
}
