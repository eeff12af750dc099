/*
 * Binds one tree row of the item_hierarchy_view_holder layout to a TreeItem, a selection-mode
 * flag, a holder and four click listeners. Each setter stores its value, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose inputs changed. The TreeItem is observed, so its own
 * change notifications reach onFieldChange and set bits the same way. Clicks on the root,
 * checkbox, icon and action button go through numbered callbacks into _internalCallbackOnClick,
 * which reads the listener fields at click time.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener;
import co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemHierarchyViewHolderBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-update bits: 0x1 tree item, 0x2 explore listener, 0x4 toggle listener, 0x8 pick
     * listener, 0x10 holder, 0x20 selection mode, 0x40 item click listener, 0x80 a picked-state
     * change reported by the item, 0x100 full rebind. The field starts as all ones and is replaced
     * by 0x100 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final ImageView button1;
    public final CheckableImageView checkbox;
    public final ImageView icon;
    private final ConstraintLayout mboundView0;
    private final AbsTextView mboundView4;

    private IExploreMoreClickListener mExploreListener;

    /**
     * Callback ids select cases in _internalCallbackOnClick: mCallback31 is id 1 on the root,
     * mCallback32 id 2 on the checkbox, mCallback33 id 3 on the icon, mCallback34 id 4 on button1.
     */
    private final View.OnClickListener mCallback32;

    private final View.OnClickListener mCallback31;

    private final View.OnClickListener mCallback33;

    private final View.OnClickListener mCallback34;

    private TreeViewHolder.ToggleCollapseClickListener mToggleListener;

    private TreeItem mTreeItem;

    private IPickableClickListener mPickClickListener;

    private TreeViewHolder mHolder;

    private boolean mSelectionMode;

    private IClickableClickListener mItemClickListener;


    public ItemHierarchyViewHolderBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed fields; the tree item is the only one, registered as
        // local field 0 in setTreeItem.
        super(bindingComponent, root, 1);
        // The five bound views land in slots 0 to 4, and the casts below depend on that order:
        // root 0, checkbox 1, icon 2, button1 3, text view 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.button1 = (ImageView) bindings[3];
        this.button1.setTag(null);
        this.checkbox = (CheckableImageView) bindings[1];
        this.checkbox.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (AbsTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 2);
        mCallback31 = new OnClickListener(this, 1);
        mCallback33 = new OnClickListener(this, 3);
        mCallback34 = new OnClickListener(this, 4);
        // Marking everything dirty makes the first executeBindings attach the click listeners and
        // fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning rather than ORing is enough, because 0x100 is part of every mask that
                // executeBindings tests, so it covers all individual bits.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or item change until the next executeBindings resets the flags
            // to zero.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Routes a binding-variable id to its typed setter; an unknown id returns false and changes
     * nothing. A value of the wrong type throws ClassCastException, and case 106 unboxes, so a
     * null there throws NullPointerException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 32 :
                setExploreListener((IExploreMoreClickListener) variable);
                break;
            case 124 :
                setToggleListener((TreeViewHolder.ToggleCollapseClickListener) variable);
                break;
            case 129 :
                setTreeItem((TreeItem) variable);
                break;
            case 93 :
                setPickClickListener((IPickableClickListener) variable);
                break;
            case 59 :
                setHolder((TreeViewHolder) variable);
                break;
            case 106 :
                setSelectionMode((Boolean) variable);
                break;
            case 65 :
                setItemClickListener((IClickableClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Each setter follows the same pattern: store the value, set its bit under the lock, notify
     * property observers, then request a rebind. Bit 0x2 is in mask 0x123, so a new explore
     * listener recomputes button1's visibility.
     */
    public void setExploreListener(IExploreMoreClickListener ExploreListener) {
        this.mExploreListener = ExploreListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public IExploreMoreClickListener getExploreListener() {
        return mExploreListener;
    }
    /**
     * Bit 0x4 is in no mask that executeBindings tests. The toggle listener is read only when the
     * icon is clicked, so no view needs refreshing.
     */
    public void setToggleListener(TreeViewHolder.ToggleCollapseClickListener ToggleListener) {
        this.mToggleListener = ToggleListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    public TreeViewHolder.ToggleCollapseClickListener getToggleListener() {
        return mToggleListener;
    }
    public void setTreeItem(TreeItem TreeItem) {
        // Registering before storing moves the observer from the previous item to this one as
        // local field 0. Later changes inside the item then arrive through onFieldChange.
        updateRegistration(0, TreeItem);
        this.mTreeItem = TreeItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    public TreeItem getTreeItem() {
        return mTreeItem;
    }
    /**
     * As with the toggle listener, bit 0x8 updates no view; the pick listener is read in the
     * checkbox click case.
     */
    public void setPickClickListener(IPickableClickListener PickClickListener) {
        this.mPickClickListener = PickClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    public IPickableClickListener getPickClickListener() {
        return mPickClickListener;
    }
    /**
     * Bit 0x10 likewise updates no view; the holder is only passed to the toggle listener on icon
     * clicks.
     */
    public void setHolder(TreeViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public TreeViewHolder getHolder() {
        return mHolder;
    }
    /**
     * Bit 0x20 belongs to masks 0x123, 0x121 and 0x120. A mode change therefore refreshes
     * button1's visibility, the text typeface and the checkbox visibility, but not the checked
     * state.
     */
    public void setSelectionMode(boolean SelectionMode) {
        this.mSelectionMode = SelectionMode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    public boolean getSelectionMode() {
        return mSelectionMode;
    }
    /**
     * Bit 0x40 updates no view; the listener is read when the root is clicked.
     */
    public void setItemClickListener(IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the tree item, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTreeItem((TreeItem) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole item dirty (0x1). Id 95 sets only 0x80, which appears only in
     * masks 0x1a1 and 0x181, so just the checkbox's checked state is refreshed. Any other field id
     * is ignored and returns false.
     */
    private boolean onChangeTreeItem(TreeItem TreeItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter called during this pass
        // sets fresh bits for the next rebind instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener exploreListener = mExploreListener;
        co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.ToggleCollapseClickListener toggleListener = mToggleListener;
        boolean treeItemPicked = false;
        co.galtefen.alsma.data.model.TreeItem treeItem = mTreeItem;
        java.lang.String treeItemName = null;
        co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;
        co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder holder = mHolder;
        boolean selectionMode = mSelectionMode;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        boolean hasExploreListener = false;
        boolean hasActionView = false;
        Typeface typeface = null;
        int showActionViewVISIBLEGone = 0;
        int selectionModeVISIBLEGone = 0;


        // Mask 0x123 covers tree item, explore listener, selection mode and full rebind, which are
        // the inputs to button1's visibility. The local bit 0x1000 records that a listener exists
        // and gates the action-view check below.
        if ((dirtyFlags & 0x123L) != 0) {
                if (exploreListener != null) {
                    hasExploreListener = true;
                }
            if ((dirtyFlags & 0x123L) != 0) {
                if (hasExploreListener) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // isPicked is read when the item, its picked state or everything changed; getName only for
        // a new item or a full rebind. A null item leaves picked false and the name null.
        if ((dirtyFlags & 0x1a1L) != 0) {
                if ((dirtyFlags & 0x181L) != 0) {
                        if (treeItem != null) {
                            treeItemPicked = treeItem.isPicked();
                        }
                }
                if ((dirtyFlags & 0x101L) != 0) {
                        if (treeItem != null) {
                            treeItemName = treeItem.getName();
                        }
                }
        }
        if ((dirtyFlags & 0x121L) != 0) {
            if (((dirtyFlags & 0x120L) != 0)) {
                if (selectionMode) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // The typeface depends on both the item and the mode, so mask 0x121 recomputes it even
            // when the item is null.
            typeface = co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.provideTypeface(getRoot().getContext(), treeItem, selectionMode);
            if (((dirtyFlags & 0x120L) != 0)) {
                selectionModeVISIBLEGone = (selectionMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // the action view state is only needed when an explore listener is set
        if ((dirtyFlags & 0x1000L) != 0) {
            if (((dirtyFlags & 0x120L) != 0)) {
                if (selectionMode) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // This is reached only when an explore listener exists; otherwise hasActionView stays
            // false.
            hasActionView = co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.hasActionView(treeItem, selectionMode);
        }
        if ((dirtyFlags & 0x123L) != 0) {
                // Example: with a listener set and hasActionView true, button1 becomes VISIBLE.
                // With no listener it is GONE whatever the item is.
                boolean showActionView = hasExploreListener ? hasActionView : false;
            if ((dirtyFlags & 0x123L) != 0) {
                if (showActionView) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                showActionViewVISIBLEGone = (showActionView) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x100L) != 0) {

            // The callback objects never change and read the current fields on each click, so
            // attaching them once per full rebind is enough.
            this.button1.setOnClickListener(mCallback34);
            this.checkbox.setOnClickListener(mCallback32);
            this.icon.setOnClickListener(mCallback33);
            this.mboundView0.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0x123L) != 0) {

            this.button1.setVisibility(showActionViewVISIBLEGone);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.checkbox.setVisibility(selectionModeVISIBLEGone);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Reached for a new item, a picked-state change or a full rebind; a null item unchecks
            // the box.
            this.checkbox.setChecked(treeItemPicked);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // A new item or full rebind refreshes the icon and the name together, and a null item
            // is passed through to both.
            co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.provideItemImageResource(icon, treeItem);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, treeItemName);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.mboundView4.setTypeface(typeface);
        }
    }

    /**
     * Dispatches by callback id. Id 1 (root) passes the item to the item click listener, 2
     * (checkbox) to the pick listener, 3 (icon) passes the holder to the toggle listener, and 4
     * (button1) passes the item to the explore listener. Each case does nothing if its listener is
     * null, but the item or holder passed on may be null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                boolean itemClickListenerJavaLangObjectNull = false;
                co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
                co.galtefen.alsma.data.model.TreeItem treeItem = mTreeItem;



                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {


                    itemClickListener.onItemClick(treeItem);
                }
                break;
            }
            case 2: {
                co.galtefen.alsma.data.model.TreeItem treeItem = mTreeItem;
                boolean pickClickListenerJavaLangObjectNull = false;
                co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;



                pickClickListenerJavaLangObjectNull = (pickClickListener) != (null);
                if (pickClickListenerJavaLangObjectNull) {


                    pickClickListener.onPickableViewClick(treeItem);
                }
                break;
            }
            case 3: {
                co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder holder = mHolder;
                boolean toggleListenerJavaLangObjectNull = false;
                co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder.ToggleCollapseClickListener toggleListener = mToggleListener;



                toggleListenerJavaLangObjectNull = (toggleListener) != (null);
                if (toggleListenerJavaLangObjectNull) {


                    toggleListener.onToggleCollapseClick(holder);
                }
                break;
            }
            case 4: {
                co.galtefen.alsma.data.model.TreeItem treeItem = mTreeItem;
                boolean exploreListenerJavaLangObjectNull = false;
                co.galtefen.alsma.presentation.adapter.tree.IExploreMoreClickListener exploreListener = mExploreListener;



                exploreListenerJavaLangObjectNull = (exploreListener) != (null);
                if (exploreListenerJavaLangObjectNull) {


                    exploreListener.exploreMoreClick(treeItem);
                }
                break;
            }
        }
    }
    /**
     * Overloads without a component use DataBindingUtil's default component. With a parent they
     * inflate through DataBindingUtil; without one they inflate unattached and go through bind.
     */
    public static ItemHierarchyViewHolderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHierarchyViewHolderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemHierarchyViewHolderBinding>inflate(inflater, co.galtefen.R.layout.item_hierarchy_view_holder, root, attachToRoot, bindingComponent);
    }
    public static ItemHierarchyViewHolderBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHierarchyViewHolderBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.galtefen.R.layout.item_hierarchy_view_holder, null, false), bindingComponent);
    }
    public static ItemHierarchyViewHolderBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemHierarchyViewHolderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag makes this throw RuntimeException instead
        // of building a binding over the wrong layout.
        if (!"layout/item_hierarchy_view_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHierarchyViewHolderBinding(bindingComponent, view);
    }
}
