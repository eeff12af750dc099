/*
 * Binds one agenda thread tab to an IAgendaItem, a checked flag, a checked background and a click
 * listener; the tab is a single AbsTextView that is also the layout root. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and updates only the view properties whose inputs changed. The item is registered as
 * an observable, so its change notices also mark it dirty. Clicks go through one shared callback,
 * which hands the item to whatever listener is set when the click happens.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class ItemAgendaThreadTabBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * One bit per input: 0x1 item, 0x2 checkedBg, 0x4 checked, 0x8 clickListener, 0x10 full
     * rebind. It starts at -1 (all bits) until the constructor's invalidateAll narrows it to 0x10.
     * Every read or write of it holds the lock on this.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final AbsTextView mTabView;
    private boolean mChecked;
    @Nullable
    private Drawable mCheckedBg;
    @Nullable
    private AgendaThreadsTabsViewHolder.ItemClickListener mClickListener;
    @Nullable
    private IAgendaItem mItem;
    @NonNull
    private final View.OnClickListener mCallback;

    public ItemAgendaThreadTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the count of observed local fields; slot 0 is the one setItem
        // registers the item in.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root is the only mapped view, so bindings[0] is the tab text view itself.
        this.mTabView = (AbsTextView) bindings[0];
        // Clears the layout marker tag before setRootTag tags the root with this binding.
        this.mTabView.setTag(null);
        setRootTag(root);
        // A single callback object serves every click; its source id 1 is what
        // _internalCallbackOnClick receives.
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them. Every mask tested in
            // executeBindings contains 0x10, so the next pass rebinds the text, background, font
            // and click listener.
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
            case 11 :
                setChecked((boolean) variable);
                break;
            case 12:
                setCheckedBg((Drawable) variable);
                break;
            case 13:
                setClickListener((AgendaThreadsTabsViewHolder.ItemClickListener) variable);
                break;
            case 64:
                setItem((IAgendaItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCheckedBg(@Nullable Drawable checkedBg) {
        this.mCheckedBg = checkedBg;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable 
    public Drawable getCheckedBg() {
        return mCheckedBg;
    }

    public void setItem(@Nullable IAgendaItem item) {
        // Registers the item as observable slot 0 before storing it, so later change notices from
        // the item reach onFieldChange.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Nullable 
    public IAgendaItem getItem() {
        return mItem;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public boolean getChecked() {
        return mChecked;
    }

    public void setClickListener(@Nullable AgendaThreadsTabsViewHolder.ItemClickListener clickListener) {
        // Bit 0x8 is set here, but no mask in executeBindings tests it. The click callback reads
        // mClickListener at click time, so a new listener takes effect with no view update.
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable 
    public AgendaThreadsTabsViewHolder.ItemClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item, is observed. Returning true tells the base class that something
        // was marked dirty, so it schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((IAgendaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(IAgendaItem Item, int fieldId) {
        // Only field id 0 marks the item dirty; any other field id returns false and leaves the
        // tab text unchanged.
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
            // Copies and clears the flags under one lock. A setter running during this pass then
            // sets fresh bits for another pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable checkedBg = mCheckedBg;
        co.galtefen.alsma.data.model.agenda.IAgendaItem item = mItem;
        java.lang.String itemName = null;
        boolean checked = mChecked;
        android.graphics.drawable.Drawable checkedCheckedBg = null;
        co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder.ItemClickListener clickListener = mClickListener;
        java.lang.String tabViewAndroidStringMedium = null;

        // 0x11 means the item changed or a full rebind is due; a null item leaves itemName null.
        if ((dirtyFlags & 0x11L) != 0) {
            if (item != null) {
                // read item.name
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
                // The branch bits 0x20 and 0x40 go onto the local copy only and never reach
                // mDirtyFlags.
                if((dirtyFlags & 0x16L) != 0) {
                    if(checked) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            // read checked ? checkedBg : null
            checkedCheckedBg = (checked) ? checkedBg : null;
        }
        if ((dirtyFlags & 0x14L) != 0) {
                if((dirtyFlags & 0x14L) != 0) {
                    if(checked) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            // read (checked) ? bold : medium font
            tabViewAndroidStringMedium = ((checked) ? this.mTabView.getResources().getString(R.string.bold) : this.mTabView.getResources().getString(R.string.medium));
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ViewBindingAdapter.setBackground(this.mTabView, checkedCheckedBg);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is attached only on a full rebind, and the constructor's invalidateAll
            // ensures one such pass.
            this.mTabView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.mTabView, itemName);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The checked state and the font share the 0x14 mask, so a change to checked always
            // updates both together.
            this.mTabView.setChecked(checked);
            CustomDataBindingAdapter.setFont(this.mTabView, tabViewAndroidStringMedium);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickListener
        co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaThreadsTabsViewHolder.ItemClickListener clickListener = mClickListener;
        // item
        co.galtefen.alsma.data.model.agenda.IAgendaItem item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;

        // Reads the listener and the item at click time. With no listener the click is ignored,
        // while a null item is passed on unchanged.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {

            clickListener.onThreadTabItemClick(item);
        }
    }
    @NonNull
    public static ItemAgendaThreadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaThreadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, so the root can be attached to the given parent.
        return (ItemAgendaThreadTabBinding)DataBindingUtil.<ItemAgendaThreadTabBinding>inflate(inflater, co.galtefen.R.layout.item_agenda_thread_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAgendaThreadTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaThreadTabBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check still runs.
        return bind(inflater.inflate(co.galtefen.R.layout.item_agenda_thread_tab, null, false), bindingComponent);
    }
    @NonNull
    public static ItemAgendaThreadTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemAgendaThreadTabBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // The root tag must name this layout. Any other view throws, and a view with no tag gives
        // the message "view tag isn't correct on view:null".
        if (!"layout/item_agenda_thread_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAgendaThreadTabBinding(bindingComponent, view);
    }
}
