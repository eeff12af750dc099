/*
 * Binds a menu configuration to a horizontal scroll view that wraps a linear menu container,
 * giving the scroll view the style's background color and the configuration's padding. Callers
 * build the binding with the inflate or bind factories, then pass a configuration through
 * setMenuConfiguration or setVariable with id 83. Each setter call, and each observed change of
 * the configuration, sets a bit in mDirtyFlags and asks the base class for a rebind.
 * executeBindings later takes and clears those bits and pushes the values to the view, and every
 * read or write of the dirty word is synchronized on the binding.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class LayoutTopMenuLayoutManagerBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the menu_container id to slot 1 of the bindings array; the scroll view is the root,
     * lands in slot 0 and needs no entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.menu_container, 1);
    }
    public final android.widget.LinearLayout menuContainer;
    public final android.widget.HorizontalScrollView scrollableView;
    private co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration mMenuConfiguration;
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll replaces it
     * with 0x2; bit 0x1 marks the configuration as changed and 0x2 forces a full rebind.
     */
    private  long mDirtyFlags = -1L;

    public LayoutTopMenuLayoutManagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which setMenuConfiguration fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Asks for two slots: the root scroll view at 0 and the menu container at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.menuContainer = (android.widget.LinearLayout) bindings[1];
        this.scrollableView = (android.widget.HorizontalScrollView) bindings[0];
        // Clears the layout tag used while mapping, so the scroll view's tag is free once bound.
        this.scrollableView.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which runs with a null configuration: background color 0 and
        // null padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit; executeBindings tests the mask 0x3, so this bit
                // alone rebinds both background and padding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether set by invalidateAll, the setter or a field change, stays
            // pending until executeBindings clears the word.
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
            // 83 is the menuConfiguration id, the same id passed to notifyPropertyChanged; any
            // other id returns false, telling the caller the variable isn't part of this layout.
            case 83 :
                setMenuConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMenuConfiguration(co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration MenuConfiguration) {
        // Observes the new configuration on slot 0, so its property changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, MenuConfiguration);
        this.mMenuConfiguration = MenuConfiguration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that property 83 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    public co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration getMenuConfiguration() {
        return mMenuConfiguration;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuConfiguration(co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration MenuConfiguration, int fieldId) {
        // Only fieldId 0, the catch-all property id, marks the configuration dirty; returning true
        // makes the base class schedule a rebind.
        switch (fieldId) {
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
            // Takes and clears the flags inside the lock, so a change that arrives during the pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass works from one configuration even if the setter
        // runs in the meantime.
        co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration menuConfiguration = mMenuConfiguration;
        int menuStyleBackgroundColor = 0;
        android.graphics.Rect padding = null;
        co.galtefen.alsma.presentation.model.MenuStyle menuStyle = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null configuration leaves menuStyle and padding null and the color 0, so the
                // view is reset rather than failing.
                if (menuConfiguration != null) {
                    // read menuConfiguration.menuStyle
                    menuStyle = menuConfiguration.getMenuStyle();
                    // read menuConfiguration.padding
                    padding = menuConfiguration.getPadding();
                }


                // Example: a configuration with a null menuStyle but a padding Rect leaves the
                // color at 0 while the padding is still applied.
                if (menuStyle != null) {
                    // read menuConfiguration.menuStyle.backgroundColor
                    menuStyleBackgroundColor = menuStyle.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Color 0 is fully transparent, so without a style the scroll view gets a transparent
            // background.
            this.scrollableView.setBackgroundColor(menuStyleBackgroundColor);
            // Hands the Rect, which may be null, to CustomDataBindingAdapter.setPadding.
            CustomDataBindingAdapter.setPadding(this.scrollableView, padding);
        }
    }
    /* flag mapping
        flag 0 (0x1L): menuConfiguration
        flag 1 (0x2L): null
    flag mapping end*/
    public static LayoutTopMenuLayoutManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTopMenuLayoutManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, so this cast relies on the
        // layout_top_menu_layout_manager resource.
        return (LayoutTopMenuLayoutManagerBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.layout_top_menu_layout_manager, root, attachToRoot, bindingComponent);
    }
    public static LayoutTopMenuLayoutManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTopMenuLayoutManagerBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then hands the view to bind for the tag
        // check.
        return bind(inflater.inflate(co.galtefen.R.layout.layout_top_menu_layout_manager, null, false), bindingComponent);
    }
    public static LayoutTopMenuLayoutManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutTopMenuLayoutManagerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout_top_menu_layout_manager marker tag; any other view,
        // including one with a null tag, throws a RuntimeException that shows the tag found.
        if (!"layout/layout_top_menu_layout_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTopMenuLayoutManagerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): menuConfiguration
        flag 1 (0x2L): null
    flag mapping end*/
}
