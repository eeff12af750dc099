/*
 * Binds a click listener and a language code string to a toolbar text view that is itself the
 * root, so both values land on the same view. Each setter stores its value, sets its own bit under
 * the lock and requests a rebind. executeBindings clears all bits at once and then writes the
 * listener, the text or both, depending on which bits were set. The constructor maps the one view
 * and calls invalidateAll, so the first pass applies both values. Instances come from the static
 * inflate overloads or from bind after the layout tag check.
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

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Toolbar item showing the current data language code; the text view is the root and opens the
 * language choice on click. Dirty bits: click 0x1, text 0x2, 0x4 rebinds everything.
 */
public class LayoutToolbarLanguageViewBinding extends ViewDataBinding {

    /**
     * With no included layouts and no id table, the single root view is found by its binding tag,
     * which the constructor then clears.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final AbsTextView toolbarLanguage;
    // variables
    private View.OnClickListener mClickListener;
    private String mText;
    /**
     * Every bit is set at the start, so the binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutToolbarLanguageViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root text view, which also receives the listener and the text.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.toolbarLanguage = (AbsTextView) bindings[0];
        this.toolbarLanguage.setTag(null);
        setRootTag(root);
        // Leaves only 0x4 set, so the first pass applies both values even if no setter has been
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment is enough because 0x4 is part of both masks tested in
                // executeBindings.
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
        // Ids other than these two return false, so the caller can tell the variable is not
        // handled here.
        switch(variableId) {
            case 13 :
                setClickListener((View.OnClickListener) variable);
                return true;
            case 119 :
                setText((String) variable);
                return true;
        }
        return false;
    }

    /**
     * A null listener is stored and later passed to setOnClickListener as is.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * The string is stored as given; a null value reaches the text adapter on the next pass.
     */
    public void setText(String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    public String getText() {
        return mText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags inside the same lock that setters use keeps a concurrent change for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        String text = mText;
        // Mask 0x5 is the listener bit or full rebind; for example, a text-only change gives 0x2,
        // 0x2 & 0x5 is 0, and the listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null listener is passed on as is and leaves the view without a click action.
            this.toolbarLanguage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The library adapter compares the new text with what the view shows and skips the
            // write when the contents are equal.
            TextViewBindingAdapter.setText(this.toolbarLanguage, text);
        }
    }

    public static LayoutToolbarLanguageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutToolbarLanguageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Returns the binding DataBindingUtil creates for this layout, attached to the parent only
        // when attachToRoot is true.
        return DataBindingUtil.<LayoutToolbarLanguageViewBinding>inflate(inflater, R.layout.layout_toolbar_language_view, root, attachToRoot, bindingComponent);
    }
    public static LayoutToolbarLanguageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutToolbarLanguageViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the tag check applies here as well.
        return bind(inflater.inflate(R.layout.layout_toolbar_language_view, null, false), bindingComponent);
    }
    public static LayoutToolbarLanguageViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutToolbarLanguageViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a null tag fail the check, and a failed check throws
        // before the binding is built.
        if (!"layout/layout_toolbar_language_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarLanguageViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
