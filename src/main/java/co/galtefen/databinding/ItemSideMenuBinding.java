/*
 * Binds one side-menu row: it shows a menu item's name in a text view and passes root-layout
 * clicks, with that item, to a menu click listener. Setters store the value, set a bit in
 * mDirtyFlags and request a rebind. executeBindings clears the bits and updates the text only when
 * the item bit or the full-rebind bit is set. The item is not observed, so changes inside it
 * appear only after another setItem or invalidateAll.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemSideMenuBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image view is found through this id table at index 2 rather than by a binding tag. That
     * is why the constructor doesn't clear its tag and no value is ever bound to it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 2);
    }

    public final ImageView image;
    private final View.OnClickListener mCallback22;
    /**
     * Bit 1 is the item, bit 2 the click listener and bit 4 a full rebind. It is only read or
     * written inside synchronized(this).
     */
    private long mDirtyFlags;
    private IMenuItemClickListener mClickListener;
    private MenuItem mItem;
    private final LinearLayout mboundView0;
    private final AbsTextView mboundView1;

    public ItemSideMenuBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observer slots, which matches the onFieldChange below that always returns
        // false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Finds 3 views: the root at 0, the text at 1 and the image at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (AbsTextView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.setRootTag(root);
        this.mCallback22 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks that executeBindings checks (5 and 4), so the next pass sets
            // the text and the click listener.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 13:
                this.setClickListener((IMenuItemClickListener) variable);
                break;
            case 64:
                this.setItem((MenuItem) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setItem(MenuItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 1 is in mask 5, so the name text is refreshed on the next pass.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    public MenuItem getItem() {
        return this.mItem;
    }

    public void setClickListener(IMenuItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 2 is in no mask, because the listener is read at click time.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    public IMenuItemClickListener getClickListener() {
        return this.mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String itemName = null;
        MenuItem item = this.mItem;
        // A null item leaves the name null, so the text is cleared.
        if ((5L & dirtyFlags) != 0L && item != null) {
            itemName = item.getName();
        }

        if ((4L & dirtyFlags) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback22);
        }

        if ((5L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        IMenuItemClickListener clickListener = this.mClickListener;
        MenuItem item = this.mItem;
        boolean hasClickListener;
        if (clickListener != null) {
            hasClickListener = true;
        } else {
            hasClickListener = false;
        }

        if (hasClickListener) {
            clickListener.onMenuItemClick(item);
        }

    }

    public static ItemSideMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSideMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemSideMenuBinding) DataBindingUtil.inflate(inflater, R.layout.item_side_menu, root, attachToRoot, bindingComponent);
    }

    public static ItemSideMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSideMenuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the row isn't attached, before bind checks its tag.
        return bind(inflater.inflate(R.layout.item_side_menu, (ViewGroup) null, false), bindingComponent);
    }

    public static ItemSideMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any view that isn't the root of this layout, throwing a RuntimeException that names
     * the tag it found.
     */
    public static ItemSideMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_side_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemSideMenuBinding(bindingComponent, view);
        }
    }
}
