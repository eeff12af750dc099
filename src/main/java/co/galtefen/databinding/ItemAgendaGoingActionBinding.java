/*
 * Binds one agenda item, an optional action and a click listener onto a row made of a clickable
 * LinearLayout, a checkable image and a checkable text view. Each setter stores its value, sets
 * one bit in mDirtyFlags and asks for a rebind. The item is also observed, so its own change
 * events set bits through onFieldChange. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. A click on the row reads the current item, action
 * and listener and forwards them to onActionClick.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class ItemAgendaGoingActionBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no extra id-only views, so
        // mapBindings finds all three views by their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final co.galtefen.alsma.presentation.view.CheckableImageView mboundView1;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    // variables
    @Nullable
    private IAgendaItem mItem;
    @Nullable
    private co.galtefen.alsma.data.models.view.AlsmaActivity mAction;
    @Nullable
    private IActivityClickListener mActionClickListener;
    /**
     * Bits are 0x1 item, 0x2 action, 0x4 click listener, 0x8 item scheduleItemId and 0x10 full
     * refresh. Starting with every bit set means the first pass counts as dirty.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemAgendaGoingActionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable fields this binding tracks; only the item is
        // registered, as local field 0.
        super(bindingComponent, root, 1);
        // Collects the three views tagged in the layout, in index order 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are found, so they no longer act as binding markers.
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x10 is part of every mask checked in
                // executeBindings, so it alone refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pending rebind, including a listener-only change (0x4)
            // that updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false, so the caller can tell the variable does not belong to this layout.
        if (64 == variableId) {
            setItem((IAgendaItem) variable);
        }
        else if (2 == variableId) {
            setAction((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else if (3 == variableId) {
            setActionClickListener((IActivityClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable IAgendaItem Item) {
        // Registers the item as observed field 0. Later changes on it then reach onFieldChange,
        // and a replaced item stops being observed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Nullable
    public IAgendaItem getItem() {
        return mItem;
    }
    public void setAction(@Nullable co.galtefen.alsma.data.models.view.AlsmaActivity Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public co.galtefen.alsma.data.models.view.AlsmaActivity getAction() {
        return mAction;
    }
    public void setActionClickListener(@Nullable IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((IAgendaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(IAgendaItem Item, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals that the whole object changed, so it is handled like a new item.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // item.scheduleItemId changed
            case 100: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a setter called while binding sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemScheduleItemIdJavaLangStringNull = false;
        int int0Item_going_color = 0;
        int actionNullViewGONEViewVISIBLE = 0;
        boolean actionNull = false;
        // variables
        IAgendaItem item = mItem;
        co.galtefen.alsma.data.models.view.AlsmaActivity action = mAction;
        IActivityClickListener actionClickListener = mActionClickListener;
        java.lang.String itemScheduleItemId = null;
        android.graphics.drawable.Drawable mboundView0Item_going_action_bgBooleanTrueItem_going_action_bg_selectedItem_going_action_bg = null;

        // 0x19 covers a new item, a scheduleItemId change or a full refresh. Example:
        // scheduleItemId "a" gives true, so the going color, the selected background and checked
        // views follow. A null item or null id gives false, so the image is tinted transparent,
        // the plain background is used and both views are unchecked.
        if ((dirtyFlags & 0x19L) != 0) {



                // With a null item the id stays null, so the row shows the not-going state.
                if (item != null) {
                    // read item.scheduleItemId
                    itemScheduleItemId = item.getScheduleItemId();
                }


                // read item.scheduleItemId != null
                itemScheduleItemIdJavaLangStringNull = (itemScheduleItemId) != (null);
            if((dirtyFlags & 0x19L) != 0) {
                if(itemScheduleItemIdJavaLangStringNull) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read item.scheduleItemId != null ? @color/item_agenda_going_color : @android:color/transparent
                int0Item_going_color = itemScheduleItemIdJavaLangStringNull ? getColorFromResource(mboundView1, R.color.item_agenda_going_color) : getColorFromResource(mboundView1, android.R.color.transparent);
                // read item.scheduleItemId != null ? @drawable/item_agenda_going_action_bg_selected : @drawable/item_agenda_going_action_bg
                mboundView0Item_going_action_bgBooleanTrueItem_going_action_bg_selectedItem_going_action_bg = itemScheduleItemIdJavaLangStringNull ? getDrawableFromResource(mboundView0, R.drawable.item_agenda_going_action_bg_selected) : getDrawableFromResource(mboundView0, R.drawable.item_agenda_going_action_bg);
        }


        // 0x12 covers a new action or a full refresh; a changed item alone leaves visibility
        // untouched.
        if ((dirtyFlags & 0x12L) != 0) {
                // read action == null
                actionNull = (action) == (null);
             if((dirtyFlags & 0x12L) != 0) {
                 if(actionNull) {
                         dirtyFlags |= 0x400L;
                 }
                 else {
                         dirtyFlags |= 0x200L;
                 }
             }


                // read action == null ? View.GONE : View.VISIBLE
                actionNullViewGONEViewVISIBLE = ((actionNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x19L) != 0) {

                // All four writes share the 0x19 test because they derive from the same null check
                // on scheduleItemId.
                ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Item_going_action_bgBooleanTrueItem_going_action_bg_selectedItem_going_action_bg);
                CustomDataBindingAdapter.setImageViewColorFilter(this.mboundView1, int0Item_going_color);
                this.mboundView1.setChecked(itemScheduleItemIdJavaLangStringNull);
                this.mboundView2.setChecked(itemScheduleItemIdJavaLangStringNull);
        }
        // Only a full refresh reaches this, so the click listener and the fixed text are set once
        // rather than on every item change.
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener instance is created once in the constructor. It calls back into
            // _internalCallbackOnClick, which reads the variables at click time, so later setter
            // calls need no re-registration.
            this.mboundView0.setOnClickListener(mCallback1);
            BindingAdapters.setText(this.mboundView2, SR.going_text);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView0.setVisibility(actionNullViewGONEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        IAgendaItem item = mItem;
        // action
        co.galtefen.alsma.data.models.view.AlsmaActivity action = mAction;
        // actionClickListener
        IActivityClickListener actionClickListener = mActionClickListener;
        // actionClickListener != null
        boolean actionClickListenerJavaLangObjectNull = false;



        // Without a listener the click is silently ignored. Item and action are passed as they
        // are, so either may be null.
        actionClickListenerJavaLangObjectNull = (actionClickListener) != (null);
        if (actionClickListenerJavaLangObjectNull) {


            actionClickListener.onActionClick(item, action);
        }
    }
    @NonNull
    public static ItemAgendaGoingActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaGoingActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which finds this class from the layout and attaches to
        // root when attachToRoot is true.
        return (ItemAgendaGoingActionBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.item_agenda_going_action, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAgendaGoingActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaGoingActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against a parent,
        // then validates and wraps it through bind.
        return bind(inflater.inflate(co.galtefen.R.layout.item_agenda_going_action, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAgendaGoingActionBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaGoingActionBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's root tag; a view from any other layout fails fast here
        // instead of failing on a wrong cast in the constructor.
        if (!"layout/item_agenda_going_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAgendaGoingActionBinding(bindingComponent, view);
    }
}
