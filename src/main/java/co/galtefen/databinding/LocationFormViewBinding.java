/*
 * Binds the location_form_view layout to typed fields. The constructor has mapBindings fill a
 * six-slot array: the root at slot 0 and five children found by id. It casts each slot into its
 * field, then marks the binding dirty and asks for a first pass. No variables or observed fields
 * exist, so setVariable and onFieldChange turn everything down, and executeBindings only clears
 * the dirty flags under the lock. The static inflate overloads either go through DataBindingUtil
 * with the layout resource or inflate the layout themselves and pass the view to bind, which
 * checks the root tag before constructing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Location form group: a title row with the field image, name and map-pick button, above the
 * container of the child fields. No variables; LocationFormView fills every view.
 */
public class LocationFormViewBinding extends ViewDataBinding {
    public final FrameLayout actionButtonLayout;
    public final ImageView image;
    private final LinearLayout mboundView0;
    public final LinearLayout rootLayout;
    public final AbsTextView title;
    public final LinearLayout titleLayout;
    /**
     * Starts with every bit set and is guarded by this; the constructor's call to invalidateAll
     * replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
    // Children are found by resource id, not by tag. The number given with each id is that child's
    // slot in the bindings array, with the root at 0.
    sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.action_button_layout, 4);
        sViewsWithIds.put(R.id.root_layout, 5);
    }

    public LocationFormViewBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observable local fields, which fits onFieldChange never reporting
        // a change.
        super(bindingComponent, root, 0);
        // 6 is the array size, the root plus five ids, so every slot number in sViewsWithIds must
        // stay below it.
        Object[] bindings =
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionButtonLayout =  ((FrameLayout) bindings[4]);
        this.image =  ((ImageView) bindings[2]);
        this.mboundView0 =  ((LinearLayout) bindings[0]);
        // Drops the layout tag that bind checked; setRootTag then records this binding on the
        // root, so DataBindingUtil.getBinding can find it from the view.
        this.mboundView0.setTag(null);
        this.rootLayout =  ((LinearLayout) bindings[5]);
        this.title =  ((AbsTextView) bindings[3]);
        this.titleLayout =  ((LinearLayout) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void  invalidateAll() {
        synchronized(this) {
            // There is no variable bit, so 0x1 only marks that a pass is pending.
            mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean  hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean  setVariable(int variableId, Object variable) {

        // No variables are declared, so every id is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step keeps a concurrent invalidateAll from being lost;
        // after this hasPendingBindings reports false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LocationFormViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LocationFormViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LocationFormViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.location_form_view, root, attachToRoot, bindingComponent);
    }
    public static LocationFormViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LocationFormViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the view directly instead of going through
        // DataBindingUtil.
        return bind(inflater.inflate(co.galtefen.R.layout.location_form_view, null, false), bindingComponent);
    }
    public static LocationFormViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LocationFormViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root still carrying this layout's tag passes. Once the constructor has run, the
        // plain tag no longer holds that string, so binding the same view a second time throws.
        if (!"layout/location_form_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LocationFormViewBinding(bindingComponent, view);
    }
}
