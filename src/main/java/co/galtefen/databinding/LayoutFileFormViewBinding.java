/*
 * Binds a file-picker form row. It covers hint text on a clickable text view, an action frame with
 * its own click listener, a hasAction switch that shows exactly one of those two, and a top
 * drawable loaded from ImageData with a placeholder. Each setter except setViewClickListener sets
 * its own bit in mDirtyFlags, notifies the property id and requests a rebind. executeBindings
 * applies only the steps whose masks meet that snapshot. Bit 0x80 is the full-invalidation bit:
 * every mask includes it, and the fixed action-button text is set only when it is present. No
 * observable objects are registered.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;

public class LayoutFileFormViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings locates all four views through their tags alone.
        sViewsWithIds = null;
    }
    // views
    public final co.galtefen.alsma.presentation.view.text.AbsTextView actionButton;
    private final android.widget.FrameLayout mboundView0;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;
    private final android.widget.FrameLayout mboundView2;
    // variables
    private android.view.View.OnClickListener mActionClickListener;
    private boolean mHasAction;
    private java.lang.CharSequence mHint;
    private android.graphics.drawable.Drawable mLoadImagePlaceholder;
    private co.galtefen.alsma.presentation.media.ImageData mLoadTopImage;
    private android.view.View.OnClickListener mSelectClickListener;
    private android.view.View.OnClickListener mViewClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutFileFormViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // The slots are: 0 root frame, 1 hint/select text view, 2 action frame, 3 action button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionButton = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3];
        this.actionButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 appears in every mask of executeBindings, so each view is refreshed,
                // including the constant button label.
                mDirtyFlags = 0x80L;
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
        // The dirty bits are: select 0x1, hint 0x2, action 0x8, hasAction 0x10, placeholder 0x20
        // and top image 0x40.
        switch (variableId) {
            case 104 :
                setSelectClickListener((android.view.View.OnClickListener) variable);
                break;
            case 58 :
                setHint((java.lang.CharSequence) variable);
                break;
            case 135 :
                setViewClickListener((android.view.View.OnClickListener) variable);
                break;
            case 3 :
                setActionClickListener((android.view.View.OnClickListener) variable);
                break;
            case 43 :
                // Unboxes the value, so passing null for variable id 43 throws a
                // NullPointerException.
                setHasAction((boolean) variable);
                break;
            case 79 :
                setLoadImagePlaceholder((android.graphics.drawable.Drawable) variable);
                break;
            case 80 :
                setLoadTopImage((co.galtefen.alsma.presentation.media.ImageData) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSelectClickListener(android.view.View.OnClickListener SelectClickListener) {
        this.mSelectClickListener = SelectClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getSelectClickListener() {
        return mSelectClickListener;
    }
    public void setHint(java.lang.CharSequence Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public java.lang.CharSequence getHint() {
        return mHint;
    }
    public void setViewClickListener(android.view.View.OnClickListener ViewClickListener) {
        // Only stores the listener. It sets no dirty bit and requests no rebind, and
        // executeBindings never reads it.
        this.mViewClickListener = ViewClickListener;
    }
    public android.view.View.OnClickListener getViewClickListener() {
        return mViewClickListener;
    }
    public void setActionClickListener(android.view.View.OnClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getActionClickListener() {
        return mActionClickListener;
    }
    public void setHasAction(boolean HasAction) {
        this.mHasAction = HasAction;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public boolean getHasAction() {
        return mHasAction;
    }
    public void setLoadImagePlaceholder(android.graphics.drawable.Drawable LoadImagePlaceholder) {
        this.mLoadImagePlaceholder = LoadImagePlaceholder;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    public android.graphics.drawable.Drawable getLoadImagePlaceholder() {
        return mLoadImagePlaceholder;
    }
    public void setLoadTopImage(co.galtefen.alsma.presentation.media.ImageData LoadTopImage) {
        this.mLoadTopImage = LoadTopImage;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    public co.galtefen.alsma.presentation.media.ImageData getLoadTopImage() {
        return mLoadTopImage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so setter calls made during this pass set fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // selectClickListener
        android.view.View.OnClickListener selectClickListener = mSelectClickListener;
        // hint
        java.lang.CharSequence localizationCommonTextHint = mHint;
        // actionClickListener
        android.view.View.OnClickListener actionClickListener = mActionClickListener;
        // hasAction
        boolean hasAction = mHasAction;
        // loadImagePlaceholder
        android.graphics.drawable.Drawable loadImagePlaceholder = mLoadImagePlaceholder;
        // loadTopImage
        co.galtefen.alsma.presentation.media.ImageData loadTopImage = mLoadTopImage;
        // hasAction ? GONE : VISIBLE
        int localizationCommonLocalizationCommonHasActionViewGONEViewVISIBLE = 0;
        // hasAction ? VISIBLE : GONE
        int hasActionViewVISIBLEViewGONE = 0;

        // Mask 0x90 means hasAction changed or everything was invalidated. The bits 0x100 to 0x800
        // record the chosen branches in the local copy only.
        if ((dirtyFlags & 0x90L) != 0) {
                if((dirtyFlags & 0x90L) != 0) {
                    if(hasAction) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                        // read hasAction ? GONE : VISIBLE
                        localizationCommonLocalizationCommonHasActionViewGONEViewVISIBLE = ((hasAction) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read hasAction ? VISIBLE : GONE
                        hasActionViewVISIBLEViewGONE = ((hasAction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The label is fixed, so it is set only on full invalidation (0x80) and never on a
            // plain setter call.
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.actionButton, co.galtefen.alsma.presentation.resouces.SR.download_file_btn);
        }
        // Mask 0x81 covers a select-listener change or full invalidation; a null listener clears
        // the text view's click handler.
        if ((dirtyFlags & 0x81L) != 0) {

            this.mboundView1.setOnClickListener(selectClickListener);
        }
        if ((dirtyFlags & 0x82L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, localizationCommonTextHint);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // Both visibilities are updated together, so the text view and the action frame never
            // show at the same time.
            this.mboundView1.setVisibility(localizationCommonLocalizationCommonHasActionViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(hasActionViewVISIBLEViewGONE);
        }
        // 0xe0 = 0x80 | 0x40 | 0x20. A change to either the image or the placeholder reloads the
        // drawable, at a size read in pixels from a dimension resource.
        if ((dirtyFlags & 0xe0L) != 0) {

            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.loadableDrawableTop(this.mboundView1, loadTopImage, this.mboundView1.getResources().getDimension(co.galtefen.R.dimen.form_item_file_image_load_image_size), loadImagePlaceholder);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Mask 0x88 covers an action-listener change or full invalidation; the listener goes
            // on the frame, not on actionButton.
            this.mboundView2.setOnClickListener(actionClickListener);
        }
    }

    public static LayoutFileFormViewBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFileFormViewBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutFileFormViewBinding)android.databinding.DataBindingUtil.<LayoutFileFormViewBinding>inflate(inflater, co.galtefen.R.layout.layout_file_form_view, root, attachToRoot, bindingComponent);
    }
    public static LayoutFileFormViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFileFormViewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.galtefen.R.layout.layout_file_form_view, null, false), bindingComponent);
    }
    public static LayoutFileFormViewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFileFormViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that was not inflated from this layout and reports the tag that was
        // actually found.
        if (!"layout/layout_file_form_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFileFormViewBinding(bindingComponent, view);
    }
}
