/*
 * Binds five values to the toolbar text view of form_view_radio_control and exposes the grid
 * layout found by id for callers to fill. Each setter stores its value, ORs one of bits 0x1 to
 * 0x10 into mDirtyFlags under the lock, notifies and asks for a rebind; bit 0x20 forces a full
 * pass. executeBindings takes and clears the mask and applies only the steps whose mask overlaps
 * it. The static inflate and bind methods build instances after checking the root tag.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class FormViewRadioControlBinding extends ViewDataBinding {
    public final GridLayout controlButtonsLayout;
    private final LinearLayout mboundView0;
    /**
     * Slot 1, found by its binding tag; it gets title text, background, visibility and start
     * image.
     */
    public final AbsTextView toolbar;

    private Drawable mTitleImagePlaceholder;

    private boolean mHasTitle;

    private ImageData mTitleLeftImage;

    private ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

    private String mTitle;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the grid layout is found by id, at slot 2; the root and toolbar come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
    sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.control_buttons_layout, 2);
    }

    public FormViewRadioControlBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings =
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.controlButtonsLayout =  ((GridLayout) bindings[2]);

        this.mboundView0 =  ((LinearLayout) bindings[0]);

        this.mboundView0.setTag(null);

        this.toolbar =  ((AbsTextView) bindings[1]);

        this.toolbar.setTag(null);

        setRootTag(root);
        // Schedules the first full pass so the toolbar shows the stored values from the start.
        invalidateAll();
    }

    @Override
    public void  invalidateAll() {
        synchronized(this) {
            // 0x20 alone matches every mask in executeBindings, so assigning it forces all steps.
            mDirtyFlags = 0x20l;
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

        // The ids tested are the ones the setters pass to notifyPropertyChanged; any other id
        // returns false. A wrongly typed value throws ClassCastException, and null for id 52
        // throws NullPointerException when unboxed.
        boolean variableSet = true;
        if (120 == variableId) {
            setTitle((String) variable);
        }
        else if (121 == variableId) {
            setTitleImagePlaceholder((Drawable) variable);
        }
        else if (122 == variableId) {
            setTitleLeftImage((ImageData) variable);
        }
        else if (127 == variableId) {
            setToolbarStyle((ToolbarLayoutManager.ToolbarStyle) variable);
        }
        else if (52 == variableId) {
            setHasTitle((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Store, mark bit 0x1 under the lock, notify, request a rebind; several setter calls before
     * one pass share that pass.
     */
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    public String getTitle() {
        return this.mTitle;
    }
    public void setTitleImagePlaceholder(Drawable TitleImagePlaceholder) {
        this.mTitleImagePlaceholder = TitleImagePlaceholder;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    public Drawable getTitleImagePlaceholder() {
        return this.mTitleImagePlaceholder;
    }
    /**
     * Bit 0x4 joins the placeholder bit 0x2 in the start-drawable step, so either one reloads the
     * image.
     */
    public void setTitleLeftImage(ImageData TitleLeftImage) {
        this.mTitleLeftImage = TitleLeftImage;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    public ImageData getTitleLeftImage() {
        return this.mTitleLeftImage;
    }
    public void setToolbarStyle(ToolbarLayoutManager.ToolbarStyle ToolbarStyle) {
        this.mToolbarStyle = ToolbarStyle;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return this.mToolbarStyle;
    }
    /**
     * Bit 0x10 drives only the toolbar's visibility.
     */
    public void setHasTitle(boolean HasTitle) {
        this.mHasTitle = HasTitle;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public boolean getHasTitle() {
        return this.mHasTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Taking and clearing the mask inside the lock keeps bits set by setters during this pass
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int hasTitleViewVISIBLEViewGONE = 0;
        java.lang.String title = null;
        android.graphics.drawable.Drawable titleImagePlaceholder = null;
        android.graphics.drawable.Drawable toolbarStyleBackground = null;
        co.galtefen.alsma.presentation.media.ImageData titleLeftImage = null;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle toolbarStyle = null;
        boolean hasTitle = false;

        title = this.mTitle;
        titleImagePlaceholder = this.mTitleImagePlaceholder;
        titleLeftImage = this.mTitleLeftImage;
        toolbarStyle = this.mToolbarStyle;
        hasTitle = this.mHasTitle;

        // 0x28 is the style bit 0x8 or the full-pass bit; a null style leaves the background null.
        if ((dirtyFlags & 0x28l) != 0) {

                if (toolbarStyle != null) {
                    // read toolbarStyle.getBackground()
                    toolbarStyleBackground = toolbarStyle.getBackground();
                }
        }
        // 0x30 is the hasTitle bit 0x10 or the full-pass bit; true gives VISIBLE, false gives
        // GONE.
        if ((dirtyFlags & 0x30l) != 0) {
            if((dirtyFlags & 0x30l) != 0) {
                if(hasTitle) {
                        dirtyFlags |= 0x80l;
                }
                else {
                        dirtyFlags |= 0x40l;
                }
            }


                // read hasTitle ? View.VISIBLE : View.GONE
                hasTitleViewVISIBLEViewGONE = ((hasTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x28l) != 0) {

            ViewBindingAdapter.setBackground(this.toolbar, toolbarStyleBackground);
        }
        // Text is reapplied only for bit 0x1 or a full pass; a null title goes through to setText.
        if ((dirtyFlags & 0x21l) != 0) {

            TextViewBindingAdapter.setText(this.toolbar, title);
        }
        if ((dirtyFlags & 0x30l) != 0) {

            this.toolbar.setVisibility(hasTitleViewVISIBLEViewGONE);
        }
        // Example: setTitleLeftImage alone leaves mask 0x4, and 0x4 & 0x26 is nonzero, so the
        // drawable reloads; setTitle alone leaves 0x1, which misses this mask.
        if ((dirtyFlags & 0x26l) != 0) {

            // The image size is the form_item_title_image_size dimension, converted to pixels by
            // getDimension.
            CustomDataBindingAdapter.loadableDrawableStart(this.toolbar, titleLeftImage, this.toolbar.getResources().getDimension(R.dimen.form_item_title_image_size), titleImagePlaceholder);
        }
    }
    public static FormViewRadioControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewRadioControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, which the cast expects to
        // be this class.
        return (FormViewRadioControlBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.form_view_radio_control, root, attachToRoot, bindingComponent);
    }
    public static FormViewRadioControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewRadioControlBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and calls bind, so the root tag is validated.
        return bind(inflater.inflate(co.galtefen.R.layout.form_view_radio_control, null, false), bindingComponent);
    }
    public static FormViewRadioControlBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewRadioControlBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from any other layout throws RuntimeException with the tag it found.
        if (!"layout/form_view_radio_control_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormViewRadioControlBinding(bindingComponent, view);
    }
}
