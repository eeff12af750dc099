/*
 * Maps the root, the OK button and the title in the constructor, stores the binding on the root
 * and queues one pass, whose only work is writing the button's text. There are no setters and no
 * observed fields, so any later pass does nothing unless invalidateAll sets the bit again.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * The notice shown when registration to the community is closed, included by
 * fragment_terms_and_conds. It has no variables: the fragment writes the title, and the OK button
 * gets its fixed SR text on invalidateAll (bit 0x1).
 */
public class FragmentTermsCloseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views found by id alone, which have no binding expression.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title has an id but no binding, so it takes slot 2 after the root and the OK button.
        sViewsWithIds.put(R.id.title, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final AbsTextView ok;
    @NonNull
    public final AbsTextView title;
    /**
     * All bits are set until the constructor's invalidateAll narrows the flags to the single bit
     * 0x1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public static FragmentTermsCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTermsCloseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag.
        return bind(inflater.inflate(R.layout.fragment_terms_close, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTermsCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The generic call returns a ViewDataBinding, so the result is cast to this type.
        return (FragmentTermsCloseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_terms_close, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTermsCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentTermsCloseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static FragmentTermsCloseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker throws, so this method returns either a
        // binding or an exception.
        if (!"layout/fragment_terms_close_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTermsCloseBinding(bindingComponent, view);
    }
    public FragmentTermsCloseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ok = (AbsTextView) bindings[1];
        // The button's layout tag is cleared after mapping, while the title, found by id, keeps
        // its tag.
        this.ok.setTag(null);
        this.title = (AbsTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, and it drives the button text.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock keeps a concurrent invalidateAll from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    
        if ((dirtyFlags & 0x1L) != 0) {
            // SR.ok_btn_text is a fixed value, so repeated passes write the same text.
            BindingAdapters.setText(this.ok, SR.ok_btn_text);
        }
    }
}
