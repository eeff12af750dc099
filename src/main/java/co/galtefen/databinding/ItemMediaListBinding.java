/*
 * Binds a media row (a container and a delete icon) to a MediaItem, a delete-mode flag and three
 * click listeners through the Android data binding library. Setters store a value, OR a bit into
 * mDirtyFlags and request a rebind. executeBindings clears the bits under the lock and only
 * touches the views whose inputs changed: it attaches the listeners on a full refresh and sets the
 * icon's visibility when delete mode changes. Container clicks go to mMediaClickListener when it
 * is set and fall back to mClickListener otherwise; icon clicks go to mDelClickListener.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;

public class ItemMediaListBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps R.id.image to slot 2, so mapBindings finds that view by its id and places it at
        // bindings[2].
        sViewsWithIds.put(R.id.image, 2);
    }
    // views
    public final ImageView image;
    private final FrameLayout mboundView0;
    /**
     * This view receives mDeleteCallback, and its visibility follows mDeleteMode.
     */
    private final ImageView mboundView1;
    // variables
    private MediaItem mItem;
    private IMediaContainerClickListener mMediaClickListener;
    private boolean mDeleteMode;
    private IDeleteViewClickListener mDelClickListener;
    private IClickableClickListener mClickListener;
    // listeners
    private final View.OnClickListener mDeleteCallback;
    private final View.OnClickListener mContainerClickCallback;
    // Dirty flag
    private long mDirtyFlags = -1L;

    public ItemMediaListBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed to super matches the single observed slot used by updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mDeleteCallback = new OnClickListener(this, 2);
        mContainerClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of both masks in executeBindings (0x28 and 0x20), so it reruns
                // every step.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 64 :
                setItem((MediaItem) variable);
                break;
            case 81 :
                setMediaClickListener((IMediaContainerClickListener) variable);
                break;
            case 13 :
                setClickListener((IClickableClickListener) variable);
                break;
            case 22 :
                setDeleteMode((Boolean) variable);
                break;
            case 21 :
                setDelClickListener((IDeleteViewClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setItem(MediaItem Item) {
        // Moves observation at local slot 0 to the new item, so its change notices reach
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in neither mask in executeBindings, so a new item repaints nothing here;
            // the click handlers read mItem when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public MediaItem getItem() {
        return mItem;
    }
    /**
     * Bit 0x2, like 0x4 and 0x10 for the other listeners, triggers no view update, because
     * listeners are only read at click time.
     */
    public void setMediaClickListener(IMediaContainerClickListener mediaClickListener) {
        this.mMediaClickListener = mediaClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    public IMediaContainerClickListener getMediaClickListener() {
        return mMediaClickListener;
    }
    public void setClickListener(IClickableClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public IClickableClickListener getClickListener() {
        return mClickListener;
    }
    public void setDeleteMode(boolean deleteMode) {
        this.mDeleteMode = deleteMode;
        synchronized(this) {
            // Bit 0x8 falls inside mask 0x28, so it reruns the visibility step.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public boolean getDeleteMode() {
        return mDeleteMode;
    }
    public void setDelClickListener(IDeleteViewClickListener delClickListener) {
        this.mDelClickListener = delClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public IDeleteViewClickListener getDelClickListener() {
        return mDelClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((MediaItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, meaning the whole object, marks the item dirty; every other field change
     * returns false and causes no rebind.
     */
    private boolean onChangeItem(MediaItem Item, int fieldId) {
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
        // Flags are copied and zeroed under the lock, so changes made during this pass are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.MediaItem item = mItem;
        co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener mediaClickListener = mMediaClickListener;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        int mboundView1VISIBLEmboundView1GONE = 0;
        boolean deleteMode = mDeleteMode;
        co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener delClickListener = mDelClickListener;



        // For example, deleteMode true makes the icon VISIBLE, and false makes it GONE.
        if ((dirtyFlags & 0x28L) != 0) {

                    if ((dirtyFlags & 0x28L) != 0) {
                            if(deleteMode) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                    }
                        // deleteMode ? View.VISIBLE : View.GONE
                        mboundView1VISIBLEmboundView1GONE = deleteMode ? View.VISIBLE : View.GONE;
        }


        // The callbacks are final and read the fields on each click, so they only need attaching
        // on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
                this.mboundView0.setOnClickListener(mContainerClickCallback);
                this.mboundView1.setOnClickListener(mDeleteCallback);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView1.setVisibility(mboundView1VISIBLEmboundView1GONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Container click. For example, with no media listener and a click listener set,
            // onItemClick runs. With a media listener set, onMediaContainerClick runs and the
            // click listener is skipped even if it is set. With both null, nothing happens.
            case 1: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener
                co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
                // item
                co.galtefen.alsma.data.model.MediaItem item = mItem;
                // mediaClickListener == null
                boolean mediaClickListenerJavaLangObjectNull = false;
                // mediaClickListener
                co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener mediaClickListener = mMediaClickListener;
                // mediaClickListener == null ? clickListener != null : mediaClickListener != null

                // mediaClickListener != null
                boolean mediaClickListenerJavaLangObjectNullN = false;



                mediaClickListenerJavaLangObjectNull = (mediaClickListener) == (null);
                if (mediaClickListenerJavaLangObjectNull) {

                    clickListenerJavaLangObjectNull = (clickListener) != (null);
                    if (clickListenerJavaLangObjectNull) {
                        clickListener.onItemClick(item);
                    }
                }
                else {

                    mediaClickListenerJavaLangObjectNullN = (mediaClickListener) != (null);
                    if (mediaClickListenerJavaLangObjectNullN) {
                        mediaClickListener.onMediaContainerClick(item);
                    }
                }
                break;
            }
            // Delete click: calls onDeleteClick with the current mItem whenever a delete listener
            // is set, without checking mDeleteMode itself.
            case 2: {
                // item
                co.galtefen.alsma.data.model.MediaItem item = mItem;
                // delClickListener != null
                boolean delClickListenerJavaLangObjectNull = false;
                // delClickListener
                co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener delClickListener = mDelClickListener;


                delClickListenerJavaLangObjectNull = (delClickListener) != (null);
                if (delClickListenerJavaLangObjectNull) {
                    delClickListener.onDeleteClick(item);
                }
                break;
            }
        }
        }
            /**
             * Same pattern as the other overloads: the default component is filled in from
             * DataBindingUtil.
             */
            public static ItemMediaListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
                return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
            }
            public static ItemMediaListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
                return (ItemMediaListBinding)DataBindingUtil.<ItemMediaListBinding>inflate(inflater, co.galtefen.R.layout.item_media_list, root, attachToRoot, bindingComponent);
            }
            public static ItemMediaListBinding inflate(LayoutInflater inflater) {
                return inflate(inflater, DataBindingUtil.getDefaultComponent());
            }
            public static ItemMediaListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
                // Inflates with no parent and does not attach, then goes through the tag check in
                // bind.
                return bind(inflater.inflate(co.galtefen.R.layout.item_media_list, null, false), bindingComponent);
            }
            public static ItemMediaListBinding bind(View view) {
                return bind(view, DataBindingUtil.getDefaultComponent());
            }
            public static ItemMediaListBinding bind(View view, DataBindingComponent bindingComponent) {
                // Only the root of the item_media_list layout carries this tag; any other view
                // throws a RuntimeException that shows the tag it found.
                if (!"layout/item_media_list_0".equals(view.getTag())) {
                    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
                }
                return new ItemMediaListBinding(bindingComponent, view);
            }

}
