/*
 * Binds a layout that exposes one map view and has no variables, so the binding mostly holds that
 * view reference. The dirty-flag cycle still runs: the constructor's invalidateAll sets one bit
 * and asks for a rebind, and executeBindings only clears that bit, writing nothing to the map. The
 * static inflate and bind methods create instances, and every path goes through the tag check in
 * bind before reaching the constructor.
 */
package co.galtefen.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

public class LayoutMapLayoutManagerBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null, so mapBindings locates views by tag only: no included layouts and no id-only
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.google.android.gms.maps.MapView map;

    public LayoutMapLayoutManagerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the map view at index 0; its marker tag is cleared right after
        // capture.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.map = (com.google.android.gms.maps.MapView) bindings[0];
        this.map.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only flag value used, because with no variables there is nothing
                // else to mark dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only between construction or invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is rejected and nothing is stored.
        boolean variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered in the super call, so no change ever needs
        // handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole effect of a pass; no property of the map is set from
            // here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static co.galtefen.databinding.LayoutMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        android.databinding.DataBindingComponent bindingComponent = android.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutMapLayoutManagerBinding>inflate(inflater, co.galtefen.R.layout.layout_map_layout_manager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
        android.databinding.DataBindingComponent bindingComponent = android.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutMapLayoutManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.galtefen.R.layout.layout_map_layout_manager, null, false), bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutMapLayoutManagerBinding bind(@NonNull android.view.View view) {
        android.databinding.DataBindingComponent bindingComponent = android.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutMapLayoutManagerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this exact tag fails with a RuntimeException naming its tag, so only a
        // view inflated from this layout can be bound.
        if (!"layout/layout_map_layout_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMapLayoutManagerBinding(bindingComponent, view);
    }
}
