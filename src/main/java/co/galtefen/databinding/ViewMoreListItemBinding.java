/*
 * Binds a list item whose root is a single text view to an optional click listener.
 * setClickListener stores the listener, sets bit 0x1 and schedules a rebind. executeBindings then
 * wraps the listener in a reusable OnClickListenerImpl and sets it on the text view, or sets null
 * when there is none.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ViewMoreListItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // No views are kept only by id; the root is the one bound view.
        sViewsWithIds = null;
    }
    
    public final AbsTextView text;
    
    private long mDirtyFlags = -1L;
    
    private View.OnClickListener mClickListener;
    private OnClickListenerImpl mWrappedClickListener;
    
    public ViewMoreListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root text view at index 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text = ((AbsTextView) bindings[0]);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 marks a full rebind; bit 0x1 marks a new click listener.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only the click listener is settable here; any other id returns false.
            case 13 :
                setClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        android.view.View.OnClickListener clickListenerAndMWrappedClickListenerMboundView0AndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener leaves the local null, so the text view's listener is replaced with
            // null rather than with a wrapper.
            if (clickListener != null) {
                // Reuse a single wrapper instance around the current listener
                clickListenerAndMWrappedClickListenerMboundView0AndroidViewViewOnClickListener = (((mWrappedClickListener == null) ? (mWrappedClickListener = new OnClickListenerImpl()) : mWrappedClickListener).setValue(clickListener));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on a listener change or a full rebind, and it always sets the value computed
            // above, null included.
            this.text.setOnClickListener(clickListenerAndMWrappedClickListenerMboundView0AndroidViewViewOnClickListener);
        }
    }
    public static ViewMoreListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewMoreListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewMoreListItemBinding)DataBindingUtil.<ViewMoreListItemBinding>inflate(inflater, R.layout.view_more_list_item, root, attachToRoot, bindingComponent);
    }
    public static ViewMoreListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViewMoreListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_more_list_item, null, false), bindingComponent);
    }
    public static ViewMoreListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewMoreListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, or a RuntimeException naming the found tag is
        // thrown.
        if (!"layout/view_more_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMoreListItemBinding(bindingComponent, view);
    }
    /**
     * Wraps a listener so that one instance can be kept across rebinds while its target changes
     * through setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null value, so a wrapper without a target is never handed to the
            // view.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Delegates each click to whichever listener was last passed to setValue.
            this.value.onClick(arg0);
        }
    }
}
