/*
 * Binds one row of the chat message context menu to a menu item and shows the item's text through
 * BindingAdapters.setText. setItem stores the item, sets bit 0x1 and requests a rebind. The
 * constructor's invalidateAll sets 0x2, so the first pass runs even with no item. executeBindings
 * takes and clears the bits under the lock and rewrites the text when either bit is set. The
 * inflate overloads end in DataBindingUtil.inflate or in bind, which checks the root's tag before
 * constructing.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.presentation.dialog.ChatContextMenu;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * One row of the chat message context menu: a single text view showing the item's SR text.
 * Dirty bits: item 0x1, 0x2 rebinds everything.
 */
public class ItemChatMessageContextMenuBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final AbsTextView mboundView0;
    // variables
    private ChatContextMenu.MenuItem mItem;
    /**
     * Nonzero means pending; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemChatMessageContextMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root text view is the only view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (AbsTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the lock keeps this consistent with executeBindings, which clears the
            // flags under the same lock.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 64 is known, the same one setItem passes to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        switch(variableId) {
            case 64 :
                setItem((ChatContextMenu.MenuItem) variable);
                return true;
        }
        return false;
    }

    public void setItem(ChatContextMenu.MenuItem item) {
        this.mItem = item;
        synchronized(this) {
            // Or-ing keeps a pending 0x2, so flags of 0x3 still lead to a single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public ChatContextMenu.MenuItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatContextMenu.MenuItem item = mItem;
        // Stays null unless an item is present, and then null is what the view gets.
        SR itemText = null;

        // Mask 0x3 covers both bits, so a new item and a full rebind take the same path. Example:
        // flags 0x2 from invalidateAll with mItem still null leave itemText null, and setText gets
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item clears the text.
                if (item != null) {
                    // read item.text
                    itemText = item.text;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.mboundView0, itemText);
        }
    }

    public static ItemChatMessageContextMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChatMessageContextMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated row is added to root or only takes its layout
        // params.
        return DataBindingUtil.<ItemChatMessageContextMenuBinding>inflate(inflater, R.layout.item_chat_message_context_menu, root, attachToRoot, bindingComponent);
    }
    public static ItemChatMessageContextMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChatMessageContextMenuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_chat_message_context_menu, null, false), bindingComponent);
    }
    public static ItemChatMessageContextMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemChatMessageContextMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout, or with no tag, throws here.
        if (!"layout/item_chat_message_context_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChatMessageContextMenuBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
