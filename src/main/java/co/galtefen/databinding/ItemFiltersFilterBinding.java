/*
 * Binds the item_filters_filter layout to an IFilterParameter and a DeleteFilterClickListener. It
 * shows the filter's name in the text view and makes the image view a delete button. Each setter
 * stores its value, sets its dirty bit under a lock on this, notifies its property id and requests
 * a rebind. executeBindings then copies and clears the bits and updates only the views whose bits
 * are set. Clicks on the image go through mCallback13 into _internalCallbackOnClick with source id
 * 1, which reads the current item and listener at click time rather than at bind time.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ItemFiltersFilterBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ids registered, mapBindings fills its three slots from tagged views only.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;
    private final android.widget.ImageView mboundView2;
    // variables
    private co.galtefen.alsma.data.model.filter.IFilterParameter mItem;
    private co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener mDelClickListener;
    // listeners
    private final android.view.View.OnClickListener mCallback13;

    /**
     * Starts as -1, with every bit set, so the binding is pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1;

    public ItemFiltersFilterBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields, which matches onFieldChange returning false for every
        // change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the all-invalid bit. On a full pass it refreshes the text (mask 0x5) and also
            // attaches the click listener (mask 0x4).
            mDirtyFlags = 0x4L;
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
            // 64 selects the item and 21 selects the delete listener. Other ids return false
            // without touching the flags.
            if (64 == variableId) {
                setItem((co.galtefen.alsma.data.model.filter.IFilterParameter) variable);
            }
            else if (21 == variableId) {
                setDelClickListener((co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener) variable);
            }
        else {
            variableSet = false;
        }
        return variableSet;
    }

        public void setItem(co.galtefen.alsma.data.model.filter.IFilterParameter Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that property 64 changed. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(64);
        super.requestRebind();
        }
        public co.galtefen.alsma.data.model.filter.IFilterParameter getItem() {
            return mItem;
        }
        public void setDelClickListener(co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener DelClickListener) {
            this.mDelClickListener = DelClickListener;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings. The listener is read at click time, so
            // swapping it needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
        }
        public co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener getDelClickListener() {
            return mDelClickListener;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener delClickListener = mDelClickListener;
        co.galtefen.alsma.data.model.filter.IFilterParameter item = mItem;

        // Mask 0x5 joins the item bit and the all-invalid bit. After setItem alone, dirtyFlags is
        // 0x1, and 0x1 & 0x5 = 0x1, so the text refreshes. After setDelClickListener alone, 0x2 &
        // 0x5 = 0, so the text is skipped. A null item leaves itemName null, and that null is what
        // gets set as the text.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
        }
        // Only a full invalidation reattaches the listener, because mCallback13 itself never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback13);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

		co.galtefen.alsma.presentation.adapter.holder.FilterItemViewHolder.DeleteFilterClickListener delClickListener = mDelClickListener;
		co.galtefen.alsma.data.model.filter.IFilterParameter item = mItem;
		// delClickListener != null
		boolean delClickListenerJavaLangObjectNull = false;

		// Without a listener the click does nothing. When a listener is set, it receives the item
		// even if the item is null.
		delClickListenerJavaLangObjectNull = (delClickListener) != (null);
		if (delClickListenerJavaLangObjectNull) {
			delClickListener.onDeleteClick(item);
		}
    }

    public static ItemFiltersFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFiltersFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemFiltersFilterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.item_filters_filter, root, attachToRoot, bindingComponent);
    }
    public static ItemFiltersFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFiltersFilterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.galtefen.R.layout.item_filters_filter, null, false), bindingComponent);
    }
    public static ItemFiltersFilterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFiltersFilterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_filters_filter_0. Any other view fails with a
        // RuntimeException that names its tag.
        if (!"layout/item_filters_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFiltersFilterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): delClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
