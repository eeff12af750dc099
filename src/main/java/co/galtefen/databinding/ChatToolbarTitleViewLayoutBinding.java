/*
 * Binds a toolbar title row to a back-arrow click listener, a title and a subtitle. The setters
 * record bits 0x1, 0x2 and 0x4 and request a rebind; executeBindings copies and clears them under
 * the lock and updates only the matching views, while bit 0x8 from invalidateAll forces every
 * update. The subtitle view is hidden whenever the subtitle is null or empty. There are no
 * included layouts or observed fields, so onFieldChange always returns false.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ChatToolbarTitleViewLayoutBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null because every view in this layout has a bound expression, so all four slots
     * are found through their tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
        // views
    public final android.widget.ImageView backArrow;
    private final android.support.constraint.ConstraintLayout mboundView0;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView subtitleView;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView titleView;
        // variables
    private android.view.View.OnClickListener mBackClickListener;
    private java.lang.CharSequence mTitle;
    private java.lang.CharSequence mSubTitle;
        // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatToolbarTitleViewLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is consistent with onFieldChange having nothing to
        // dispatch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backArrow = (android.widget.ImageView) bindings[1];
        this.backArrow.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3];
        this.subtitleView.setTag(null);
        this.titleView = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first pass sets the listener, title and
        // subtitle on existing views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 marks a full refresh. Each mask in executeBindings (0x9, 0xa, 0xc)
                // contains 0x8, so every view is written.
                mDirtyFlags = 0x8L;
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
        // Each id goes to the setter that reports that same id through notifyPropertyChanged; an
        // unknown id returns false and changes nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 7 :
                setBackClickListener((android.view.View.OnClickListener) variable);
                break;
            case 120 :
                setTitle((java.lang.CharSequence) variable);
                break;
            case 113 :
                setSubTitle((java.lang.CharSequence) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * Every setter stores the value, sets its bit under the lock, announces the change and
     * requests a rebind; the value itself is written outside the lock.
     */
    public void setBackClickListener(android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getBackClickListener() {
        return mBackClickListener;
    }
    public void setTitle(java.lang.CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    public java.lang.CharSequence getTitle() {
        return mTitle;
    }
    public void setSubTitle(java.lang.CharSequence SubTitle) {
        this.mSubTitle = SubTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    public java.lang.CharSequence getSubTitle() {
        return mSubTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together means a setter that runs mid-pass sets a new bit
        // and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener backClickListener = null;
        java.lang.CharSequence title = null;
        java.lang.CharSequence subTitle = null;
        int subtitleViewGONEViewVISIBLE = 0;
        boolean subTitleTextUtilsIsEmptySubTitle = false;

        // 0x9 means the listener changed or a full refresh is pending, 0xa means the title did,
        // and 0xc means the subtitle did.
        if ((dirtyFlags & 0x9L) != 0) {
            // read backClickListener
            backClickListener = getBackClickListener();
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // read title
            title = getTitle();
        }
        // TextUtils.isEmpty is true for both null and zero length. So setSubTitle("") or
        // setSubTitle(null) gives GONE, while any non-empty text gives VISIBLE; the text is
        // written even when the view ends up hidden.
        if ((dirtyFlags & 0xcL) != 0) {
            // read subTitle
            subTitle = getSubTitle();


            // read android.text.TextUtils.isEmpty(subTitle)
            subTitleTextUtilsIsEmptySubTitle = android.text.TextUtils.isEmpty(subTitle);
        if((dirtyFlags & 0xcL) != 0) {
            if(subTitleTextUtilsIsEmptySubTitle) {
                    dirtyFlags |= 0x20L;
            } else {
                    dirtyFlags |= 0x10L;
            }
        }
            // read android.text.TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE
            subtitleViewGONEViewVISIBLE = ((subTitleTextUtilsIsEmptySubTitle) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // The listener is passed through as is, so a null value also reaches the back arrow.
            this.backArrow.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subTitle);
            this.subtitleView.setVisibility(subtitleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    /**
     * When no component is given, the default one is used. The overloads that take a parent go
     * through DataBindingUtil, while the parentless ones inflate without a parent and then go
     * through bind.
     */
    public static ChatToolbarTitleViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ChatToolbarTitleViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChatToolbarTitleViewLayoutBinding>inflate(inflater, co.galtefen.R.layout.chat_toolbar_title_view_layout, root, attachToRoot, bindingComponent);
    }
    public static ChatToolbarTitleViewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ChatToolbarTitleViewLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.galtefen.R.layout.chat_toolbar_title_view_layout, null, false), bindingComponent);
    }
    public static ChatToolbarTitleViewLayoutBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChatToolbarTitleViewLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including an untagged one, throws
        // before a binding is built.
        if (!"layout/chat_toolbar_title_view_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatToolbarTitleViewLayoutBinding(bindingComponent, view);
    }
}
