/*
 * Binds one row of the content type dropdown: an icon and a checkable text from a ContentType
 * item, plus whether the row is checked. setItem and setChecked each store their value, or in
 * their bit and request a rebind. executeBindings takes the bits under the lock. Bits 0x1 or 0x4
 * refresh the icon and text from the item, and bits 0x2 or 0x4 refresh the check mark. The
 * constructor's invalidateAll sets 0x4, so both run at the start. Inflation ends in
 * DataBindingUtil.inflate or in bind's tag check.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;

/**
 * One content type row of the dropdown: the type's icon and text, checked when it is the current
 * type. Dirty bits: item 0x1, checked 0x2, 0x4 rebinds everything.
 */
public class ItemDropdownMenuBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final CheckedTextView mboundView2;
    // variables
    private ContentTypeDelegate.ContentType mItem;
    private boolean mChecked;
    /**
     * Nonzero means pending; the constructor replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemDropdownMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 the root, 1 the icon, 2 the text; no id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (CheckedTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case 64 :
                setItem((ContentTypeDelegate.ContentType) variable);
                return true;
            case 11 :
                // The cast unboxes a Boolean, so null or a value of another type throws.
                setChecked((boolean) variable);
                return true;
        }
        return false;
    }

    public void setItem(ContentTypeDelegate.ContentType item) {
        this.mItem = item;
        synchronized(this) {
            // Or-ing keeps a pending 0x2 or 0x4, so they are handled in the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public ContentTypeDelegate.ContentType getItem() {
        return mItem;
    }
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public boolean getChecked() {
        return mChecked;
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
        ContentTypeDelegate.ContentType item = mItem;
        boolean checked = mChecked;
        // These defaults are only applied under the same 0x5 mask, so a checked-only pass (flags
        // 0x2) never overwrites the icon or text with them.
        int itemIconRes = 0;
        CharSequence itemText = null;

        // Mask 0x5 is the item or the full rebind. Example: setItem(t) then setChecked(true)
        // before the pass gives flags 0x3. Here 0x3 & 0x5 = 0x1, so the icon and text come from t,
        // and 0x3 & 0x6 = 0x2, so the check mark is set too, all in one pass.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null item leaves no icon (resource 0) and no text.
                if (item != null) {
                    // read item.iconRes
                    itemIconRes = item.getIconRes();
                    // read item.text
                    itemText = item.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setImageResource(itemIconRes);
            TextViewBindingAdapter.setText(this.mboundView2, itemText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The check state lives on the text view, not on the row's root.
            this.mboundView2.setChecked(checked);
        }
    }

    public static ItemDropdownMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDropdownMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the row is added to root.
        return DataBindingUtil.<ItemDropdownMenuBinding>inflate(inflater, R.layout.item_dropdown_menu, root, attachToRoot, bindingComponent);
    }
    public static ItemDropdownMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDropdownMenuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_dropdown_menu, null, false), bindingComponent);
    }
    public static ItemDropdownMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDropdownMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout, or with no tag, throws here.
        if (!"layout/item_dropdown_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDropdownMenuBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): checked
        flag 2 (0x4L): null
    flag mapping end*/
}
