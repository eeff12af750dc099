/*
 * Finds the nine views of form_view_person_header and exposes eight of them as public fields, with
 * the root kept private. No values are bound: setVariable accepts no id and executeBindings only
 * clears the dirty mask, so callers fill these views through the fields themselves. The static
 * inflate and bind methods build instances, and bind checks the root tag first.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FormViewPersonHeaderBinding extends ViewDataBinding {
    public final ImageView actiivty;
    public final View activitiesBorder;
    public final AbsTextView boldLine;
    public final ImageView chatActivity;
    private final ConstraintLayout mboundView0;
    public final CheckableImageView onlineIndicator;
    public final AbsTextView subLine;
    public final View subSeparator;
    public final ImageView userImage;

    /**
     * Only bit 0x1 is ever set; starting at -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array so mapBindings can find these views by
     * id; the slots match the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
    sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_image, 1);
        sViewsWithIds.put(R.id.online_indicator, 2);
        sViewsWithIds.put(R.id.bold_line, 3);
        sViewsWithIds.put(R.id.sub_line, 4);
        sViewsWithIds.put(R.id.activities_border, 5);
        sViewsWithIds.put(R.id.chat_activity, 6);
        sViewsWithIds.put(R.id.sub_separator, 7);
        sViewsWithIds.put(R.id.actiivty, 8);
    }

    public FormViewPersonHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, 0 for the root and 1 to 8 from the id map.
        Object[] bindings =
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.actiivty =  ((ImageView) bindings[8]);

        this.activitiesBorder =  ((View) bindings[5]);

        this.boldLine =  ((AbsTextView) bindings[3]);

        this.chatActivity =  ((ImageView) bindings[6]);

        this.mboundView0 =  ((ConstraintLayout) bindings[0]);

        // Only the root's tag is cleared; the other views are found by id, not by binding tag.
        this.mboundView0.setTag(null);

        this.onlineIndicator =  ((CheckableImageView) bindings[2]);

        this.subLine =  ((AbsTextView) bindings[4]);

        this.subSeparator =  ((View) bindings[7]);

        this.userImage =  ((ImageView) bindings[1]);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void  invalidateAll() {
        synchronized(this) {
            // Sets the single bit this class uses, which makes hasPendingBindings true until the
            // next pass.
            mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean  hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean  setVariable(int variableId, Object variable) {

        // Returns false for every id, since the layout declares no values.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the mask is the whole pass: it makes hasPendingBindings false and applies
        // nothing to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FormViewPersonHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewPersonHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FormViewPersonHeaderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.form_view_person_header, root, attachToRoot, bindingComponent);
    }
    public static FormViewPersonHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and passes through bind, which validates the root tag.
     */
    public static FormViewPersonHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.galtefen.R.layout.form_view_person_header, null, false), bindingComponent);
    }
    public static FormViewPersonHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewPersonHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from any other layout throws RuntimeException with the tag it found.
        if (!"layout/form_view_person_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormViewPersonHeaderBinding(bindingComponent, view);
    }
}
