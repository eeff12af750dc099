/*
 * Binds a click listener, a title and a subtitle onto a LinearLayout root and its two AbsTextView
 * children. Setters store a value, set one dirty bit and request a rebind; executeBindings takes
 * and clears those bits and pushes only the changed values, with 0x8 as the full-refresh bit that
 * invalidateAll sets. The subtitle drives two things at once: the text of its view and whether
 * that view is shown. Static inflate and bind methods create instances after checking the root
 * view's layout tag.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class LayoutTitleToolbarViewBinding extends ViewDataBinding {

    /**
     * Bit 0x1 is the click listener, 0x2 the title, 0x4 the subtitle and 0x8 a full refresh; each
     * mask in executeBindings pairs one of these with 0x8.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;

    private View.OnClickListener mClickListener;

    private CharSequence mTitle;

    private CharSequence mSubTitle;

    private final AbsTextView mboundView1;

    private final AbsTextView mboundView2;

    public LayoutTitleToolbarViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Three slots are mapped: 0 is the LinearLayout that receives the click listener, 1 shows
        // the title and 2 the subtitle; each binding tag is cleared once its view is captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AbsTextView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);

        // The first pass applies the listener, title and subtitle, so the subtitle view starts
        // hidden while no subtitle is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }

        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for any id other than the three handled here; a value of the wrong type fails
     * the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {

        switch (variableId) {

            case 13: {
                setClickListener((android.view.View.OnClickListener) variable);
                break;
            }
            case 120: {
                setTitle((CharSequence) variable);
                break;
            }
            case 113: {
                setSubTitle((CharSequence) variable);
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    /**
     * Passing null removes the listener from the root layout on the next pass.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public void setTitle(CharSequence Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    /**
     * Subtitle changes set bit 0x4, which drives both its text and its visibility in
     * executeBindings.
     */
    public void setSubTitle(CharSequence SubTitle) {
        this.mSubTitle = SubTitle;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    public CharSequence getSubTitle() {
        return mSubTitle;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the bits under the lock, then applies each view update when its own bit or
     * the full-refresh bit 0x8 is set.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.CharSequence title = mTitle;
        java.lang.CharSequence subTitle = mSubTitle;
        int subTitleAndroidStringEmptySubTitleViewVISIBLEViewGONE = 0;
        boolean subTitleAndroidStringEmptySubTitle = false;
        // TextUtils.isEmpty is true for null or zero length, so a subtitle of null or "" gives
        // View.GONE, while any other value, even a single space, gives View.VISIBLE.
        if ((dirtyFlags & 0xc) != 0) {
            // read subTitle android.text.TextUtils.isEmpty(subTitle)
            subTitleAndroidStringEmptySubTitle = android.text.TextUtils.isEmpty(subTitle);
            if((dirtyFlags & 0xc) != 0) {
                if(subTitleAndroidStringEmptySubTitle) {
                        dirtyFlags |= 0x20;
                }
                else {
                        dirtyFlags |= 0x10;
                }
            }


                // read android.text.TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE
                subTitleAndroidStringEmptySubTitleViewVISIBLEViewGONE = ((subTitleAndroidStringEmptySubTitle) ? (View.GONE) : (View.VISIBLE));
        }
        // The listener goes on the root layout, so a tap anywhere on the title area triggers it.
        if ((dirtyFlags & 0x9) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xa) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        // Text and visibility both come from the subtitle read at the start of this pass, so they
        // cannot disagree.
        if ((dirtyFlags & 0xc) != 0) {
            // read subTitle
            TextViewBindingAdapter.setText(this.mboundView2, subTitle);
            // read android.text.TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE
            this.mboundView2.setVisibility(subTitleAndroidStringEmptySubTitleViewVISIBLEViewGONE);
        }
    }

    public static LayoutTitleToolbarViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTitleToolbarViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutTitleToolbarViewBinding) android.databinding.DataBindingUtil.<LayoutTitleToolbarViewBinding>inflate(inflater, co.galtefen.R.layout.layout_title_toolbar_view, root, attachToRoot, bindingComponent);
    }

    public static LayoutTitleToolbarViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTitleToolbarViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent and then uses bind, so the same root tag check applies.
        return bind(inflater.inflate(co.galtefen.R.layout.layout_title_toolbar_view, null, false), bindingComponent);
    }

    public static LayoutTitleToolbarViewBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTitleToolbarViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's root tag is rejected with a RuntimeException
        // naming the tag found.
        if (!"layout/layout_title_toolbar_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTitleToolbarViewBinding(bindingComponent, view);
    }
}
