/*
 * Binds one bottom-menu entry to a MenuItem, a menu configuration, a notification count and a
 * selected flag. The entry is a RelativeLayout root holding a label and a count badge. Setters
 * store a value, set its bit in mDirtyFlags and request a rebind. executeBindings takes and clears
 * the bits and rewrites only the views whose inputs changed. The configuration is registered as an
 * observable and is read again on each click to find the menu item click listener.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class ItemBottomMenuBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * One bit per input: 0x1 menuConfiguration, 0x2 item, 0x4 selected, 0x8 notificationCount,
     * 0x10 full rebind. It starts at -1 until invalidateAll in the constructor sets it to 0x10.
     * Every access holds the lock on this.
     */
    private long mDirtyFlags = -1;
    @Nullable
    public final AbsTextView chatMessagesIndicator;
    @Nullable
    public final AbsTextView itemView;
    @NonNull
    private final RelativeLayout mRootLayout;
    @Nullable
    private MenuItem mItem;
    @Nullable
    private BottomMenuLayoutManager.BottomMenuConfiguration mMenuConfiguration;
    private int mNotificationCount;
    private boolean mSelected;
    @NonNull
    private final View.OnClickListener mCallback;

    public ItemBottomMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Three views are mapped: index 0 is the root layout, 1 is the label and 2 is the badge.
        // The 1 passed to super is the single observed field, which is the configuration.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.chatMessagesIndicator = (AbsTextView) bindings[2];
        this.chatMessagesIndicator.setTag(null);
        this.itemView = (AbsTextView) bindings[1];
        this.itemView.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // A single callback object serves every click on the root; its source id 1 reaches
        // _internalCallbackOnClick.
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask used in executeBindings contains 0x10, so this forces the badge, label,
            // font and click listener to be rebound on the next pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 64 :
                setItem((MenuItem) variable);
                break;
            case 83 :
                setMenuConfiguration((BottomMenuLayoutManager.BottomMenuConfiguration) variable);
                break;
            case 91 :
                setNotificationCount((int) variable);
                break;
            case 105 :
                setSelected((boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(@Nullable MenuItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Nullable 
    public MenuItem getItem() {
        return mItem;
    }

    public void setMenuConfiguration(@Nullable BottomMenuLayoutManager.BottomMenuConfiguration menuConfiguration) {
        // Only the configuration is registered, at slot 0. Its bit 0x1 is in no mask of
        // executeBindings, because the click handler reads mMenuConfiguration when each click
        // happens.
        updateRegistration(0, menuConfiguration);
        this.mMenuConfiguration = menuConfiguration;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Nullable 
    public BottomMenuLayoutManager.BottomMenuConfiguration getMenuConfiguration() {
        return mMenuConfiguration;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    public boolean getSelected() {
        return mSelected;
    }

    public void setNotificationCount(int notificationCount) {
        // Bit 0x8, together with 0x10, forms the 0x18 mask that drives both the badge text and its
        // visibility.
        this.mNotificationCount = notificationCount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    public int getNotificationCount() {
        return mNotificationCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; a true result tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuConfiguration((BottomMenuLayoutManager.BottomMenuConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuConfiguration(BottomMenuLayoutManager.BottomMenuConfiguration MenuConfiguration, int fieldId) {
        // Only field id 0 marks the configuration dirty; any other field id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            // Copies and clears the flags under one lock, so changes that arrive during this pass
            // set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int countZeroViewVISIBLEINVISIBLE = 0;
        java.lang.String textViewandroidStringMedium = null;
        java.lang.String itemName = null;
        boolean selected = mSelected;
        java.lang.String chatMessagesIndicatorStringValueOfNotificationCount = null;
        co.galtefen.alsma.data.model.MenuItem item = mItem;
        co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager.BottomMenuConfiguration menuConfiguration = mMenuConfiguration;
        int notificationCount = mNotificationCount;

        // The branch bits 0x100 (count is zero) and 0x80 (count is nonzero) go onto the local copy
        // only.
        if ((dirtyFlags & 0x18L) != 0) {
            if(notificationCount == 0) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A null item leaves itemName null, and that null is what the label receives.
            if (item != null) {
                // read item.name
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                if((dirtyFlags & 0x14L) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            // read (selected) ? medium : regular font
            textViewandroidStringMedium = ((selected) ? this.itemView.getResources().getString(R.string.medium) : this.itemView.getResources().getString(R.string.regular));
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // read String.valueOf(notificationCount)
            chatMessagesIndicatorStringValueOfNotificationCount = java.lang.String.valueOf(notificationCount);
            // read notificationCount == 0 ? View.GONE : View.VISIBLE
            countZeroViewVISIBLEINVISIBLE = ((notificationCount == 0) ? 8 : 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The text and the visibility are set under the same mask, so the badge never shows a
            // stale count.
            TextViewBindingAdapter.setText(this.chatMessagesIndicator, chatMessagesIndicatorStringValueOfNotificationCount);
            this.chatMessagesIndicator.setVisibility(countZeroViewVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.itemView, itemName);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Selection state and font change together under 0x14. For example, setSelected(true)
            // sets 0x4, which matches 0x14 but not 0x12 or 0x18, so only the label's checked state
            // and font are rebound.
            this.itemView.setChecked(selected);
            CustomDataBindingAdapter.setFont(this.itemView, textViewandroidStringMedium);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is attached to the whole root layout, and only on a full rebind.
            this.mRootLayout.setOnClickListener(mCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        co.galtefen.alsma.data.model.MenuItem item = mItem;
        // menuConfiguration != null
        boolean menuConfigurationJavaLangObjectNull = false;
        // menuConfiguration.getMenuItemClickListener()
        IMenuItemClickListener menuConfigurationGetMenuItemClickListener = null;
        // menuConfiguration.getMenuItemClickListener() != null
        boolean menuConfigurationMenuItemClickListenerJavaLangObjectNull = false;
        // menuConfiguration
        co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager.BottomMenuConfiguration menuConfiguration = mMenuConfiguration;

        // Both the configuration and its listener are checked for null when the click happens, so
        // a missing one drops the click. The item is passed on even when it is null.
        menuConfigurationJavaLangObjectNull = (menuConfiguration) != (null);
        if (menuConfigurationJavaLangObjectNull) {

            menuConfigurationGetMenuItemClickListener = menuConfiguration.getMenuItemClickListener();

            menuConfigurationMenuItemClickListenerJavaLangObjectNull = (menuConfigurationGetMenuItemClickListener) != (null);
            if (menuConfigurationMenuItemClickListenerJavaLangObjectNull) {

                menuConfigurationGetMenuItemClickListener.onMenuItemClick(item);
            }
        }
    }
    @NonNull
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, so the root can be attached to the given parent.
        return (ItemBottomMenuBinding)DataBindingUtil.<ItemBottomMenuBinding>inflate(inflater, co.galtefen.R.layout.item_bottom_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and then calls bind, which runs the tag check.
        return bind(inflater.inflate(co.galtefen.R.layout.item_bottom_menu, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBottomMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBottomMenuBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // The root tag must name this layout. Any other tag, including none, throws a
        // RuntimeException that shows the tag found.
        if (!"layout/item_bottom_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBottomMenuBinding(bindingComponent, view);
    }
}
