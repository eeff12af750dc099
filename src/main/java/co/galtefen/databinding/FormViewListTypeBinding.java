/*
 * Connects the form_view_list_type layout's title text, add image and recycler list to nine
 * settable values. Each setter stores its value, ORs one bit into mDirtyFlags under the object's
 * lock, announces the property change and asks for a rebind. executeBindings later takes the whole
 * mask, clears it, and applies only the values whose bit, or the invalidate-all bit 0x200, is set.
 * The item decoration applied by one pass is remembered so the next pass can replace it. The
 * static inflate and bind methods build instances, and bind rejects any view whose tag is not this
 * layout's root tag.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;
import co.galtefen.alsma.utils.binding.RecyclerViewBindingAdapter;

/**
 * Holds four views found in the inflated tree plus the last values handed to the setters; views
 * change only inside executeBindings.
 */
public class FormViewListTypeBinding extends ViewDataBinding {
    /**
     * Root layout from binding slot 0, kept private because nothing outside reads it.
     */
    private final RelativeLayout mboundView0;
    private final ImageView mboundView2;
    private final RecyclerView mboundView3;
    /**
     * Slot 1, the only view exposed publicly; it receives title text, background, visibility and
     * start image.
     */
    public final AbsTextView titleView;

    private Drawable mTitleImagePlaceholder;

    private boolean mHasAdd;

    private RecyclerView.Adapter mAdapter;

    private RecyclerView.ItemDecoration mItemDecoration;

    private ImageData mTitleLeftImage;

    private boolean mHasTitle;

    private ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

    private String mTitle;

    private View.OnClickListener mAddClickListener;

    /**
     * Bits 0x1 to 0x100 each stand for one setter and 0x200 forces every step; starting at -1
     * means all bits are set until the constructor's invalidateAll narrows the mask to 0x200.
     */
    private long mDirtyFlags = -1;

