/*
 * Binds the "all days" agenda calendar row: one AbsTextView gets a fixed text, caps that depend on
 * whether an item is set, and a checked state. Setters set bit 0x1 for the item, 0x2 for checked
 * and 0x4 for a full rebind, then request a rebind. executeBindings takes and clears the bits
 * under a lock, then updates only the view properties tied to the bits it took. The null-check
 * results are stored in fields so a later block in the same pass can read them.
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
import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemListAgendaCalendarAllBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final AbsTextView text1;
    private AgendaFilterParameter mItem;
    private boolean mChecked;
    /**
     * Starts at -1 so every bit is set before the first pass; invalidateAll later sets only 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemListAgendaCalendarAllBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text1 = (AbsTextView) bindings[0];
        this.text1.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 64:
                setItem((AgendaFilterParameter) variable);
                return true;
            case 11:
                // The Boolean is unboxed into the boolean parameter, so passing null for id 11
                // throws NullPointerException.
                setChecked((Boolean) variable);
                return true;
        }
        return false;
    }

    public void setItem(AgendaFilterParameter Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    public AgendaFilterParameter getItem() {
        return mItem;
    }

    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public boolean getChecked() {
        return mChecked;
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
        final AgendaFilterParameter item = mItem;
        final boolean checked = mChecked;
        // Mask 0x5 matches an item change or a full rebind; the item is only null-checked here and
        // its contents are never read.
        if ((dirtyFlags & 0x5L) != 0) {

            {
                // read item == null
                itemJavaLangObjectNull = (item) == (null);
                // read item != null
                itemJavaLangObjectNotNull = !itemJavaLangObjectNull;
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The text comes from a fixed resource and no variable changes it, so it is set only
            // on a full rebind.
            BindingAdapters.setText(this.text1, SR.all_days_text);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // setAllCaps exists only from API 14, so older builds skip it. For example, a non-null
            // item turns caps on and a null item turns them off.
            if (getBuildSdkInt() >= 14) {
                this.text1.setAllCaps(itemJavaLangObjectNotNull);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Mask 0x6 matches a checked change or a full rebind, so the checked state is pushed
            // on either.
            this.text1.setChecked(checked);
        }
    }
    // item != null
    private boolean itemJavaLangObjectNotNull;
    // item == null
    private boolean itemJavaLangObjectNull;

    public static ItemListAgendaCalendarAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListAgendaCalendarAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemListAgendaCalendarAllBinding>inflate(inflater, R.layout.item_list_agenda_calendar_all, root, attachToRoot, bindingComponent);
    }

    public static ItemListAgendaCalendarAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListAgendaCalendarAllBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_list_agenda_calendar_all, null, false), bindingComponent);
    }

    public static ItemListAgendaCalendarAllBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListAgendaCalendarAllBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_list_agenda_calendar_all_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemListAgendaCalendarAllBinding(bindingComponent, view);
    }
}
