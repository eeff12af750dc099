/*
 * Holds the image and name views of the speaker item layout, found by resource id, and binds no
 * variables. The constructor maps the views, clears the root's tag and calls invalidateAll. The
 * pass that follows only resets the dirty flags, since there is nothing to write. Callers reach it
 * through the static inflate overloads or through bind, which first checks the root's layout tag.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * One speaker of an agenda item: picture and name. No variables; the agenda holders fill both
 * views themselves.
 */
public class ItemSpeakerBinding extends ViewDataBinding {
    public final ImageView itemSpeakerImage;
    public final AbsTextView itemSpeakerName;
    private final LinearLayout mboundView0;
    /**
     * Starts at all bits set, so the binding reports pending work until its first pass has run.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
    // Children are found by resource id, not by tag. The number given with each id is that child's
    // slot in the bindings array, with the root at 0.
    sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_speaker_image, 1);
        sViewsWithIds.put(R.id.item_speaker_name, 2);
    }

    public ItemSpeakerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two children at the indexes given in sViewsWithIds.
        Object[] bindings =
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemSpeakerImage =  ((ImageView) bindings[1]);
        this.itemSpeakerName =  ((AbsTextView) bindings[2]);
        // Only the root is matched by its binding tag, so only the root's tag is cleared; the
        // children were found by id.
        this.mboundView0 =  ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one pass; it writes nothing, but it brings mDirtyFlags to 0 so
        // hasPendingBindings turns false.
        invalidateAll();
    }

    @Override
    public void  invalidateAll() {
        synchronized(this) {
            // There is no variable bit, so 0x1 only marks that a pass is pending.
            mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean  hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean  setVariable(int variableId, Object variable) {

        // No variables are declared, so every id is rejected.
        boolean variableSet = false;
        return variableSet;
    }

    /**
     * With no observable fields there is nothing to react to, so every change report is declined.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // The only effect is resetting the pending state under the lock; no view is written here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ItemSpeakerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSpeakerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding made for this layout typed as ViewDataBinding, and
        // the cast gives it back its own type.
        return (ItemSpeakerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.item_speaker, root, attachToRoot, bindingComponent);
    }
    public static ItemSpeakerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSpeakerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes through bind so the tag check applies.
        return bind(inflater.inflate(co.galtefen.R.layout.item_speaker, null, false), bindingComponent);
    }
    public static ItemSpeakerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSpeakerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one without a tag, throws before any view is mapped.
        if (!"layout/item_speaker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSpeakerBinding(bindingComponent, view);
    }
}
