/*
 * Binds the bottom menu bar layout. The constructor maps the inflated view tree into an array,
 * keeps the root scroll view and the item container in public fields, and then marks the binding
 * dirty. The four-argument inflate delegates to DataBindingUtil. The other inflate overloads
 * inflate without a parent and hand the view to bind, which checks the root's tag before
 * constructing. With no variables, executeBindings only clears the dirty flags, which are guarded
 * by the binding's own monitor.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import co.galtefen.R;

/**
 * The bottom menu bar: a horizontal scroll view (the root) around the container of the menu
 * items. No variables; BottomMenuLayoutManager adds the items and sizes the container.
 */
public class LayoutBottomMenuLayoutManagerBinding extends ViewDataBinding {
    public final HorizontalScrollView bottomScroll;
    public final LinearLayout container;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until invalidateAll or
     * executeBindings overwrites it; hasPendingBindings reports any nonzero value as pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
    // Children are found by resource id, not by tag. The number given with each id is that child's
    // slot in the bindings array, with the root at 0.
    sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
    }

    public LayoutBottomMenuLayoutManagerBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed fields; since nothing is observed, onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // 2 is the size of the bindings array: the root at slot 0 plus the container at slot 1, as
        // given in sViewsWithIds.
        Object[] bindings =
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.bottomScroll =  ((HorizontalScrollView) bindings[0]);
        this.bottomScroll.setTag(null);
        this.container =  ((LinearLayout) bindings[1]);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean  setVariable(int variableId, Object variable) {

        boolean variableSet = false;
        // No variable ids exist for this layout, so every id is rejected with false.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // The flags are read and reset under the lock, but the value is never used because there
        // is nothing to bind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LayoutBottomMenuLayoutManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutBottomMenuLayoutManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutBottomMenuLayoutManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.layout_bottom_menu_layout_manager, root, attachToRoot, bindingComponent);
    }
    public static LayoutBottomMenuLayoutManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutBottomMenuLayoutManagerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false returns the layout's own root view,
        // which bind then checks.
        return bind(inflater.inflate(co.galtefen.R.layout.layout_bottom_menu_layout_manager, null, false), bindingComponent);
    }
    public static LayoutBottomMenuLayoutManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutBottomMenuLayoutManagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this exact string is accepted; any other view throws a
        // RuntimeException before a binding is built.
        if (!"layout/layout_bottom_menu_layout_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutBottomMenuLayoutManagerBinding(bindingComponent, view);
    }
}
