/*
 * Binds the media screen layout: a root RelativeLayout whose top padding is bound, a ViewPager
 * that receives a PagerAdapter, and two ImageViews that receive back and download click listeners.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears the flags under the lock and pushes only the values whose bits are set.
 * The static inflate and bind methods all end in the constructor, which maps the views and calls
 * invalidateAll so that the first pass applies every value.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ActivityMediaBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView downloadButton;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x10, which
     * every mask in executeBindings includes, so the first pass applies all four values.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout mboundView0;

    private final ImageView mboundView2;

    public final ViewPager viewPager;

    private View.OnClickListener mBackClickListener;

    private View.OnClickListener mDownloadClickListener;

    private int mTopPadding;

    private PagerAdapter mAdapter;

    public ActivityMediaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a four-slot array from the layout's binding tags, and the slot indexes
        // read below follow those tags; the null include and id tables mean no included layouts or
        // id-only views are looked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.downloadButton = (ImageView) bindings[3];
        this.downloadButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        this.viewPager.setTag(null);
        setRootTag(root);
        // Must come after all four view fields are assigned, because the rebind it requests makes
        // executeBindings touch every one of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: any pending bits are replaced by the single
            // full-rebind bit, which already covers them.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 7 :
                setBackClickListener((View.OnClickListener) variable);
                break;
            case 23 :
                setDownloadClickListener((View.OnClickListener) variable);
                break;
            case 128 :
                setTopPadding((Integer) variable);
                break;
            case 5 :
                setAdapter((PagerAdapter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBackClickListener(@Nullable View.OnClickListener backClickListener) {
        this.mBackClickListener = backClickListener;
        synchronized(this) {
            // Bit 0x1 matches only the 0x11 mask in executeBindings, so the new listener reaches
            // mboundView2 on the next pass and nothing else is reapplied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getBackClickListener() {
        return mBackClickListener;
    }
    public void setDownloadClickListener(@Nullable View.OnClickListener downloadClickListener) {
        this.mDownloadClickListener = downloadClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getDownloadClickListener() {
        return mDownloadClickListener;
    }
    /**
     * Example: setTopPadding(24) on an idle binding leaves flags at 0x4. In executeBindings only
     * 0x4 & 0x14 is non-zero, so just the root's top padding becomes 24, while the listeners and
     * adapter are left as they are.
     */
    public void setTopPadding(int topPadding) {
        this.mTopPadding = topPadding;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    public int getTopPadding() {
        return mTopPadding;
    }
    public void setAdapter(@Nullable PagerAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares no observed local fields, so no field change can mark anything
        // dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under one lock means a setter running concurrently either lands
            // in this snapshot or leaves its bit set for the next pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        android.view.View.OnClickListener downloadClickListener = mDownloadClickListener;
        int topPadding = mTopPadding;
        android.support.v4.view.PagerAdapter adapter = mAdapter;

        // bit 0x10 marks a full rebind, the lower bits one variable each
        if ((dirtyFlags & 0x12L) != 0) {
            this.downloadButton.setOnClickListener(downloadClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, topPadding);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView2.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.viewPager.setAdapter(adapter);
        }
    }
    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMediaBinding)DataBindingUtil.<ActivityMediaBinding>inflate(inflater, co.galtefen.R.layout.activity_media, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is detached until the caller adds it to a
        // view hierarchy.
        return bind(inflater.inflate(co.galtefen.R.layout.activity_media, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMediaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMediaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's root tag, such as a child view or a view
        // from another layout, with a RuntimeException naming the tag it found.
        if (!"layout/activity_media_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMediaBinding(bindingComponent, view);
    }
}
