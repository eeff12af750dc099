/*
 * Binds a form button: a click listener, a text, an image and its placeholder are applied to a
 * FrameLayout and the title text view inside it. Each setter stores its value, sets one bit in
 * mDirtyFlags under the lock and requests a rebind; executeBindings later takes the bits and
 * updates only the affected properties. Nothing is observed, so changes inside a stored object are
 * not applied until a setter is called again. Instances come from the inflate and bind methods,
 * which check the root view's tag.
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

public class LayoutActivityButtonFormViewBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Null because both views are found through binding tags, none by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    
    // views
    private final FrameLayout buttonLayout;
    private final AbsTextView titleView;
    // variables
    private ImageData mImage;
    private android.graphics.drawable.Drawable mImagePlaceholder;
    private android.view.View.OnClickListener mClickListener;
    private String mText;
    /**
     * Bits: 0x1 click listener, 0x2 placeholder, 0x4 image, 0x8 text, 0x10 everything; -1 keeps
     * the binding pending until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    
    public LayoutActivityButtonFormViewBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: no value is watched for property changes, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root FrameLayout, 1 the title view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.buttonLayout = (FrameLayout) bindings[0];
        this.buttonLayout.setTag(null);
        this.titleView = (AbsTextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three masks of executeBindings, so the first pass sets the
                // listener, the text and the drawable.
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
        // Routes by variable id; unknown ids return false, and a value of the wrong type fails its
        // cast.
        switch(variableId) {
            case 62 :
                setImage((ImageData) variable);
                return true;
            case 63 :
                setImagePlaceholder((android.graphics.drawable.Drawable) variable);
                return true;
            case 13 :
                setClickListener((android.view.View.OnClickListener) variable);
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
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public void setImagePlaceholder(Drawable imagePlaceholder) {
        this.mImagePlaceholder = imagePlaceholder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public android.graphics.drawable.Drawable getImagePlaceholder() {
        return mImagePlaceholder;
    }
    /**
     * Image and placeholder share one binding step, so setting either reloads the drawable with
     * both current values.
     */
    public void setImage(ImageData image) {
        this.mImage = image;
        synchronized(this) {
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
            // Snapshot and reset under the lock; setters that run during the pass mark bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        android.graphics.drawable.Drawable imagePlaceholder = mImagePlaceholder;
        ImageData image = mImage;
        String text = mText;
        if ((dirtyFlags & 0x11L) != 0) {
            
            // A null listener removes any earlier click handler from the layout.
            this.buttonLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
        // 0x16 covers the placeholder (0x2), the image (0x4) and the full refresh (0x10); the
        // title, the image, the size in pixels from form_item_title_image_size and the placeholder
        // go to CustomDataBindingAdapter.loadableDrawableStart.
        if ((dirtyFlags & 0x16L) != 0) {
            
            CustomDataBindingAdapter.loadableDrawableStart(this.titleView, image, this.titleView.getResources().getDimension(R.dimen.form_item_title_image_size), imagePlaceholder);
        }
    }
    
    public static LayoutActivityButtonFormViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutActivityButtonFormViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutActivityButtonFormViewBinding>inflate(inflater, co.galtefen.R.layout.layout_activity_button_form_view, root, attachToRoot, bindingComponent);
    }
    public static LayoutActivityButtonFormViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutActivityButtonFormViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root through bind.
        return bind(inflater.inflate(co.galtefen.R.layout.layout_activity_button_form_view, null, false), bindingComponent);
    }
    public static LayoutActivityButtonFormViewBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutActivityButtonFormViewBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException naming the tag
        // found.
        if (!"layout/layout_activity_button_form_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutActivityButtonFormViewBinding(bindingComponent, view);
    }
}