    /**
     * With no includes and no id map, mapBindings locates the four views only through their
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public FormViewListTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, indexes 0 to 3, matching the casts below; a layout with another view type at
        // an index fails with ClassCastException here.
        Object[] bindings =
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 =  ((RelativeLayout) bindings[0]);

        this.mboundView0.setTag(null);

        this.mboundView2 =  ((ImageView) bindings[2]);

        this.mboundView2.setTag(null);

        this.mboundView3 =  ((RecyclerView) bindings[3]);

        this.mboundView3.setTag(null);

        this.titleView =  ((AbsTextView) bindings[1]);

        this.titleView.setTag(null);

        // setRootTag ties the root to this binding, and invalidateAll schedules the first full
        // pass so every view starts from the stored values.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void  invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs because 0x200 alone already matches every mask tested in
            // executeBindings.
            mDirtyFlags = 0x200l;
        }
        requestRebind();
    }

    @Override
    public boolean  hasPendingBindings() {
        synchronized(this) {
            // True while any bit is left, from a setter or invalidateAll, until executeBindings
            // clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean  setVariable(int variableId, Object variable) {

        // The ids tested here are the same ones each setter passes to notifyPropertyChanged; an
        // unknown id changes nothing and returns false. A value of the wrong type throws
        // ClassCastException, and null for id 44 or 52 throws NullPointerException when unboxed.
        boolean variableSet = true;
        if (120 == variableId) {
            setTitle((String) variable);
        }
        else if (121 == variableId) {
            setTitleImagePlaceholder((Drawable) variable);
        }
        else if (44 == variableId) {
            setHasAdd((Boolean) variable);
        }
        else if (5 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        }
        else if (122 == variableId) {
            setTitleLeftImage((ImageData) variable);
        }
        else if (66 == variableId) {
            setItemDecoration((RecyclerView.ItemDecoration) variable);
        }
        else if (127 == variableId) {
            setToolbarStyle((ToolbarLayoutManager.ToolbarStyle) variable);
        }
        else if (52 == variableId) {
            setHasTitle((Boolean) variable);
        }
        else if (6 == variableId) {
            setAddClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows this order: store, set its bit under the lock, notify, request a
     * rebind. Example: setTitle then setAdapter before the next pass gives mask 0x11, so one pass
     * updates both text and adapter.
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
    public void setItemDecoration(RecyclerView.ItemDecoration ItemDecoration) {
        this.mItemDecoration = ItemDecoration;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    public RecyclerView.ItemDecoration getItemDecoration() {
        return this.mItemDecoration;
    }
    public void setAddClickListener(View.OnClickListener AddClickListener) {
        this.mAddClickListener = AddClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public View.OnClickListener getAddClickListener() {
        return this.mAddClickListener;
    }
    public void setAdapter(RecyclerView.Adapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public RecyclerView.Adapter getAdapter() {
        return this.mAdapter;
    }
    public void setTitleLeftImage(ImageData TitleLeftImage) {
        this.mTitleLeftImage = TitleLeftImage;
        synchronized(this) {
            mDirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    public ImageData getTitleLeftImage() {
        return this.mTitleLeftImage;
    }
    /**
     * Bit 0x40 drives only the add image's visibility; its click listener has its own bit 0x8.
     */
    public void setHasAdd(boolean HasAdd) {
        this.mHasAdd = HasAdd;
        synchronized(this) {
            mDirtyFlags |= 0x40l;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public boolean getHasAdd() {
        return this.mHasAdd;
    }
    public void setToolbarStyle(ToolbarLayoutManager.ToolbarStyle ToolbarStyle) {
        this.mToolbarStyle = ToolbarStyle;
        synchronized(this) {
            mDirtyFlags |= 0x80l;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return this.mToolbarStyle;
    }
    /**
     * Bit 0x100 drives only the title view's visibility.
     */
    public void setHasTitle(boolean HasTitle) {
        this.mHasTitle = HasTitle;
        synchronized(this) {
            mDirtyFlags |= 0x100l;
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
        // Copying and clearing the mask inside the lock means a setter running during this pass
        // sets a fresh bit for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int hasTitleViewVISIBLEViewGONE = 0;
        java.lang.String title = null;
        android.graphics.drawable.Drawable titleImagePlaceholder = null;
        android.support.v7.widget.RecyclerView.Adapter adapter = null;
        android.view.View.OnClickListener addClickListener = null;
        android.graphics.drawable.Drawable toolbarStyleBackground = null;
        boolean hasAdd = false;
        android.support.v7.widget.RecyclerView.ItemDecoration itemDecoration = null;
        int hasAddViewVISIBLEViewGONE = 0;
        co.galtefen.alsma.presentation.media.ImageData titleLeftImage = null;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarStyle toolbarStyle = null;
        boolean hasTitle = false;

        // All fields are read on every pass; only the masked steps below use them, so unchanged
        // values are not pushed again.
        title = this.mTitle;
        titleImagePlaceholder = this.mTitleImagePlaceholder;
        hasAdd = this.mHasAdd;
        adapter = this.mAdapter;
        addClickListener = this.mAddClickListener;
        titleLeftImage = this.mTitleLeftImage;
        itemDecoration = this.mItemDecoration;
        toolbarStyle = this.mToolbarStyle;
        hasTitle = this.mHasTitle;

        // 0x240 is the hasAdd bit 0x40 or the full-pass bit 0x200; true gives VISIBLE, false gives
        // GONE, never INVISIBLE.
        if ((dirtyFlags & 0x240l) != 0) {
            if((dirtyFlags & 0x240l) != 0) {
                if(hasAdd) {
                        dirtyFlags |= 0x800l;
                }
                else {
                        dirtyFlags |= 0x400l;
                }
            }


                // read hasAdd ? View.VISIBLE : View.GONE
                hasAddViewVISIBLEViewGONE = ((hasAdd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A null style leaves the background null, so the title view's background is set to null
        // on the step below.
        if ((dirtyFlags & 0x280l) != 0) {

                if (toolbarStyle != null) {
                    // read toolbarStyle.getBackground()
                    toolbarStyleBackground = toolbarStyle.getBackground();
                }
        }
        // 0x300 is the hasTitle bit 0x100 or the full-pass bit.
        if ((dirtyFlags & 0x300l) != 0) {
            if((dirtyFlags & 0x300l) != 0) {
                if(hasTitle) {
                        dirtyFlags |= 0x2000l;
                }
                else {
                        dirtyFlags |= 0x1000l;
                }
            }


                // read hasTitle ? View.VISIBLE : View.GONE
                hasTitleViewVISIBLEViewGONE = ((hasTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The add image gets the listener on bit 0x8 or a full pass; passing null removes any
        // listener it had.
        if ((dirtyFlags & 0x208l) != 0) {

            this.mboundView2.setOnClickListener(addClickListener);
        }
        if ((dirtyFlags & 0x240l) != 0) {

            this.mboundView2.setVisibility(hasAddViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x210l) != 0) {

            this.mboundView3.setAdapter(adapter);
        }
        // Tested against 0x200 alone, so these list settings are applied only on full passes; the
        // nested scrolling call is skipped on builds below 21.
        if ((dirtyFlags & 0x200l) != 0) {

            this.mboundView3.setHasFixedSize(false);
            if(getBuildSdkInt() >= 21) {
                this.mboundView3.setNestedScrollingEnabled(false);
            }
        }
        // Hands both the previous and the new decoration to the adapter; mOldItemDecoration is
        // updated only at the end of the pass, and moving that update above this call would pass
        // the same object twice.
        if ((dirtyFlags & 0x204l) != 0) {

            RecyclerViewBindingAdapter.setItemDecorations(this.mboundView3, mOldItemDecoration, itemDecoration);
        }
        if ((dirtyFlags & 0x280l) != 0) {

            ViewBindingAdapter.setBackground(this.titleView, toolbarStyleBackground);
        }
        if ((dirtyFlags & 0x201l) != 0) {

            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x300l) != 0) {

            this.titleView.setVisibility(hasTitleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x222l) != 0) {

            // 0x222 covers the left image bit 0x20, the placeholder bit 0x2 and a full pass, so
            // changing either value reloads the start drawable; the size comes from a dimension
            // resource converted to pixels by getDimension.
            CustomDataBindingAdapter.loadableDrawableStart(this.titleView, titleLeftImage, this.titleView.getResources().getDimension(R.dimen.form_item_title_image_size), titleImagePlaceholder);
        }
        // Records the decoration just applied so the next change can hand it over as the old one.
        if ((dirtyFlags & 0x204l) != 0) {
                this.mOldItemDecoration = itemDecoration;
        }
    }
    /**
     * Null until the first pass that runs the decoration step.
     */
    private android.support.v7.widget.RecyclerView.ItemDecoration mOldItemDecoration;

    public static FormViewListTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and returns its binding, which the cast expects to be
     * this class.
     */
    public static FormViewListTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FormViewListTypeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.form_view_list_type, root, attachToRoot, bindingComponent);
    }
    public static FormViewListTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then goes through bind so the root tag is checked.
     */
    public static FormViewListTypeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.galtefen.R.layout.form_view_list_type, null, false), bindingComponent);
    }
    public static FormViewListTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewListTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's tag string; a view from any other layout throws
        // RuntimeException naming the tag it found.
        if (!"layout/form_view_list_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormViewListTypeBinding(bindingComponent, view);
    }
}
