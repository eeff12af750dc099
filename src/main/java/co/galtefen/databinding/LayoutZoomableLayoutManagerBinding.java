/*
 * Wraps a layout whose root is a ZoomLayout and exposes it as zoomableLayout. The layout has no
 * variables, so setVariable rejects every id, onFieldChange reports no change and executeBindings
 * only clears the dirty flags. Callers enter through the inflate and bind factories: both check
 * the root tag, then run the constructor, which maps the root into slot 0 and schedules one rebind
 * that writes nothing.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutZoomableLayoutManagerBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No child view carries an id, so no id table is needed.
        sViewsWithIds = null;
    }
    public final co.galtefen.alsma.presentation.view.ZoomLayout zoomableLayout;
    /**
     * Starts at -1; invalidateAll then sets 0x1, the only bit this binding uses.
     */
    private  long mDirtyFlags = -1L;

    public LayoutZoomableLayoutManagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since nothing here is observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.zoomableLayout = (co.galtefen.alsma.presentation.view.ZoomLayout) bindings[0];
        this.zoomableLayout.setTag(null);
        setRootTag(root);
        // hasPendingBindings reports true until the scheduled pass clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every id falls through to the default, so the method always returns false.
        boolean variableSet = true;
        switch (variableId) {
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the word is the whole pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static LayoutZoomableLayoutManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutZoomableLayoutManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil matching the layout_zoomable_layout_manager resource
        // to this class.
        return (LayoutZoomableLayoutManagerBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.layout_zoomable_layout_manager, root, attachToRoot, bindingComponent);
    }
    public static LayoutZoomableLayoutManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutZoomableLayoutManagerBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root through bind.
        return bind(inflater.inflate(co.galtefen.R.layout.layout_zoomable_layout_manager, null, false), bindingComponent);
    }
    public static LayoutZoomableLayoutManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutZoomableLayoutManagerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the layout_zoomable_layout_manager marker tag, including a null tag,
        // throws a RuntimeException naming the tag found.
        if (!"layout/layout_zoomable_layout_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutZoomableLayoutManagerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
