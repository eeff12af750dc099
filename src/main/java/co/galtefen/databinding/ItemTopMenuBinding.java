/*
 * Binds a menu item's name, a menu configuration's look and a selected state onto one root text
 * view, and passes clicks on that view to the configuration's click listener. Each setter stores
 * its value, sets a bit in mDirtyFlags under the object lock and requests a rebind. The
 * configuration is also registered as an observed field, so its own change notices can set the
 * same bit through onFieldChange. executeBindings takes and clears the bits and writes each group
 * of view properties only when that group's bit, or the full-refresh bit 0x8, is set.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;

/**
 * Implements the listener that the OnClickListener built in the constructor calls back into.
 */
public class ItemTopMenuBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView0;
    // variables
    private co.galtefen.alsma.data.model.MenuItem mItem;
    private co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration mMenuConfiguration;
    private boolean mSelected;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    public ItemTopMenuBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 gives a single observed-field slot, slot 0, which setMenuConfiguration fills
        // through updateRegistration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 1);
        // Sets just 0x8, which falls inside all four masks in executeBindings, so the first pass
        // writes every property and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            setItem((co.galtefen.alsma.data.model.MenuItem) variable);
        }
        else if (83 == variableId) {
            setMenuConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration) variable);
        }
        else if (105 == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.data.model.MenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Nullable
    public co.galtefen.alsma.data.model.MenuItem getItem() {
        return mItem;
    }
    public void setMenuConfiguration(@Nullable co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration MenuConfiguration) {
        // Moves observation slot 0 to the new configuration before storing it, so notices from the
        // old one stop reaching this binding. A null argument only drops the old registration.
        updateRegistration(0, MenuConfiguration);
        this.mMenuConfiguration = MenuConfiguration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Nullable
    public co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration getMenuConfiguration() {
        return mMenuConfiguration;
    }
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    public boolean getSelected() {
        return mSelected;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, and it holds the configuration; any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuConfiguration(co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration MenuConfiguration, int fieldId) {
        // Only field id 0 marks the configuration dirty and returns true. Any other field id
        // returns false and leaves the flags as they are.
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
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final co.galtefen.alsma.data.model.MenuItem item = mItem;
        // These defaults reach the view when the configuration or its style is null: size 0f, a
        // null color list, a null background and all caps off.
        float menuConfigurationTextSize = 0f;
        android.content.res.ColorStateList menuConfigurationMenuStyleTextColorSelector = null;
        final co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration menuConfiguration = mMenuConfiguration;
        boolean menuConfigurationMenuStyleTextAllCaps = false;
        android.graphics.drawable.Drawable menuConfigurationItemBackgroundDrawable = null;
        co.galtefen.alsma.presentation.model.MenuStyle menuConfigurationMenuStyle = null;
        final boolean selected = mSelected;
        java.lang.String itemName = null;
        // 0xa means item or full refresh. A null item leaves itemName null, so the text is
        // cleared.
        if ((dirtyFlags & 0xaL) != 0 && item != null) {
            itemName = item.getName();
        }
        // 0x9 means configuration or full refresh. The style is read only from a non-null
        // configuration, and the colors and caps flag only from a non-null style.
        if ((dirtyFlags & 0x9L) != 0) {
            if (menuConfiguration != null) {
                menuConfigurationTextSize = menuConfiguration.getTextSize();
                menuConfigurationItemBackgroundDrawable = menuConfiguration.getItemBackgroundDrawable();
                menuConfigurationMenuStyle = menuConfiguration.getMenuStyle();
            }
            if (menuConfigurationMenuStyle != null) {
                menuConfigurationMenuStyleTextColorSelector = menuConfigurationMenuStyle.getTextColorSelector();
                menuConfigurationMenuStyleTextAllCaps = menuConfigurationMenuStyle.isTextAllCaps();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, menuConfigurationItemBackgroundDrawable);
            this.mboundView0.setTextColor(menuConfigurationMenuStyleTextColorSelector);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.mboundView0, menuConfigurationTextSize);
            // setAllCaps exists from API level 14, so older builds skip this call.
            if(getBuildSdkInt() >= 14) {
                this.mboundView0.setAllCaps(menuConfigurationMenuStyleTextAllCaps);
            }
        }
        // Only the full-refresh bit attaches the listener, since mCallback21 never changes after
        // the constructor.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback21);
        }
        // For example, after setItem alone the flags are 0x2. Then 0x2 & 0xa is nonzero, so the
        // text is set, while 0x2 & 0x9 and 0x2 & 0xc are 0, so the look and the selection stay.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemName);
        }
        // 0xc means selected or full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setSelected(selected);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        final co.galtefen.alsma.data.model.MenuItem item = mItem;
        // menuConfiguration
        final co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager.TopMenuConfiguration menuConfiguration = mMenuConfiguration;
        // menuConfiguration != null
        final boolean menuConfigurationJavaLangObjectNull = menuConfiguration != null;
        // menuConfigurationMenuItemClickListener
        final co.galtefen.alsma.presentation.controllers.IMenuItemClickListener menuConfigurationMenuItemClickListener = menuConfigurationJavaLangObjectNull ? menuConfiguration.getMenuItemClickListener() : null;


        // The fields are read at click time, not taken from the last binding pass. Nothing happens
        // when the configuration or its listener is null, while a null item is passed on
        // unchanged.
        if ((menuConfigurationMenuItemClickListener != null)&&(menuConfigurationJavaLangObjectNull)) {
            menuConfigurationMenuItemClickListener.onMenuItemClick(item);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTopMenuBinding) DataBindingUtil.inflate(inflater, R.layout.item_top_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTopMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the view goes through bind, which checks its tag.
        return bind(inflater.inflate(R.layout.item_top_menu, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTopMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTopMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_top_menu_0; any other tag, or none, throws
        // RuntimeException.
        if (!"layout/item_top_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTopMenuBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): menuConfiguration
        flag 1 (0x2L): item
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
    flag mapping end*/
}
