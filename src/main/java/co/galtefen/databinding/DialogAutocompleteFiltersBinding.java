/*
 * Binds the autocomplete popup's RecyclerView to three variables: a layout manager, an adapter and
 * an item decoration. Each setter ORs in its bit, reports its id and requests a rebind.
 * executeBindings then applies only what changed, and keeps the decoration it last applied in
 * mOldDecoration so the next pass can replace it. The constructor gets the views from mapBindings
 * and queues a full rebind.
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
import android.widget.FrameLayout;

import co.galtefen.R;
import co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter;

/**
 * Popup content for the search autocomplete: a full-size container around the list of matches.
 * Dirty bits: layoutManager 0x1, adapter 0x2, decoration 0x4, 0x8 rebinds everything.
 */
public class DialogAutocompleteFiltersBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view found is either the root or bound.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final FrameLayout container;
    public final RecyclerView list;
    // variables
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.ItemDecoration mDecoration;
    /**
     * -1 marks all bits until the constructor's invalidateAll sets just 0x8.
     */
    private long mDirtyFlags = -1L;

    public DialogAutocompleteFiltersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the container is the root (0), the list is binding_1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.list = (RecyclerView) bindings[1];
        // The list's layout tag is cleared once mapBindings has read it.
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, and each mask in executeBindings includes 0x8.
                mDirtyFlags = 0x8L;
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
            // Ids 73, 5 and 20 are the ones the three setters report. Unknown ids change nothing
            // and return false.
            case 73 :
                setLayoutManager((RecyclerView.LayoutManager) variable);
                return true;
            case 5 :
                setAdapter((RecyclerView.Adapter) variable);
                return true;
            case 20 :
                setDecoration((RecyclerView.ItemDecoration) variable);
                return true;
        }
        return false;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        synchronized(this) {
            // The bit is ORed, so a layout manager set together with the other variables is
            // applied in the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        // requestRebind schedules the pass rather than running it now, so setting all three
        // variables before it runs costs one pass.
        super.requestRebind();
    }
    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }
    public void setDecoration(RecyclerView.ItemDecoration decoration) {
        this.mDecoration = decoration;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public RecyclerView.ItemDecoration getDecoration() {
        return mDecoration;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a setter that runs during the pass sets
            // its bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.LayoutManager layoutManager = mLayoutManager;
        RecyclerView.Adapter adapter = mAdapter;
        RecyclerView.ItemDecoration decoration = mDecoration;
        // The layout manager goes first, so the adapter's first layout already has one.
        if ((dirtyFlags & 0x9L) != 0) {
            this.list.setLayoutManager(layoutManager);
        }
        // 0xa is the adapter bit or a full rebind. After setDecoration alone, which gives 0x4,
        // neither the manager nor the adapter is set again.
        if ((dirtyFlags & 0xaL) != 0) {
            this.list.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The decoration of the previous pass is removed before the new one is added.
            RecyclerViewBindingAdapter.setItemDecorations(this.list, mOldDecoration, decoration);
        }
        // Recorded only after setItemDecorations has used the old value, so that call still sees
        // the previous pass's decoration.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mOldDecoration = decoration;
        }
    }
    /**
     * Null until the first pass that touches the decoration, so that first call receives null as
     * the old decoration.
     */
    private RecyclerView.ItemDecoration mOldDecoration;

    public static DialogAutocompleteFiltersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogAutocompleteFiltersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogAutocompleteFiltersBinding>inflate(inflater, R.layout.dialog_autocomplete_filters, root, attachToRoot, bindingComponent);
    }
    public static DialogAutocompleteFiltersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogAutocompleteFiltersBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without any parent, before bind checks the root's tag.
        return bind(inflater.inflate(R.layout.dialog_autocomplete_filters, null, false), bindingComponent);
    }
    public static DialogAutocompleteFiltersBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogAutocompleteFiltersBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted, and any other view throws a
        // RuntimeException naming the tag it found.
        if (!"layout/dialog_autocomplete_filters_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAutocompleteFiltersBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutManager
        flag 1 (0x2L): adapter
        flag 2 (0x4L): decoration
        flag 3 (0x8L): null
    flag mapping end*/
}
