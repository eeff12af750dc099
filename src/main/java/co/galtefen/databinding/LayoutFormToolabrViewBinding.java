/*
 * Binds a layout whose one bound view is a custom text view, driven by three nullable values: a
 * placeholder drawable, a string and an image. Each setter stores its value, sets its own bit in
 * mDirtyFlags under the object's lock and asks for a rebind. executeBindings later takes and
 * clears those bits and pushes only the affected values into the title view: the text goes through
 * TextViewBindingAdapter, and the image and placeholder go through CustomDataBindingAdapter. The
 * static inflate and bind methods all end in the constructor, whose invalidateAll makes the first
 * pass apply every value.
 */
package co.galtefen.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import co.galtefen.R;

public class LayoutFormToolabrViewBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null, so the layout has no included layouts and no views found by id alone, and
     * mapBindings collects only tagged views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
    // variables
    private android.graphics.drawable.Drawable mPlaceholder;
    private String mText;
    private co.galtefen.alsma.presentation.media.ImageData mLeftImage;

    public LayoutFormToolabrViewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Makes room for one tagged view; setTag(null) below then removes the marker tag that
        // mapBindings used to find it.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.title = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes all values, including those
        // that are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x8 means full refresh and is in both masks
                // tested by executeBindings, so any older bits are already covered.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, or after any setter or invalidateAll, until an
            // executeBindings pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a numeric variable id to its setter, which passes the same id to
        // notifyPropertyChanged. An unknown id changes nothing and returns false. A value of the
        // wrong type throws ClassCastException at the cast.
        if (96 == variableId) {
            setPlaceholder((android.graphics.drawable.Drawable) variable);
        }
        else if (119 == variableId) {
            setText((String) variable);
        }
        else if (74 == variableId) {
            setLeftImage((co.galtefen.alsma.presentation.media.ImageData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlaceholder(@Nullable android.graphics.drawable.Drawable Placeholder) {
        this.mPlaceholder = Placeholder;
        synchronized(this) {
            // Bit 0x1 is only in mask 0xd, so a new placeholder reruns the image adapter, which
            // takes the placeholder along with the image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Nullable
    public android.graphics.drawable.Drawable getPlaceholder() {
        return mPlaceholder;
    }
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // Bit 0x2 is only in mask 0xa, so a text change does not reload the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Nullable
    public String getText() {
        return mText;
    }
    public void setLeftImage(@Nullable co.galtefen.alsma.presentation.media.ImageData LeftImage) {
        this.mLeftImage = LeftImage;
        synchronized(this) {
            // Bit 0x4 is only in mask 0xd, so a new image leaves the text untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Nullable
    public co.galtefen.alsma.presentation.media.ImageData getLeftImage() {
        return mLeftImage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observed fields, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the same lock the setters use, so a bit set after
            // this point stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable placeholder = mPlaceholder;
        String text = mText;
        co.galtefen.alsma.presentation.media.ImageData leftImage = mLeftImage;
        // 0xa is text (0x2) plus full refresh (0x8). For example, after only setText the flags are
        // 0x2: 0x2 & 0xa is nonzero, so the text is set, while 0x2 & 0xd is 0, so the image is
        // left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, text);
        }
        // 0xd joins placeholder (0x1), image (0x4) and full refresh (0x8), because the adapter
        // takes the image, a size read from a dimension resource and the placeholder in one call.
        if ((dirtyFlags & 0xdL) != 0) {
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.loadableDrawableStart(this.title, leftImage, this.title.getResources().getDimension(R.dimen.form_item_title_image_size), placeholder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static co.galtefen.databinding.LayoutFormToolabrViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Takes the default component from DataBindingUtil and hands it to the overload that
        // accepts one.
        android.databinding.DataBindingComponent bindingComponent = android.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutFormToolabrViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutFormToolabrViewBinding>inflate(inflater, co.galtefen.R.layout.layout_form_toolabr_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutFormToolabrViewBinding inflate(@NonNull LayoutInflater inflater) {
        android.databinding.DataBindingComponent bindingComponent = android.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutFormToolabrViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // below still applies.
        return bind(inflater.inflate(co.galtefen.R.layout.layout_form_toolabr_view, null, false), bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutFormToolabrViewBinding bind(@NonNull android.view.View view) {
        android.databinding.DataBindingComponent bindingComponent = android.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutFormToolabrViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view's tag must equal this exact string, otherwise a RuntimeException naming the tag
        // is thrown and no binding is made.
        if (!"layout/layout_form_toolabr_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFormToolabrViewBinding(bindingComponent, view);
    }
}
