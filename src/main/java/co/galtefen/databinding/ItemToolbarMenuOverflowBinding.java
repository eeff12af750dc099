/*
 * Binds a title and an icon onto one root text view for the item_toolbar_menu_overflow layout.
 * Each setter stores its value, sets a bit in mDirtyFlags under the object lock and asks for a
 * rebind. executeBindings later takes and clears the bits, then writes only the properties whose
 * bit, or the full-refresh bit 0x4, is set. The static inflate and bind methods build the
 * instance, and the constructor queues a full refresh so the first pass writes both values.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;

public class ItemToolbarMenuOverflowBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView0;
    // variables
    private android.graphics.drawable.Drawable mIcon;
    private java.lang.CharSequence mTitle;

    /**
     * Maps one view from the root. No observable fields are ever registered here, which is why
     * onFieldChange always returns false.
     */
    public ItemToolbarMenuOverflowBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
        // Clears the tag that bind checked before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with just 0x4, which falls inside both masks in
        // executeBindings, so the first pass sets both the drawables and the text.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else if (60 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 marks only the title. A later pass rewrites the text but leaves the
            // drawables alone, since 0x1 & 0x6 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    @Nullable
    public java.lang.CharSequence getTitle() {
        return mTitle;
    }
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Nullable
    public android.graphics.drawable.Drawable getIcon() {
        return mIcon;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter that runs during this pass marks
        // a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final java.lang.CharSequence title = mTitle;
        final android.graphics.drawable.Drawable icon = mIcon;
        // 0x6 means icon or full refresh. The same drawable fills both the left and start slots,
        // and a null icon clears them.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView0, icon);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView0, icon);
        }
        // 0x5 means title or full refresh. For example, after only setIcon the flags are 0x2, and
        // 0x2 & 0x5 is 0, so the text stays.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, title);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemToolbarMenuOverflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemToolbarMenuOverflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemToolbarMenuOverflowBinding) DataBindingUtil.inflate(inflater, R.layout.item_toolbar_menu_overflow, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemToolbarMenuOverflowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemToolbarMenuOverflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the view goes through bind, so its tag is checked.
        return bind(inflater.inflate(R.layout.item_toolbar_menu_overflow, null, false), bindingComponent);
    }
    @NonNull
    public static ItemToolbarMenuOverflowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemToolbarMenuOverflowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_toolbar_menu_overflow_0; any other tag, or none,
        // throws RuntimeException.
        if (!"layout/item_toolbar_menu_overflow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemToolbarMenuOverflowBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): icon
        flag 2 (0x4L): null
    flag mapping end*/
}
