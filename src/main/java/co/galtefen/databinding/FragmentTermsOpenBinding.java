/*
 * Inflates or attaches the open-community terms layout and fills its two buttons with fixed SR
 * texts. Every inflate overload ends in DataBindingUtil.inflate, which builds this class for the
 * layout, or in bind, which checks the root's tag and calls the constructor. The constructor maps
 * six views. Its invalidateAll then sets bit 0x1 and requests a rebind, and the pass that follows
 * runs executeBindings to apply both texts. Within this class only invalidateAll sets the flag,
 * because there are no variables and no observed fields.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * The agreement form of an open community, without a code field. No variables: the buttons get
 * their fixed SR texts on invalidateAll (bit 0x1).
 */
public class FragmentTermsOpenBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Title, agree switch and agree label have ids but no bindings. They take slots 3 to 5,
        // after the root and the two bound buttons.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.agree_switch, 4);
        sViewsWithIds.put(R.id.agree_label, 5);
    }
    // views
    @NonNull
    public final AbsTextView agreeBtn;
    @NonNull
    public final AbsTextView agreeLabel;
    @NonNull
    public final CheckBox agreeSwitch;
    @NonNull
    public final AbsTextView cancelBtn;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final AbsTextView title;
    /**
     * Any nonzero value means bindings are pending; the constructor's invalidateAll replaces it
     * with 0x1.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public static FragmentTermsOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTermsOpenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent; bind then checks the tag.
        return bind(inflater.inflate(R.layout.fragment_terms_open, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTermsOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast is needed because the generic call here returns ViewDataBinding.
        return (FragmentTermsOpenBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_terms_open, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTermsOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentTermsOpenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static FragmentTermsOpenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. A view from any other layout, or one with no tag,
        // fails here, and the tag it had goes into the message.
        if (!"layout/fragment_terms_open_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTermsOpenBinding(bindingComponent, view);
    }
    public FragmentTermsOpenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the count of observed fields, zero here, which fits onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 the agree button, 2 the cancel button, and 3 to 5 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.agreeBtn = (AbsTextView) bindings[1];
        // Only the bound views have their tag cleared; title, switch and label keep theirs.
        this.agreeBtn.setTag(null);
        this.agreeLabel = (AbsTextView) bindings[5];
        this.agreeSwitch = (CheckBox) bindings[4];
        this.cancelBtn = (AbsTextView) bindings[2];
        this.cancelBtn.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (AbsTextView) bindings[3];
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        // executeBindings reads and clears the flag under the same lock, so a set made here can't
        // fall between its read and its clear.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // No observed fields, so no field change can dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a bit set after this point
            // waits for the next pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    
        if ((dirtyFlags & 0x1L) != 0) {
            // Both texts are SR constants, so a repeated pass writes the same values again.
            BindingAdapters.setText(this.agreeBtn, SR.agree_btn_text);
            BindingAdapters.setText(this.cancelBtn, SR.cancel_text);
        }
    }
}
