/*
 * Binds one read-only list row: it maps three inflated views, holds an item, a click listener and
 * an icon, and pushes them into the views. Each setter ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock, then updates only the
 * views whose mask matches. The item is also observed at slot 0, so its own change notifications
 * reach onFieldChange and set finer bits. A click on the root reaches _internalCallbackOnClick,
 * which hands the current item to the listener.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FormViewListItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Null means there are no included layouts and no extra id-only views, so mapBindings fills
     * only the binding slots.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView text1;
    @NonNull
    private final android.widget.RelativeLayout boundRoot;
    @NonNull
    private final co.galtefen.alsma.presentation.view.text.AbsTextView labelView;
    // variables
    private co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem mItem;
    private co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ItemsAdapter.OnItemClickListener mClickListener;
    private Drawable mIcon;

    // Listener Stubs
    private final android.view.View.OnClickListener clickCallback;
    // dirty flag
    private  long mDirtyFlags = -1;

    public FormViewListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; only slot 0, the item registered in
        // setItem, is ever used.
        super(bindingComponent, root, 1);
        // mapBindings fills an array of 3 slots from the root; slots 0, 2 and 1 are cast below to
        // the root layout, labelView and text1, so the casts depend on that slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        this.boundRoot.setTag(null);

        this.labelView = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.labelView.setTag(null);

        this.text1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.text1.setTag(null);

        setRootTag(root);
        // listeners
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Starting with just 0x20 set is enough for a complete first pass, because every mask
        // tested in executeBindings includes 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses no work: 0x20 alone passes every mask, so any
                // bits already pending are covered.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 64, 13 and 60 go to setItem, setClickListener and setIcon; any other id returns
        // false to show the variable was not applied.
        if (64 == variableId) {
            setItem((co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem) variable);
        }
        else if (13 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ItemsAdapter.OnItemClickListener) variable);
        }
        else if (60 == variableId) {
            setIcon((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem Item) {
        // Moves the slot-0 observer from the previous item to this one, so later property changes
        // of the new item arrive in onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in both the value mask 0x29 and the label mask 0x31, so a new item
            // refreshes both texts but not the icon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem getItem() {
        return mItem;
    }
    public void setClickListener(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ItemsAdapter.OnItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // No mask in executeBindings contains 0x2; the listener is read at click time, so this
            // bit only marks a pending rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ItemsAdapter.OnItemClickListener getClickListener() {
        return mClickListener;
    }
    public void setIcon(@Nullable Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            // Bit 0x4 passes only mask 0x24, so a new icon touches only labelView's drawables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public Drawable getIcon() {
        return mIcon;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id reports no change and causes no rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeItem((co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem Item, int fieldId) {
        // Field 0 marks the whole item dirty. Id 68 sets 0x10, which only the label mask 0x31
        // tests, and 134 sets 0x8, which only the value mask 0x29 tests. For example, a change
        // with id 68 re-reads getLabel but leaves text1 alone. True asks the base class for a
        // rebind, and unknown ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 68: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 134: {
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
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during this pass
            // sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both strings stay null when no item is bound, so both text views are then cleared.
        java.lang.String itemValue = null;
        co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item = mItem;
        co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ItemsAdapter.OnItemClickListener clickListener = mClickListener;
        java.lang.String itemLabel = null;
        Drawable icon = mIcon;

        // 0x29 is 0x20|0x8|0x1. A rebind after setItem (0x1) reads getValue, but one after setIcon
        // alone (0x4) skips it.
        if ((dirtyFlags & 0x29L) != 0) {

                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only a full invalidation passes this test, so the single clickCallback is attached
            // after construction and then reused.
            this.boundRoot.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The icon is set as both the right and the end drawable of labelView; a null icon
            // sets both to null.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.labelView, icon);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.labelView, icon);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ListItemViewHolder.setLabeledText(this.labelView, itemLabel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.text1, itemValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickListener
        co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.ItemsAdapter.OnItemClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // item
        co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item = mItem;



        // mItem is read when the click happens, so the listener receives the item bound at that
        // moment, which may be null; with no listener the click is ignored.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onItemClick(item);
        }
    }
    @NonNull
    public static FormViewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflate and bind overloads only supply the default component, or a fixed layout, and
        // then delegate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FormViewListItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.form_view_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FormViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the detached view.
        return bind(inflater.inflate(co.galtefen.R.layout.form_view_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static FormViewListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's root tag is accepted; any other tag,
        // including null, throws.
        if (!"layout/form_view_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormViewListItemBinding(bindingComponent, view);
    }
}
