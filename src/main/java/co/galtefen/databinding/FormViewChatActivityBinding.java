/*
 * Binds a chat-group form row: a click listener on the root frame, a title text, and a start image
 * with its placeholder drawn on the title view. Four setters each OR in one dirty bit, report
 * their id and request a rebind. executeBindings takes and clears the bits, then writes the
 * listener, the text and the image only when their masks match. Each of those masks includes the
 * full-rebind bit. The static bind and inflate methods all reach the constructor, which maps the
 * two views and queues a full rebind.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

/**
 * Form row that opens a chat group: a clickable frame around a title with a loadable start image.
 * Dirty bits: click 0x1, placeholder 0x2, image 0x4, text 0x8, 0x10 rebinds everything.
 */
public class FormViewChatActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views carry bindings.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FrameLayout mboundView0;
    public final AbsTextView titleView;
    // variables
    private ImageData mImage;
    private Drawable mImagePlaceholder;
    private View.OnClickListener mClickListener;
    private String mText;
    /**
     * Every bit is set at construction until invalidateAll narrows the flags.
     */
    private long mDirtyFlags = -1L;

    public FormViewChatActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root frame at 0 and the title at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (AbsTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three masks of executeBindings, so the listener, the text and the
                // image are all applied.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            // Ids 62, 63, 13 and 119 are the ones the setters report. Any other id changes nothing
            // and returns false.
            case 62 :
                setImage((ImageData) variable);
                return true;
            case 63 :
                setImagePlaceholder((Drawable) variable);
                return true;
            case 13 :
                setClickListener((View.OnClickListener) variable);
                return true;
            case 119 :
                setText((String) variable);
                return true;
        }
        return false;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public void setImagePlaceholder(Drawable imagePlaceholder) {
        this.mImagePlaceholder = imagePlaceholder;
        synchronized(this) {
            // A new placeholder alone also reloads the image, because the image mask includes 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public Drawable getImagePlaceholder() {
        return mImagePlaceholder;
    }
    public void setImage(ImageData image) {
        this.mImage = image;
        synchronized(this) {
            // The bit is ORed, so a new image and a new placeholder set together cause a single
            // reload.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public ImageData getImage() {
        return mImage;
    }
    public void setText(String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    public String getText() {
        return mText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a setter running during the pass
            // marks the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        Drawable imagePlaceholder = mImagePlaceholder;
        ImageData image = mImage;
        String text = mText;
        // 0x11 is the click bit or a full rebind, and a null listener is passed to
        // setOnClickListener as is.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        // 0x18 is the text bit or a full rebind. For example, setText alone gives 0x8, which
        // matches here but not 0x11 or 0x16.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
        // The image is reloaded when it, the placeholder or everything changes, sized by
        // form_item_title_image_size.
        if ((dirtyFlags & 0x16L) != 0) {
            // getDimension returns the size in pixels as a float, and it is read from resources on
            // every reload.
            CustomDataBindingAdapter.loadableDrawableStart(this.titleView, image, this.titleView.getResources().getDimension(R.dimen.form_item_title_image_size), imagePlaceholder);
        }
    }

    public static FormViewChatActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewChatActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, so a parent and an attach flag can be given.
        return DataBindingUtil.<FormViewChatActivityBinding>inflate(inflater, R.layout.form_view_chat_activity, root, attachToRoot, bindingComponent);
    }
    public static FormViewChatActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewChatActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent before bind checks the tag.
        return bind(inflater.inflate(R.layout.form_view_chat_activity, null, false), bindingComponent);
    }
    public static FormViewChatActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewChatActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted, and any other view throws with
        // the tag found.
        if (!"layout/form_view_chat_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormViewChatActivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): imagePlaceholder
        flag 2 (0x4L): image
        flag 3 (0x8L): text
        flag 4 (0x10L): null
    flag mapping end*/
}
