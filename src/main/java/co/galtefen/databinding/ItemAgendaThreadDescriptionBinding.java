/*
 * Binds an agenda row layout that shows an item's brief text, a fixed more-info label and an
 * included going-action layout, and makes the whole row clickable. Setters record dirty bits and
 * request a rebind. executeBindings then clears the bits under the lock, writes the brief,
 * forwards item, activity and action listener into the included binding, and runs that binding.
 * The click listener is not pushed into any view: the row's single click callback reads the
 * current listener and item on each tap. The item is observed, so its property changes also
 * refresh the brief.
 */
package co.galtefen.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemAgendaThreadDescriptionBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root index 0 includes the going-action layout into slot 3 of a four-slot bindings array;
        // no view is found by id alone, so sViewsWithIds stays null.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_agenda_going_action"},
            new int[] {3},
            new int[] {co.galtefen.R.layout.item_agenda_going_action});
        sViewsWithIds = null;
    }
    // views
    public final AbsTextView info;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView moreInfo;
    // variables
    private IAgendaItem mItem;
    private IClickableClickListener mClickListener;
    private AlsmaActivity mActivity;
    private IActivityClickListener mActionClickListener;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bits: 0x1 item, 0x2 included binding, 0x4 click listener, 0x8 activity, 0x10 action
     * listener, 0x20 full refresh; starting at -1 sets every bit, so the first pass skips nothing.
     */
    private long mDirtyFlags = -1L;
    public final ItemAgendaGoingActionBinding schedulabeImage;

    public ItemAgendaThreadDescriptionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves two observed-object slots: slot 0 for the item and slot 1 for the included
        // binding, as onFieldChange expects.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.info = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.info.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreInfo = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.moreInfo.setTag(null);
        this.schedulabeImage = (ItemAgendaGoingActionBinding) bindings[3];
        setContainedBinding(this.schedulabeImage);
        setRootTag(root);
        // listeners
        mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask of executeBindings, and it is the only bit that attaches
                // the click callback and sets the label text.
                mDirtyFlags = 0x20L;
        }
        schedulabeImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (schedulabeImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id; an unknown id sets nothing and returns false.
        boolean variableSet = true;
            if (64 == variableId) {
                setItem((IAgendaItem) variable);
            }
            else if (13 == variableId) {
                setClickListener((IClickableClickListener) variable);
            }
            else if (4 == variableId) {
                setActivity((AlsmaActivity) variable);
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
        // Moves the observer in slot 0 to the new item, so the item's own property changes reach
        // onChangeItem.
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
    public void setClickListener(@Nullable IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No view depends on the click listener: the click callback reads mClickListener when
            // a tap happens, so a new listener takes effect on the next tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public IClickableClickListener getClickListener() {
        return mClickListener;
    }
    public void setActivity(@Nullable AlsmaActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public AlsmaActivity getActivity() {
        return mActivity;
    }
    public void setActionClickListener(@Nullable IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
        // Routes a change by registration slot; true means the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((IAgendaItem) object, fieldId);
            case 1 :
                return onChangeSchedulabeImage((ItemAgendaGoingActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(IAgendaItem Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets the same bit as setItem, so a property change inside the item makes
                        // the brief be read again.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSchedulabeImage(ItemAgendaGoingActionBinding SchedulabeImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Reading and clearing happen in one locked step, so setters called during the pass
            // mark work for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IAgendaItem item = mItem;
        java.lang.String itemBrief = null;
        IClickableClickListener mClickListener = this.mClickListener;
        AlsmaActivity activity = mActivity;
        IActivityClickListener actionClickListener = mActionClickListener;

        // Example: setItem(null) sets 0x1, the brief stays null and the info text is cleared, and
        // the included binding also receives null.
        if ((dirtyFlags & 0x21L) != 0) {

                    if (item != null) {
                        // read item.brief
                        itemBrief = item.getBrief();
                    }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.info, itemBrief);
            this.schedulabeImage.setItem(item);
        }
        // These steps depend on no variable, so they run only on a full refresh: the first pass or
        // after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback23);
            BindingAdapters.setText(this.moreInfo, SR.more_info_text);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.schedulabeImage.setAction(activity);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.schedulabeImage.setActionClickListener(actionClickListener);
        }
        // Runs the included binding's pass now, so the forwarded values show in the same frame as
        // this row.
        executeBindingsOn(schedulabeImage);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        // localize variables for thread safety
        // clickListener
        IClickableClickListener clickListener = mClickListener;
        // item
        IAgendaItem item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // With no listener set, the tap is ignored; otherwise the listener receives the item as it
        // is now bound, which may be null. sourceId is not checked because this binding creates
        // only one callback.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onItemClick(item);
        }
    }

    public static ItemAgendaThreadDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgendaThreadDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAgendaThreadDescriptionBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.item_agenda_thread_description, root, attachToRoot, bindingComponent);
    }
    public static ItemAgendaThreadDescriptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgendaThreadDescriptionBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds through the tag check.
        return bind(inflater.inflate(co.galtefen.R.layout.item_agenda_thread_description, null, false), bindingComponent);
    }
    public static ItemAgendaThreadDescriptionBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgendaThreadDescriptionBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag does not name this layout fails here with a RuntimeException before any
        // cast.
        if (!"layout/item_agenda_thread_description_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAgendaThreadDescriptionBinding(bindingComponent, view);
    }
}
