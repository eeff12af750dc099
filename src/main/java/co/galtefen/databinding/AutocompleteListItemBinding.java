/*
 * Holds the views of one autocomplete list row: a root LinearLayout and two AbsTextView children,
 * text and subline, which are found by their ids rather than by binding tags. An
 * AutocompleteListItem and an IClickableClickListener can be supplied through setVariable or the
 * setters and read back through the getters. Dirty flags are raised by invalidateAll or by an item
 * field change and are cleared by executeBindings under the same lock. The static inflate and bind
 * methods all end in the constructor.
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
import android.widget.LinearLayout;

import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class AutocompleteListItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Puts the two ids in slots 1 and 2 of the bindings array, which is where the constructor
        // reads text and subline.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.text, 1);
        sViewsWithIds.put(co.galtefen.R.id.subline, 2);
    }

    private long mDirtyFlags = -1L;

    private final LinearLayout mboundView0;

    public final AbsTextView subline;

    public final AbsTextView text;

    private AutocompleteListItem mItem;

    private IClickableClickListener mClickListener;

    public AutocompleteListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count of one observed local field matches the single local field id 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; text and subline are located by id and their tags are
        // left untouched.
        this.mboundView0.setTag(null);
        this.subline = (AbsTextView) bindings[2];
        this.text = (AbsTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-rebind bit here, above the 0x1 bit that onChangeItem sets.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 64 :
                setItem((AutocompleteListItem) variable);
                break;
            case 13 :
                setClickListener((IClickableClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(@Nullable AutocompleteListItem item) {
        // Only the field is stored; no dirty bit is set and no rebind is requested, so this call
        // alone does not schedule a pass.
        this.mItem = item;
    }
    @Nullable
    public AutocompleteListItem getItem() {
        return mItem;
    }
    public void setClickListener(@Nullable IClickableClickListener clickListener) {
        this.mClickListener = clickListener;
    }
    @Nullable
    public IClickableClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((AutocompleteListItem) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the item dirty with bit 0x1 and returns true so a rebind follows; any other
     * field id returns false and reports no change.
     */
    private boolean onChangeItem(AutocompleteListItem Item, int fieldId) {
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
        // nothing in this layout is bound; only the pending flags are cleared
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together keeps hasPendingBindings false after the
            // pass, until invalidateAll or onChangeItem sets a bit again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AutocompleteListItemBinding)DataBindingUtil.<AutocompleteListItemBinding>inflate(inflater, co.galtefen.R.layout.autocomplete_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AutocompleteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row root is detached and is not attached anywhere by
        // this call.
        return bind(inflater.inflate(co.galtefen.R.layout.autocomplete_list_item, null, false), bindingComponent);
    }
    @NonNull
    public static AutocompleteListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AutocompleteListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the view is not the root of an autocomplete_list_item layout, for example a
        // row inflated from a different layout, before any field is assigned.
        if (!"layout/autocomplete_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AutocompleteListItemBinding(bindingComponent, view);
    }
}
