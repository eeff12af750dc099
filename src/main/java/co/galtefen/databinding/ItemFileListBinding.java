/*
 * Binds the item_file_list layout to a FileItem variable and exposes the image view and the root
 * frame layout as public fields. The inflate and bind overloads fill in the default
 * DataBindingComponent when none is given, and bind(View, DataBindingComponent) checks the root's
 * layout tag before calling the constructor. The constructor maps the views, attaches this binding
 * to the root and calls invalidateAll, so a first pass is pending from the start. Dirty flags are
 * a bitmask guarded by synchronizing on this: executeBindings reads and clears it, and
 * hasPendingBindings tests it.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;

public class ItemFileListBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only file_image_view gets an index here (1). Index 0 is the root, so mapBindings is
        // asked for 2 slots.
        sViewsWithIds.put(R.id.file_image_view, 1);
    }
    // views
    public final android.widget.ImageView fileImageView;
    public final android.widget.FrameLayout fileParentView;
    // variables
    private co.galtefen.alsma.data.model.FileItem mItem;

    /**
     * Starts as -1, with every bit set, so a binding counts as pending even before invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemFileListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // bindings[0] is the tagged root and bindings[1] is the view registered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.fileImageView = (android.widget.ImageView) bindings[1];
        this.fileParentView = (android.widget.FrameLayout) bindings[0];
        // Clears the layout marker from the frame after mapping. setRootTag then stores this
        // binding on the root view.
        this.fileParentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so only bit 0x2, the unnamed all-invalid bit in the flag
            // mapping below, remains set.
            mDirtyFlags = 0x2L;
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
            // 64 is the id for the item variable. Any other id leaves the binding unchanged and
            // returns false.
            if (64 == variableId) {
                setItem((co.galtefen.alsma.data.model.FileItem) variable);
            }
        else {
            variableSet = false;
        }
        return variableSet;
    }

        public void setItem(co.galtefen.alsma.data.model.FileItem Item) {
        this.mItem = Item;
        }
        public co.galtefen.alsma.data.model.FileItem getItem() {
            return mItem;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the observed item. In onChangeItem, fieldId 0 means the whole
                // object changed, and that sets bit 0x1.
                return onChangeItem((co.galtefen.alsma.data.model.FileItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.FileItem Item, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one synchronized block means a change that arrives
            // during the pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemFileListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFileListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemFileListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.item_file_list, root, attachToRoot, bindingComponent);
    }
    public static ItemFileListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFileListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.galtefen.R.layout.item_file_list, null, false), bindingComponent);
    }
    public static ItemFileListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFileListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_file_list_0. A view from any other layout fails
        // here with a RuntimeException that names its tag.
        if (!"layout/item_file_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFileListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
