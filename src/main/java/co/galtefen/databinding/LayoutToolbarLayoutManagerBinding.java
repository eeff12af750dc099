/*
 * Binds the background of the ToolbarHolder root view to the style held in a
 * ToolbarLayoutManager.ToolbarConfiguration. setToolbarConfiguration stores the configuration,
 * sets dirty bit 0x1 and requests a rebind; invalidateAll sets the full-refresh bit 0x2.
 * executeBindings applies the background when either bit is set. The background is read through
 * configuration, then style, then its background, and null at any step gives a null background.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;

public class LayoutToolbarLayoutManagerBinding extends ViewDataBinding {

    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final ToolbarHolder toolbarHolder;

    private ToolbarLayoutManager.ToolbarConfiguration mToolbarConfiguration;

    public LayoutToolbarLayoutManagerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // One slot is mapped; slot 0 is the ToolbarHolder whose background is bound, and its
        // binding tag is cleared once captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        this.toolbarHolder = (ToolbarHolder) bindings[0];
        this.toolbarHolder.setTag(null);

        setRootTag(root);

        // With no configuration set, the first pass hands a null background to the view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }

        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {

        switch (variableId) {

            case 126: {
                setToolbarConfiguration((ToolbarLayoutManager.ToolbarConfiguration) variable);
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the configuration reference is tracked, and its style is read only during a pass with
     * bit 0x1 or 0x2 set, so a style change inside the same configuration object reaches the view
     * only after this setter or invalidateAll runs again.
     */
    public void setToolbarConfiguration(ToolbarLayoutManager.ToolbarConfiguration ToolbarConfiguration) {
        this.mToolbarConfiguration = ToolbarConfiguration;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfiguration() {
        return mToolbarConfiguration;
    }

    /**
     * The constructor passes 0 observable fields to super, so no field change is handled here and
     * false is returned for every call.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.graphics.drawable.Drawable toolbarConfigurationToolbarStyleBackground = null;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration = mToolbarConfiguration;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle toolbarConfigurationToolbarStyle = null;

        // A null configuration or a null style leaves the background null; for example a
        // configuration whose getToolbarStyle returns null ends in setBackground(holder, null).
        if ((dirtyFlags & 0x3) != 0) {



                if (toolbarConfiguration != null) {
                    // read toolbarConfiguration.toolbarStyle
                    toolbarConfigurationToolbarStyle = toolbarConfiguration.getToolbarStyle();
                }


                if (toolbarConfigurationToolbarStyle != null) {
                    // read toolbarConfiguration.toolbarStyle.background
                    toolbarConfigurationToolbarStyleBackground = toolbarConfigurationToolbarStyle.getBackground();
                }
        }
        if ((dirtyFlags & 0x3) != 0) {

            // The background is passed on even when null, so clearing the configuration also
            // clears the holder's background.
            ViewBindingAdapter.setBackground(this.toolbarHolder, toolbarConfigurationToolbarStyleBackground);
        }
    }

    public static LayoutToolbarLayoutManagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarLayoutManagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutToolbarLayoutManagerBinding) android.databinding.DataBindingUtil.<LayoutToolbarLayoutManagerBinding>inflate(inflater, co.galtefen.R.layout.layout_toolbar_layout_manager, root, attachToRoot, bindingComponent);
    }

    public static LayoutToolbarLayoutManagerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarLayoutManagerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent and then uses bind, so the same root tag check applies
        // as for an existing view.
        return bind(inflater.inflate(co.galtefen.R.layout.layout_toolbar_layout_manager, null, false), bindingComponent);
    }

    public static LayoutToolbarLayoutManagerBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarLayoutManagerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's root tag is rejected with a RuntimeException
        // that includes the tag found.
        if (!"layout/layout_toolbar_layout_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutToolbarLayoutManagerBinding(bindingComponent, view);
    }
}
