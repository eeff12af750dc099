/*
 * Shows a context menu for a chat message as an AlertDialog list and reports the chosen menu id to
 * the listener. show() turns the caller's ids into MenuItem entries, each with an SR label.
 * ItemsAdapter renders each entry through data binding and exposes the menu id as the item id. The
 * click handler reads that id back. Ids other than the three constants are dropped, and an empty
 * id list shows no dialog.
 */
package co.galtefen.alsma.presentation.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.databinding.ItemChatMessageContextMenuBinding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ChatContextMenu {
    private final Context mContext;
    private final MenuSelectionListener mMenuSelectionListener;

    public ChatContextMenu(Context context, MenuSelectionListener menuSelectionListener) {
        mContext = context;
        mMenuSelectionListener = menuSelectionListener;
    }

    private List<MenuItem> createMenuItems(List<Integer> items) {
        List<MenuItem> menuItems = new ArrayList<>();

        // Keeps the caller's order. A repeated id gives a repeated row, and ids outside the switch
        // add nothing. Every entry is created with icon id 0.
        for (@MenuId int menuId : items) {
            switch (menuId) {
                case MENU_COPY:
                    menuItems.add(new MenuItem(MENU_COPY, SR.copy_message_text, 0));
                    break;
                case MENU_EDIT:
                    menuItems.add(new MenuItem(MENU_EDIT, SR.edit_message_text, 0));
                    break;
                case MENU_DELETE:
                    menuItems.add(new MenuItem(MENU_DELETE, SR.delete_message_text, 0));
                    break;
            }
        }

        return menuItems;
    }

    public void show(List<Integer> menuItems){
        // The check is on the input ids, before unknown ids are filtered out.
        if (menuItems.isEmpty()) {
            return;
        }

        final ItemsAdapter adapter = new ItemsAdapter(createMenuItems(menuItems));

        new AlertDialog.Builder(mContext).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Converts the clicked position to a menu id, so the listener receives the id and
                // not the row. For example, with input [MENU_DELETE], clicking row 0 reports 2.
                mMenuSelectionListener.onMenuItemSelected((int) adapter.getItemId(which));
            }
        }).show();
    }

    public static final int MENU_COPY = 0;
    public static final int MENU_EDIT = 1;
    public static final int MENU_DELETE = 2;

    /**
     * Source retention means this is only a compile-time and lint check; any int still passes at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MENU_COPY, MENU_EDIT, MENU_DELETE })
    private @interface MenuId{

    }

    public interface MenuSelectionListener {
        void onMenuItemSelected(@MenuId int menuId);
    }

    static class ItemsAdapter extends BaseAdapter {

        private final List<MenuItem> mItems;

        public ItemsAdapter(List<MenuItem> items) {
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public MenuItem getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The click handler in show() depends on the item id being the menu id.
            return getItem(position).menuId;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemChatMessageContextMenuBinding binding;
            // On a fresh row the binding is stored in the root view's tag, so a recycled
            // convertView hands back its existing binding.
            if (convertView == null) {
                binding = ItemChatMessageContextMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                binding.getRoot().setTag(binding);
            } else {
                binding = (ItemChatMessageContextMenuBinding) convertView.getTag();
            }

            binding.setItem(mItems.get(position));

            binding.executePendingBindings();
            return binding.getRoot();
        }
    }

    /**
     * This is an inner, non-static class, so instances need an enclosing ChatContextMenu, which
     * createMenuItems provides.
     */
    public class MenuItem {
        public int menuId;
        public SR text;
        public int iconId;

        public MenuItem(@MenuId int menuId, @NonNull SR text, int iconId) {
            this.menuId = menuId;
            this.text = text;
            this.iconId = iconId;
        }

    }
}
