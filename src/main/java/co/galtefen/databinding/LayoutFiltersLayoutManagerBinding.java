/*
 * Binds the filters layout: a root LinearLayout exposed as container and a text view given a fixed
 * filter label. A FiltersConfiguration can be set, but it is only stored. Nothing in
 * executeBindings reads it, so the label is the only view this binding updates, and only when
 * invalidateAll's 0x2 bit is pending.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;

public class LayoutFiltersLayoutManagerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, both views are found through their tags.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.LinearLayout container;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;
    // variables
    private co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager.FiltersConfiguration mConfig;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutFiltersLayoutManagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable slots, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Slot 0 is the root container and slot 1 the label text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, which is the only bit executeBindings tests, so the label text gets set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit and the only one this binding uses.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 15 is accepted; any other id returns false.
            case 15 :
                setConfig((co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager.FiltersConfiguration) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setConfig(co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager.FiltersConfiguration Config) {
        // Only stores the configuration, with no dirty bit or rebind, so setting it changes no
        // view.
        this.mConfig = Config;
    }
    public co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager.FiltersConfiguration getConfig() {
        return mConfig;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a later invalidateAll sets a fresh bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // The label is constant, so it is applied only on full invalidation.
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView1, co.galtefen.alsma.presentation.resouces.SR.filter_text);
        }
    }

    public static LayoutFiltersLayoutManagerBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFiltersLayoutManagerBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutFiltersLayoutManagerBinding)android.databinding.DataBindingUtil.<LayoutFiltersLayoutManagerBinding>inflate(inflater, co.galtefen.R.layout.layout_filters_layout_manager, root, attachToRoot, bindingComponent);
    }
    public static LayoutFiltersLayoutManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFiltersLayoutManagerBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind and its tag check.
        return bind(inflater.inflate(co.galtefen.R.layout.layout_filters_layout_manager, null, false), bindingComponent);
    }
    public static LayoutFiltersLayoutManagerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFiltersLayoutManagerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not match this layout and reports the tag that was
        // actually found.
        if (!"layout/layout_filters_layout_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFiltersLayoutManagerBinding(bindingComponent, view);
    }
}
