/*
 * Binds one ad-idea image item: the root ImageView gets a click callback, and a click forwards the
 * current item to the current click listener. Setters record each change as a bit in mDirtyFlags
 * and ask for a rebind, and executeBindings later reads and clears those bits under the same lock.
 * Item and listener changes set bits that executeBindings never acts on, because the click handler
 * reads both fields at click time. The static inflate and bind methods all end in the constructor,
 * which maps the view and forces a first full pass.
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
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public class ItemImageAdIdeaBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView image;
    private ImageAdIdea mItem;
    private IClickableClickListener mClickListener;
    private final android.view.View.OnClickListener callback;
    /**
     * Bit 0x1 marks an item change, 0x2 a listener change and 0x4 a full rebind; starting at -1
     * sets every bit until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;

    public ItemImageAdIdeaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With no included layouts and no id-only views, the single mapped binding, bindings[0],
        // is the root ImageView itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[0];
        this.image.setTag(null);

        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick, which ignores it because
        // this is the only callback.
        callback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, so any pending item or listener bits are replaced by the
            // full-rebind bit, the only bit executeBindings checks.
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

    /**
     * Returns false for any other id; a value of the wrong type for a known id throws
     * ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 64:
                setItem((ImageAdIdea) variable);
                return true;
            case 13:
                setClickListener((IClickableClickListener) variable);
                return true;
        }
        return false;
    }

    public void setItem(ImageAdIdea Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    public ImageAdIdea getItem() {
        return mItem;
    }

    public void setClickListener(IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public IClickableClickListener getClickListener() {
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
        final ImageAdIdea item = mItem;
        final IClickableClickListener clickListener = mClickListener;
        // The listener is attached only on a full rebind, such as the first pass after
        // construction, and it then stays attached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.image.setOnClickListener(callback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Both fields are read when the click happens, so the latest setItem and setClickListener
        // values apply; a null listener drops the click, while a null item is still passed on.
        final IClickableClickListener clickListener = mClickListener;
        final ImageAdIdea item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onItemClick(item);
        }
    }

    public static ItemImageAdIdeaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemImageAdIdeaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemImageAdIdeaBinding>inflate(inflater, R.layout.item_image_ad_idea, root, attachToRoot, bindingComponent);
    }

    public static ItemImageAdIdeaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemImageAdIdeaBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_image_ad_idea, null, false), bindingComponent);
    }

    public static ItemImageAdIdeaBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemImageAdIdeaBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding needs the layout's root tag; any other view, or an untagged one, throws a
        // RuntimeException naming the tag it found.
        if (!"layout/item_image_ad_idea_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemImageAdIdeaBinding(bindingComponent, view);
    }
}
