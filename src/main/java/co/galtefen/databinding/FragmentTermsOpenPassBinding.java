/*
 * Binds the included open-pass layout, which has no variables, so its only work is to put fixed SR
 * texts on the agree button, cancel button and code label and a hint on the code field.
 * invalidateAll sets bit 0x1, and executeBindings acts only on that bit. Because the constructor
 * calls invalidateAll, the first pass applies everything.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FragmentTermsOpenPassBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views carry no expression and are located by id into slots 5 to 7.
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.agree_switch, 6);
        sViewsWithIds.put(R.id.agree_label, 7);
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
    public final AbsEditText codeEdit;
    @NonNull
    public final AbsTextView codeLabel;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final AbsTextView title;
    /**
     * Only bit 0x1 is used. The initial -1 is replaced with 0x1 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public static FragmentTermsOpenPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTermsOpenPassBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_terms_open_pass, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTermsOpenPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTermsOpenPassBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_terms_open_pass, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTermsOpenPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentTermsOpenPassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static FragmentTermsOpenPassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise the call throws.
        if (!"layout/fragment_terms_open_pass_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTermsOpenPassBinding(bindingComponent, view);
    }
    public FragmentTermsOpenPassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields, so onFieldChange has nothing to dispatch and returns false.
        super(bindingComponent, root, 0);
        // Fills 8 slots: tagged views land at their tag index 0 to 4 and id-only views at 5 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.agreeBtn = (AbsTextView) bindings[3];
        // Lookup tags are cleared after mapping; title and the agree views, found by id, keep
        // theirs.
        this.agreeBtn.setTag(null);
        this.agreeLabel = (AbsTextView) bindings[7];
        this.agreeSwitch = (CheckBox) bindings[6];
        this.cancelBtn = (AbsTextView) bindings[4];
        this.cancelBtn.setTag(null);
        this.codeEdit = (AbsEditText) bindings[2];
        this.codeEdit.setTag(null);
        this.codeLabel = (AbsTextView) bindings[1];
        this.codeLabel.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (AbsTextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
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
        // With no variables in this layout, every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a later invalidateAll sets a fresh
            // bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    
        // Runs only after invalidateAll; once the bit is cleared, later passes leave these texts
        // untouched.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setText(this.agreeBtn, SR.agree_btn_text);
            BindingAdapters.setText(this.cancelBtn, SR.cancel_text);
            BindingAdapters.setHint(this.codeEdit, SR.type_here);
            BindingAdapters.setText(this.codeLabel, SR.code_text);
        }
    }
}
