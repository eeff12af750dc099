/*
 * Binds a data language row in which one CheckedTextView is the root and shows a name, a check
 * state and a click listener. Each setter stores its value, ors in its own bit and requests a
 * rebind. executeBindings then applies each property whose bit, or the full-rebind bit 0x8, is
 * set. Every view call has its own mask, so changing one value touches only that property.
 * Inflation goes through DataBindingUtil.inflate or through bind's tag check.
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

import co.galtefen.R;

/**
 * One data language row: a checkable text that is also the root. Dirty bits: name 0x1,
 * checked 0x2, click listener 0x4, 0x8 rebinds everything.
 */
public class ItemDataLanguageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final CheckedTextView mboundView0;
    // variables
    private CharSequence mName;
    private boolean mChecked;
    private View.OnClickListener mClickListener;
    /**
     * Nonzero means pending; invalidateAll in the constructor sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemDataLanguageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (CheckedTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            case 87 :
                setName((CharSequence) variable);
                return true;
            case 11 :
                // The cast unboxes a Boolean, so null or a value of another type throws instead of
                // returning false.
                setChecked((boolean) variable);
                return true;
            case 13 :
                setClickListener((View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    public void setName(CharSequence name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    public CharSequence getName() {
        return mName;
    }
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized(this) {
            // Only bit 0x2 is added, so the next pass leaves the text and the listener alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public boolean getChecked() {
        return mChecked;
    }
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return mClickListener;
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
        // The fields are copied once, so every step of this pass uses the same values.
        CharSequence name = mName;
        boolean checked = mChecked;
        View.OnClickListener clickListener = mClickListener;
        // Mask 0xa is checked (0x2) or the full rebind (0x8). Example: after setChecked(true) the
        // flags are 0x2, so only this step runs, since 0x2 & 0xc and 0x2 & 0x9 are both zero.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setChecked(checked);
        }
        // Mask 0xc is the listener (0x4) or the full rebind; a null listener removes the view's
        // click handler.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        // Mask 0x9 is the name (0x1) or the full rebind.
        if ((dirtyFlags & 0x9L) != 0) {
            // The name is a spannable with its own colours, so it is set as given.
            TextViewBindingAdapter.setText(this.mboundView0, name);
        }
    }

    public static ItemDataLanguageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDataLanguageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the row is added to root.
        return DataBindingUtil.<ItemDataLanguageBinding>inflate(inflater, R.layout.item_data_language, root, attachToRoot, bindingComponent);
    }
    public static ItemDataLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDataLanguageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_data_language, null, false), bindingComponent);
    }
    public static ItemDataLanguageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemDataLanguageBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout, or with no tag, throws here.
        if (!"layout/item_data_language_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDataLanguageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): checked
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
