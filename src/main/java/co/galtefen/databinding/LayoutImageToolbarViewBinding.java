/*
 * Binds a layout made of a FrameLayout root holding an ImageView, driven by an image resource id,
 * a gravity value and a click listener. Each setter stores its value, sets its own bit in
 * mDirtyFlags under the object's lock and asks for a rebind. executeBindings takes and clears
 * those bits and touches only the image view: gravity goes through CustomDataBindingAdapter, and
 * the listener and image are set directly. The static inflate and bind methods all reach the
 * constructor, whose invalidateAll makes the first pass apply every value.
 */
package co.galtefen.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

public class LayoutImageToolbarViewBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null, so mapBindings finds views only by their tags: no included layouts and no
     * id-only views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    private int mImage;
    private int mGravity;
    private android.view.View.OnClickListener mClickListener;

    public LayoutImageToolbarViewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the FrameLayout root and index 1 the image view. Each one's marker
        // tag is cleared once it is captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply all three values, so the ints are written even
        // while still 0 and the listener while still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means full refresh and is in every mask tested by executeBindings, so
                // plain assignment is enough.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings clears the flags after construction, a setter or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps a numeric variable id to its setter. Unknown ids change nothing and return false.
        // For the two int setters the value is unboxed, so null throws NullPointerException and a
        // non-Integer throws ClassCastException.
        if (62 == variableId) {
            setImage((int) variable);
        }
        else if (41 == variableId) {
            setGravity((int) variable);
        }
        else if (13 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImage(int Image) {
        this.mImage = Image;
        synchronized(this) {
            // Bit 0x2 reaches only mask 0xa, the setImageResource branch.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public int getImage() {
        return mImage;
    }
    public void setGravity(int Gravity) {
        this.mGravity = Gravity;
        synchronized(this) {
            // Bit 0x4 reaches only mask 0xc, the gravity branch.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public int getGravity() {
        return mGravity;
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 reaches only mask 0x9, the listener branch.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered for observation (zero in the super call), so there is nothing
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int image = 0;
        int gravity = 0;
        android.view.View.OnClickListener clickListener = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock the setters use means a bit set after this point is kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        clickListener = mClickListener;
        image = mImage;
        gravity = mGravity;
        // 0xc is gravity (0x4) plus full refresh (0x8). For example, after setGravity alone the
        // flags are 0x4: 0x4 & 0xc is nonzero, while 0x4 & 0x9 and 0x4 & 0xa are 0, so only the
        // gravity is reapplied.
        if ((dirtyFlags & 0xcL) != 0) {
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setLayoutGravity(this.imageView, gravity);
        }
        // 0x9 is listener (0x1) plus full refresh (0x8); a null listener is passed on as it
        // stands.
        if ((dirtyFlags & 0x9L) != 0) {
            this.imageView.setOnClickListener(clickListener);
        }
        // 0xa is image (0x2) plus full refresh (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            this.imageView.setImageResource(image);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static co.galtefen.databinding.LayoutImageToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        android.databinding.DataBindingComponent bindingComponent = android.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutImageToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutImageToolbarViewBinding>inflate(inflater, co.galtefen.R.layout.layout_image_toolbar_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutImageToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
        android.databinding.DataBindingComponent bindingComponent = android.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutImageToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then uses bind, so the tag check below
        // still runs.
        return bind(inflater.inflate(co.galtefen.R.layout.layout_image_toolbar_view, null, false), bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutImageToolbarViewBinding bind(@NonNull android.view.View view) {
        android.databinding.DataBindingComponent bindingComponent = android.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, bindingComponent);
    }
    @NonNull
    public static co.galtefen.databinding.LayoutImageToolbarViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this exact string, throwing a RuntimeException that
        // names the tag.
        if (!"layout/layout_image_toolbar_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutImageToolbarViewBinding(bindingComponent, view);
    }
}
