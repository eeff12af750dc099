/*
 * Holds references to the five views of a search bar layout (an add button with its area, a search
 * button, a search text field and a map button) plus a search configuration value. Construction
 * takes an array of root views, maps them into five binding slots and schedules a rebind.
 * executeBindings clears the dirty flags without writing to any view, so nothing in this class
 * changes the views. The configuration comes in through setSeachConfig or setVariable with id 102
 * and is read back with getSeachConfig.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class SearchBarLayoutBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No id table, so the views are found only through their binding tags.
        sViewsWithIds = null;
    }
    public final android.widget.ImageView addBtn;
    public final android.view.View addBtnArea;
    public final android.widget.ImageView mapButton;
    public final co.galtefen.alsma.presentation.view.text.AbsEditText search;
    public final android.widget.ImageView searchBtn;
    private co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration mSeachConfig;
    private  long mDirtyFlags = -1L;

    /**
     * The layout has several top-level views, so the constructor receives them all; roots[0] goes
     * to the base class as the root.
     */
    public SearchBarLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View[] roots) {
        // One observable slot, matching localFieldId 0 in onFieldChange.
        super(bindingComponent, roots[0], 1);
        // Five slots: add button at 0, its area at 1, search button at 2, text field at 3 and map
        // button at 4.
        final Object[] bindings = mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds);
        this.addBtn = (android.widget.ImageView) bindings[0];
        this.addBtn.setTag(null);
        this.addBtnArea = (android.view.View) bindings[1];
        this.addBtnArea.setTag(null);
        this.mapButton = (android.widget.ImageView) bindings[4];
        this.mapButton.setTag(null);
        this.search = (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[3];
        this.search.setTag(null);
        this.searchBtn = (android.widget.ImageView) bindings[2];
        this.searchBtn.setTag(null);
        // Tags every root with this binding, so any of them leads back to it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, replacing the initial -1.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // 102 is the seachConfig id; any other id returns false.
            case 102 :
                setSeachConfig((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSeachConfig(co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SeachConfig) {
        // Stores the reference for getSeachConfig; executeBindings never reads it.
        this.mSeachConfig = SeachConfig;
    }
    public co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration getSeachConfig() {
        return mSeachConfig;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSeachConfig((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeachConfig(co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SeachConfig, int fieldId) {
        switch (fieldId) {
            // For fieldId 0, the catch-all property id, sets bit 0x1 and returns true so a rebind
            // is scheduled.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Taking and clearing the flags is the whole pass, so hasPendingBindings turns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): seachConfig
        flag 1 (0x2L): null
    flag mapping end*/
    public static SearchBarLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SearchBarLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil matching the search_bar_layout resource to this
        // class; attachToRoot decides whether the views are added to root.
        return (SearchBarLayoutBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.search_bar_layout, root, attachToRoot, bindingComponent);
    }
}
