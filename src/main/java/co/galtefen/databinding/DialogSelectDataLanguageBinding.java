/*
 * Binds the data-language list, which is the layout's only view and its root, to an adapter and a
 * layout manager. Each setter ORs in a dirty bit and requests a rebind. executeBindings takes and
 * clears the bits under the lock and sets on the list only what changed. When both are dirty, the
 * adapter is applied before the layout manager.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;

/**
 * Content of the data-language popup: one list, which is also the root. Dirty bits: adapter 0x1,
 * layoutManager 0x2, 0x4 rebinds both.
 */
public class DialogSelectDataLanguageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the root is the only view and it is bound.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final RecyclerView mboundView0;
    // variables
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Every bit is set at construction, and invalidateAll then narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public DialogSelectDataLanguageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, which holds the root list itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (RecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, so the first pass sets both the adapter and the layout
                // manager.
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
        switch(variableId) {
            // The ids match those that setAdapter and setLayoutManager notify. Any other id
            // returns false and changes nothing.
            case 5 :
                setAdapter((RecyclerView.Adapter) variable);
                return true;
            case 73 :
                setLayoutManager((RecyclerView.LayoutManager) variable);
                return true;
        }
        return false;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // The setter only marks and schedules, and the list receives the adapter later in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // requestRebind schedules the pass, so setting both variables before it runs costs one
        // pass.
        super.requestRebind();
    }
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits under the lock keeps a concurrent setter's bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = mAdapter;
        RecyclerView.LayoutManager layoutManager = mLayoutManager;
        // 0x5 is the adapter bit or a full rebind. For example, setLayoutManager alone (0x2)
        // leaves the adapter as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setAdapter(adapter);
        }
        // 0x6 is the layout-manager bit or a full rebind, and a null manager is passed to the list
        // as is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setLayoutManager(layoutManager);
        }
    }

    public static DialogSelectDataLanguageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogSelectDataLanguageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogSelectDataLanguageBinding>inflate(inflater, R.layout.dialog_select_data_language, root, attachToRoot, bindingComponent);
    }
    public static DialogSelectDataLanguageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogSelectDataLanguageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind.
        return bind(inflater.inflate(R.layout.dialog_select_data_language, null, false), bindingComponent);
    }
    public static DialogSelectDataLanguageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogSelectDataLanguageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, and throws with the tag found.
        if (!"layout/dialog_select_data_language_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSelectDataLanguageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): layoutManager
        flag 2 (0x4L): null
    flag mapping end*/
}
