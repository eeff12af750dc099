/*
 * Binds the terms-and-conditions screen, which holds two included layouts, terms close and terms
 * open-pass, as nested bindings and shows or hides their roots from a TermsAndCondsData. setData
 * sets bit 0x4 and a full invalidation sets 0x8. executeBindings then reads isClose, isOpen and,
 * only when isOpen is false, isPassword to choose VISIBLE or GONE for each child root.
 * Invalidation and pending checks are passed on to both children, and every pass ends by running
 * the children's own bindings. Change reports from the children set bits 0x1 and 0x2; no
 * visibility step tests these bits, but they still cause a pass that re-runs the children.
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
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.AbsToolbar;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FragmentTermsAndCondsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in all. The root at slot 0 includes fragment_terms_close, bound at slot 2, and
        // fragment_terms_open_pass, bound at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"fragment_terms_close", "fragment_terms_open_pass"},
            new int[] {2, 3},
            new int[] {R.layout.fragment_terms_close,
                            R.layout.fragment_terms_open_pass});
        sViewsWithIds = new SparseIntArray();
        // The toolbar and back arrow carry no expression and are located by id into slots 4 and 5.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.back_arrow, 5);
    }
    // views
    @NonNull
    public final ImageView backArrow;
    @NonNull
    public final AbsTextView backLabel;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final FragmentTermsCloseBinding termsClose;
    @NonNull
    public final FragmentTermsOpenPassBinding termsOpenPass;
    @NonNull
    public final AbsToolbar toolbar;
    // variables
    @Nullable
    private TermsAndCondsData mData;
    /**
     * Bits are 0x1 terms-close change, 0x2 open-pass change, 0x4 data and 0x8 full invalidation.
     * Bits 0x10 to 0x200 are set only on the local copy during a pass to record which side of each
     * condition was taken.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public static FragmentTermsAndCondsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTermsAndCondsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_terms_and_conds, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTermsAndCondsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTermsAndCondsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_terms_and_conds, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTermsAndCondsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentTermsAndCondsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static FragmentTermsAndCondsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_terms_and_conds_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTermsAndCondsBinding(bindingComponent, view);
    }
    public FragmentTermsAndCondsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two local fields are tracked, the two child bindings, and they match ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backArrow = (ImageView) bindings[5];
        this.backLabel = (AbsTextView) bindings[1];
        this.backLabel.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.termsClose = (FragmentTermsCloseBinding) bindings[2];
        // Registers the included binding as contained by this one, so its rebinds are driven
        // through this binding.
        setContainedBinding(this.termsClose);
        this.termsOpenPass = (FragmentTermsOpenPassBinding) bindings[3];
        setContainedBinding(this.termsOpenPass);
        this.toolbar = (AbsToolbar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Both children are invalidated too, so a full refresh also re-applies their fixed texts.
        termsClose.invalidateAll();
        termsOpenPass.invalidateAll();
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are clear.
        if (termsClose.hasPendingBindings()) {
            return true;
        }
        if (termsOpenPass.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Only id 19 is accepted; any other id returns false.
            case 19 :
                setData((TermsAndCondsData) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable TermsAndCondsData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public TermsAndCondsData getData() {
        return mData;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is terms close and 1 is terms open-pass; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTermsClose((FragmentTermsCloseBinding) object, fieldId);
            case 1 :
                return onChangeTermsOpenPass((FragmentTermsOpenPassBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTermsClose(FragmentTermsCloseBinding TermsClose, int fieldId) {
        switch (fieldId) {
            // fieldId 0 marks the whole child as changed, so 0x1 is set and true is returned to
            // ask for a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTermsOpenPass(FragmentTermsOpenPassBinding TermsOpenPass, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults unless the 0xc branch runs, and the visibility values
        // are applied only under that same mask.
        int dataIsOpenBooleanTrueDataIsPasswordViewVISIBLEViewGONE = 0;
        boolean dataIsPassword = false;
        int dataIsCloseViewVISIBLEViewGONE = 0;
        boolean dataIsClose = false;
        TermsAndCondsData data = mData;
        boolean dataIsOpen = false;
    
        // Mask 0xc means data changed or full invalidation. With null data, isClose and isOpen
        // stay false, so the close root gets GONE.
        if ((dirtyFlags & 0xcL) != 0) {
    
    
                if (data != null) {
                    // read data.isClose
                    dataIsClose = data.isClose();
                    // read data.isOpen
                    dataIsOpen = data.isOpen();
                }
            // Records the isClose branch: 0x200 when true, 0x100 when false. The isOpen branch
            // below uses 0x80 and 0x40 the same way.
            if ((dirtyFlags & 0xcL) != 0) {
                if(dataIsClose) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if(dataIsOpen) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read data.isClose ? View.VISIBLE : View.GONE
                dataIsCloseViewVISIBLEViewGONE = ((dataIsClose) ? (View.VISIBLE) : (View.GONE));
        }
        // isPassword is only needed when the data is not open
        if ((dirtyFlags & 0x40L) != 0) {
                // 0x40 is set in this pass only when isOpen was false, so isPassword is read just
                // then; with null data it stays false.
                if (data != null) {
                    // read data.isPassword
                    dataIsPassword = data.isPassword();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read (data.isOpen) || (data.isPassword)
            boolean dataIsOpenBooleanTrueDataIsPassword = (dataIsOpen) || (dataIsPassword);
            if((dirtyFlags & 0xcL) != 0) {
                if(dataIsOpenBooleanTrueDataIsPassword) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (data.isOpen) || (data.isPassword) ? View.VISIBLE : View.GONE
                dataIsOpenBooleanTrueDataIsPasswordViewVISIBLEViewGONE = ((dataIsOpenBooleanTrueDataIsPassword) ? (View.VISIBLE) : (View.GONE));
        }
        // The back label text is fixed, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setText(this.backLabel, SR.back_text);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // For example, data with isClose true and isOpen and isPassword false shows terms
            // close and hides open-pass. The two roots are set on their own, so both can be
            // visible at once.
            this.termsClose.getRoot().setVisibility(dataIsCloseViewVISIBLEViewGONE);
            this.termsOpenPass.getRoot().setVisibility(dataIsOpenBooleanTrueDataIsPasswordViewVISIBLEViewGONE);
        }
        // The children always run after the parent's own work, even when no parent bit was set.
        executeBindingsOn(termsClose);
        executeBindingsOn(termsOpenPass);
    }
}
