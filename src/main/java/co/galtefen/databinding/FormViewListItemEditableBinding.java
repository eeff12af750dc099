/*
 * Binds one editable list row with two text fields and a remove button, and keeps the item's label
 * and value in sync in both directions. setItem and setRemoveListener OR a bit into mDirtyFlags
 * and schedule a rebind. executeBindings takes and clears those bits and writes only the views
 * whose mask matches. Edits typed into label and text1 flow back through the two
 * InverseBindingListener fields into setLabel and setValue on the current item. A press on the
 * minus image reaches _internalCallbackOnClick, which passes the item to the remove listener.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FormViewListItemEditableBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.EditText label;
    @NonNull
    public final android.widget.EditText text1;
    @NonNull
    private final android.widget.RelativeLayout boundRoot;
    @NonNull
    public final android.widget.ImageView minus;
    // variables
    private co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem mItem;
    private co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.EditableListItemViewHolder.RemoveClickListener mRemoveListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener labelTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.label
            //         is item.setLabel((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(label);
            // item
            co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setLabel((java.lang.String) callbackArg_0);
            }
        }
    };
    /**
     * Same as the label listener, but for text1: the text goes to setValue. A later field 134
     * report sets 0x8, which the value mask 0x19 tests.
     */
    private android.databinding.InverseBindingListener text1TextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.value
            //         is item.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(text1);
            // item
            co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setValue((java.lang.String) callbackArg_0);
            }
        }
    };

    // Listener Stubs
    private final android.view.View.OnClickListener clickCallback;
    // dirty flag
    private  long mDirtyFlags = -1;

    public FormViewListItemEditableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: slot 0, the item registered in setItem.
        super(bindingComponent, root, 1);
        // mapBindings fills 4 slots; the casts below take slot 0 as the root, 1 as minus, 2 as
        // label and 3 as text1.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.label = (android.widget.EditText) bindings[2];
        this.label.setTag(null);

        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        this.boundRoot.setTag(null);

        this.minus = (android.widget.ImageView) bindings[1];
        this.minus.setTag(null);

        this.text1 = (android.widget.EditText) bindings[3];
        this.text1.setTag(null);

        setRootTag(root);
        // listeners
        clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Only 0x10 is set here, and it is part of every mask (0x19, 0x15, 0x10), so the first
        // pass writes every view and installs the hints, watchers and click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every mask, so overwriting any pending bits loses nothing.
                mDirtyFlags = 0x10L;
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
        // Ids 64 and 99 go to setItem and setRemoveListener; any other id returns false, meaning
        // this layout did not take it.
        if (64 == variableId) {
            setItem((co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem) variable);
        }
        else if (99 == variableId) {
            setRemoveListener((co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.EditableListItemViewHolder.RemoveClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem Item) {
        // Drops the observer from the previous item and adds it to this one, so the new item's
        // change notifications arrive in onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // 0x1 is in both the value mask 0x19 and the label mask 0x15, so a new item refreshes
            // both fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem getItem() {
        return mItem;
    }
    public void setRemoveListener(@Nullable co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.EditableListItemViewHolder.RemoveClickListener RemoveListener) {
        this.mRemoveListener = RemoveListener;
        synchronized(this) {
            // No mask contains 0x2; the remove listener is read only when minus is pressed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    public co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.EditableListItemViewHolder.RemoveClickListener getRemoveListener() {
        return mRemoveListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeItem((co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem Item, int fieldId) {
        // Id 0 marks the whole item dirty. Id 68 sets 0x4, which only the label mask 0x15 tests,
        // and 134 sets 0x8, which only the value mask 0x19 tests. For example, a 134 report
        // refreshes text1 but not label. Other ids return false, so no rebind is requested.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 68: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // Taking and zeroing the flags together keeps bits set by a concurrent setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both strings remain null when no item is bound, and the later setText calls then clear
        // the fields.
        java.lang.String itemValue = null;
        co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item = mItem;
        co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.EditableListItemViewHolder.RemoveClickListener removeListener = mRemoveListener;
        java.lang.String itemLabel = null;

        // 0x19 is 0x10|0x8|0x1: only a full pass, a new item or a field 134 report re-reads
        // getValue.
        if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.value
                    itemValue = item.getValue();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                }
        }
        // This runs only on a full invalidation, so hints, watchers and the minus click listener
        // are installed once after construction, not on every item change.
        if ((dirtyFlags & 0x10L) != 0) {

            // The label hint comes from SR.label_text through BindingAdapters.setHint, and text1
            // below gets SR.type_here the same way.
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.label, co.galtefen.alsma.presentation.resouces.SR.label_text);
            // The three text-change callbacks are null, so the watcher only reports through
            // labelTextAttrChanged, which writes edits back into the item.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.label, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, labelTextAttrChanged);
            this.minus.setOnClickListener(clickCallback);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.text1, co.galtefen.alsma.presentation.resouces.SR.type_here);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.text1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, text1TextAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Bit 0x4 from a field 68 report or 0x1 from setItem brings the label here; bit 0x8
            // alone does not.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemLabel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.text1, itemValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        co.galtefen.alsma.data.model.form.data.model.multilangual.ILocaleLabeledFormDataItem item = mItem;
        // removeListener
        co.galtefen.alsma.presentation.fragment.universal.form.ListFormView.EditableListItemViewHolder.RemoveClickListener removeListener = mRemoveListener;
        // removeListener != null
        boolean removeListenerJavaLangObjectNull = false;



        // mItem is read at press time and passed on even if null; with no remove listener the
        // press is ignored.
        removeListenerJavaLangObjectNull = (removeListener) != (null);
        if (removeListenerJavaLangObjectNull) {




            removeListener.onRemoveClick(item);
        }
    }
    @NonNull
    public static FormViewListItemEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewListItemEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the editable row layout and lets DataBindingUtil create the binding for it.
        return (FormViewListItemEditableBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.form_view_list_item_editable, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FormViewListItemEditableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewListItemEditableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the tag and binds.
        return bind(inflater.inflate(co.galtefen.R.layout.form_view_list_item_editable, null, false), bindingComponent);
    }
    @NonNull
    public static FormViewListItemEditableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewListItemEditableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag other than this layout's root tag, or a null tag, throws instead of binding the
        // wrong views.
        if (!"layout/form_view_list_item_editable_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormViewListItemEditableBinding(bindingComponent, view);
    }
}
