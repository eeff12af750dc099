/*
 * Sets up a RecyclerView from a ListConfiguration and gives it an adapter. Each setter stores its
 * value, sets its own dirty bit under the lock and requests a rebind. executeBindings then takes
 * and clears the bits, reads the configuration's getters only when it changed, and applies them to
 * the list. The decorations applied in one pass are kept in a field, so the next pass can give
 * them to RecyclerViewBindingAdapter as the old set. The adapter and the configuration have
 * separate bits, so changing one does not reapply the other.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;
import co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter;

import java.util.List;

/**
 * The list of a list screen: one RecyclerView, the root, set up from a ListConfiguration (layout
 * manager, decorations, padding, clipping, nested scrolling) and given the list adapter. Dirty
 * bits: listConfiguration 0x1, listAdapter 0x2, 0x4 rebinds everything.
 */
public class LayoutListLayoutManagerBinding extends ViewDataBinding {

    /**
     * No included layouts and no id table: the single view is the root, found by its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final RecyclerView list;
    // variables
    private ListConfiguration mListConfiguration;
    private RecyclerView.Adapter mListAdapter;
    /**
     * All bits set at the start, so the binding counts as pending before the first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutListLayoutManagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[0];
        this.list.setTag(null);
        setRootTag(root);
        // Leaves only 0x4 set, so the first pass applies the configuration and the adapter
        // together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown ids return false, so the caller can tell this binding has no such variable.
        switch(variableId) {
            case 77 :
                setListConfiguration((ListConfiguration) variable);
                return true;
            case 76 :
                setListAdapter((RecyclerView.Adapter) variable);
                return true;
        }
        return false;
    }

    /**
     * A null configuration is accepted; the next pass then applies the defaults described in
     * executeBindings.
     */
    public void setListConfiguration(ListConfiguration listConfiguration) {
        this.mListConfiguration = listConfiguration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    public ListConfiguration getListConfiguration() {
        return mListConfiguration;
    }
    /**
     * A null adapter is passed to setAdapter unchanged, which leaves the list with no adapter.
     */
    public void setListAdapter(RecyclerView.Adapter listAdapter) {
        this.mListAdapter = listAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public RecyclerView.Adapter getListAdapter() {
        return mListAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps bits set by a setter during this pass
        // for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListConfiguration listConfiguration = mListConfiguration;
        RecyclerView.Adapter listAdapter = mListAdapter;
        RecyclerView.LayoutManager listConfigurationLayoutManager = null;
        List<RecyclerView.ItemDecoration> listConfigurationItemDecorations = null;
        boolean listConfigurationNested = false;
        // The inverse of nested, worked out once here so that the write below needs no further
        // logic; a null configuration yields true.
        boolean listConfigurationNestedBooleanFalseBooleanTrue = false;
        boolean listConfigurationClipToPadding = false;
        Rect listConfigurationPadding = null;

        // Mask 0x5 is the configuration bit or full rebind; for example, after only setListAdapter
        // the flags are 0x2, 0x2 & 0x5 is 0, and the configuration is neither read nor applied.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null configuration gives no layout manager, no decorations, no padding, no
                // clipping, and nested scrolling on.
                if (listConfiguration != null) {
                    // read listConfiguration.layoutManager
                    listConfigurationLayoutManager = listConfiguration.getLayoutManager();
                    // read listConfiguration.itemDecorations
                    listConfigurationItemDecorations = listConfiguration.getItemDecorations();
                    // read listConfiguration.nested
                    listConfigurationNested = listConfiguration.isNested();
                    // read listConfiguration.clipToPadding
                    listConfigurationClipToPadding = listConfiguration.isClipToPadding();
                    // read listConfiguration.padding
                    listConfigurationPadding = listConfiguration.getPadding();
                }
                // read !listConfiguration.nested
                listConfigurationNestedBooleanFalseBooleanTrue = !listConfigurationNested;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.list.setClipToPadding(listConfigurationClipToPadding);
            // The padding Rect is handed over as read, null included when there is no
            // configuration.
            CustomDataBindingAdapter.setPadding(this.list, listConfigurationPadding);
            // A null configuration leaves the list with no layout manager.
            this.list.setLayoutManager(listConfigurationLayoutManager);
            // A nested list sits inside the form's own scrolling, so it does not scroll by itself.
            if(getBuildSdkInt() >= 21) {
                // setNestedScrollingEnabled exists only from API level 21, so on older builds the
                // guard skips it and the view keeps its default.
                this.list.setNestedScrollingEnabled(listConfigurationNestedBooleanFalseBooleanTrue);
            }
            // The decorations of the previous configuration are removed before the new ones are
            // added.
            RecyclerViewBindingAdapter.setItemDecorations(this.list, mOldListConfigurationItemDecorations, listConfigurationItemDecorations);
        }
        // Mask 0x6 is the adapter bit or full rebind, so a configuration change alone does not
        // reset the adapter.
        if ((dirtyFlags & 0x6L) != 0) {
            this.list.setAdapter(listAdapter);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Saved only after setItemDecorations has run; saving it first would hand the new
                // set in as the old one on this same pass.
                this.mOldListConfigurationItemDecorations = listConfigurationItemDecorations;
        }
    }
    /**
     * Holds the decorations applied by the last configuration pass, and is null before the first
     * pass.
     */
    private List<RecyclerView.ItemDecoration> mOldListConfigurationItemDecorations;

    public static LayoutListLayoutManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns the binding DataBindingUtil creates for this layout, attached to the given parent
     * only when attachToRoot is true.
     */
    public static LayoutListLayoutManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutListLayoutManagerBinding>inflate(inflater, R.layout.layout_list_layout_manager, root, attachToRoot, bindingComponent);
    }
    public static LayoutListLayoutManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutListLayoutManagerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.layout_list_layout_manager, null, false), bindingComponent);
    }
    public static LayoutListLayoutManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutListLayoutManagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal turns a null tag into a failed check, and that failed
        // check throws.
        if (!"layout/layout_list_layout_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutListLayoutManagerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listConfiguration
        flag 1 (0x2L): listAdapter
        flag 2 (0x4L): null
    flag mapping end*/
}
