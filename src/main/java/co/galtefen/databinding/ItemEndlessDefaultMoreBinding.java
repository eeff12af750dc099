/*
 * Binds the endless-list footer layout to two inputs: a progress-mode flag and a try-again click
 * listener. Each setter stores its value, sets its dirty bit under the object lock, notifies
 * listeners and requests a rebind. executeBindings later takes and clears all bits in one locked
 * step, then writes only to the views those bits affect. The constructor maps the three views from
 * the inflated root and calls invalidateAll, so the first pass also puts the fixed text on the
 * button. Instances come from the static inflate overloads or from bind, which rejects a view
 * whose layout tag does not match.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Footer row of an endless list: a progress bar while the next page loads, or a try-again button
 * after it failed. Dirty bits: modeProgress 0x1, try-again listener 0x2, 0x4 rebinds everything;
 * 0x8 and 0x10 only record the branch taken within one pass.
 */
public class ItemEndlessDefaultMoreBinding extends ViewDataBinding {

    /**
     * With no included layouts and no id table, mapBindings finds all three views by the binding
     * tags the layout carries, and the constructor clears those tags afterwards.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FrameLayout mboundView0;
    public final ProgressBar progress;
    public final AbsTextView tryAgain;
    // variables
    private boolean mModeProgress;
    private View.OnClickListener mTryAgainClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemEndlessDefaultMoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root frame at 0, the progress bar at 1 and the try-again view at 2,
        // matching the indexes read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress = (ProgressBar) bindings[1];
        this.progress.setTag(null);
        this.tryAgain = (AbsTextView) bindings[2];
        this.tryAgain.setTag(null);
        setRootTag(root);
        // Leaves only 0x4 set, so the first executeBindings sets the visibilities, the button text
        // and the listener together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because every mask tested in
                // executeBindings includes 0x4.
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
        // Any other id returns false, which tells the caller this binding does not take that
        // variable.
        switch(variableId) {
            case 86 :
                setModeProgress((boolean) variable);
                return true;
            case 130 :
                setTryAgainClickListener((View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    /**
     * A false value, the same as the field's default, still sets bit 0x1, so the visibilities are
     * written again.
     */
    public void setModeProgress(boolean modeProgress) {
        this.mModeProgress = modeProgress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    public boolean getModeProgress() {
        return mModeProgress;
    }
    /**
     * A null listener is accepted and passed to setOnClickListener as is on the next pass.
     */
    public void setTryAgainClickListener(View.OnClickListener tryAgainClickListener) {
        this.mTryAgainClickListener = tryAgainClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    public View.OnClickListener getTryAgainClickListener() {
        return mTryAgainClickListener;
    }

    /**
     * No observable fields are bound, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during the pass sets bits
        // for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modeProgress = mModeProgress;
        View.OnClickListener tryAgainClickListener = mTryAgainClickListener;
        int modeProgressViewVISIBLEViewGONE = 0;
        int modeProgressViewGONEViewVISIBLE = 0;

        // modeProgress true shows only the progress bar, false only the try-again button.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(modeProgress) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read modeProgress ? View.VISIBLE : View.GONE
                modeProgressViewVISIBLEViewGONE = ((modeProgress) ? (View.VISIBLE) : (View.GONE));
                // read modeProgress ? View.GONE : View.VISIBLE
                modeProgressViewGONEViewVISIBLE = ((modeProgress) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.progress.setVisibility(modeProgressViewVISIBLEViewGONE);
            this.tryAgain.setVisibility(modeProgressViewGONEViewVISIBLE);
        }
        // The text comes from a fixed resource rather than a variable, so it is written only on a
        // full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setText(this.tryAgain, SR.try_again_btn);
        }
        // Mask 0x6 is the listener bit or full rebind; for example, after only setModeProgress the
        // flags are 0x1, 0x1 & 0x6 is 0, and the listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tryAgain.setOnClickListener(tryAgainClickListener);
        }
    }

    /**
     * Overloads without a component fall back to the default component from DataBindingUtil.
     */
    public static ItemEndlessDefaultMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEndlessDefaultMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemEndlessDefaultMoreBinding>inflate(inflater, R.layout.item_endless_default_more, root, attachToRoot, bindingComponent);
    }
    public static ItemEndlessDefaultMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEndlessDefaultMoreBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.item_endless_default_more, null, false), bindingComponent);
    }
    public static ItemEndlessDefaultMoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEndlessDefaultMoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal makes a missing tag fail the check rather than throw a
        // null pointer exception; any view not inflated from this layout ends in the
        // RuntimeException.
        if (!"layout/item_endless_default_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEndlessDefaultMoreBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): modeProgress
        flag 1 (0x2L): tryAgainClickListener
        flag 2 (0x4L): null
        flag 3 (0x8L): modeProgress ? View.VISIBLE : View.GONE
        flag 4 (0x10L): modeProgress ? View.VISIBLE : View.GONE
    flag mapping end*/
}
