/*
 * Binds seven values (a click listener, visibility, text, gravity, start and end drawables and an
 * enabled flag) onto the single AbsTextView field toolbarRightEdit. Each setter stores its value,
 * sets one bit in mDirtyFlags, notifies property listeners and requests a rebind. executeBindings
 * later takes and clears those bits under the object lock and pushes only the changed values to
 * the view. Bit 0x80 marks a full refresh and is part of every mask tested, so invalidateAll
 * reapplies everything. Instances come from the static inflate and bind methods, which check the
 * root view's layout tag first.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class LayoutTextToolbarViewBinding extends ViewDataBinding {

    /**
     * Bits 0x01 to 0x40 each mark one changed variable and 0x80 marks a full refresh; the
     * constructor's invalidateAll replaces this starting value with 0x80 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private View.OnClickListener mClickListener;

    private int mVisibility;

    private CharSequence mText;

    private int mGravity;

    private int mDrawableEnd;

    private boolean mEnabled;

    private int mDrawableStart;

    public final AbsTextView toolbarRightEdit;

    public LayoutTextToolbarViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Only one slot is mapped, and slot 0 is cast to AbsTextView below; mapBindings finds
        // views by their binding tags, so the tag is cleared once the view is captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        this.toolbarRightEdit = (AbsTextView) bindings[0];
        this.toolbarRightEdit.setTag(null);

        // Registers this binding on the root view so it can later be looked up from that view.
        setRootTag(root);

        // Marks everything dirty so the first pass applies all seven values, including the
        // defaults 0, false and null when no setter has run yet.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any single bits already set, which loses nothing
            // because 0x80 is in every mask that executeBindings tests.
            mDirtyFlags = 128;
        }

        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Routes a value to its setter by id and reports whether the id belongs to this binding; each
     * id is the one that setter passes to notifyPropertyChanged. A value of the wrong type throws
     * ClassCastException, and null for the Integer or Boolean cases throws NullPointerException on
     * unboxing.
     */
    public boolean setVariable(int variableId, Object variable) {

        switch (variableId) {

            case 13: {
                setClickListener((android.view.View.OnClickListener) variable);
                break;
            }
            case 136: {
                setVisibility((Integer) variable);
                break;
            }
            case 119: {
                setText((CharSequence) variable);
                break;
            }
            case 41: {
                setGravity((Integer) variable);
                break;
            }
            case 24: {
                setDrawableEnd((Integer) variable);
                break;
            }
            case 29: {
                setEnabled((Boolean) variable);
                break;
            }
            case 25: {
                setDrawableStart((Integer) variable);
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    /**
     * Every setter keeps the same order: store the field, set its dirty bit under the lock, notify
     * listeners, then schedule a rebind. Several calls before a pass only set the same bit again,
     * so just the last value reaches the view.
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

    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    public int getVisibility() {
        return mVisibility;
    }

    public void setText(CharSequence Text) {
        this.mText = Text;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    public CharSequence getText() {
        return mText;
    }

    public void setGravity(int Gravity) {
        this.mGravity = Gravity;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public int getGravity() {
        return mGravity;
    }

    public void setDrawableEnd(int DrawableEnd) {
        this.mDrawableEnd = DrawableEnd;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public int getDrawableEnd() {
        return mDrawableEnd;
    }

    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    public void setDrawableStart(int DrawableStart) {
        this.mDrawableStart = DrawableStart;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public int getDrawableStart() {
        return mDrawableStart;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the bits inside one synchronized block, so a setter that runs during this
     * pass leaves a bit that survives for the next pass. Each view call runs only when its own bit
     * or 0x80 is set; for example flags 0x24 apply enabled (0x20) and text (0x04) and leave
     * gravity, visibility and drawables untouched.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.view.View.OnClickListener clickListener = mClickListener;
        int visibility = mVisibility;
        java.lang.CharSequence text = mText;
        int gravity = mGravity;
        int gravity16 = 0;
        int drawableEnd = mDrawableEnd;
        boolean enabled = mEnabled;
        int drawableStart = mDrawableStart;
        // The fixed bit 0x10 is OR'ed into whatever gravity was set, so setGravity(0x05) reaches
        // the view as 0x15 and a gravity of 0 still arrives as 0x10.
        if ((dirtyFlags & 0x88) != 0) {
            // read gravity | 0x10
            gravity16 = (gravity) | (0x10);
        }
        if ((dirtyFlags & 0xa0) != 0) {
            this.toolbarRightEdit.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x88) != 0) {
            // read gravity
            this.toolbarRightEdit.setGravity(gravity16);
        }
        if ((dirtyFlags & 0x81) != 0) {
            this.toolbarRightEdit.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x84) != 0) {
            TextViewBindingAdapter.setText(this.toolbarRightEdit, text);
        }
        if ((dirtyFlags & 0x82) != 0) {
            // read visibility
            this.toolbarRightEdit.setVisibility(visibility);
        }
        // Both drawable values go through static helpers on TextToolbarView, which receive the
        // view and the raw int as set.
        if ((dirtyFlags & 0x90) != 0) {
            // read toolbarRightEdit  drawableEnd
            TextToolbarView.setDrawableEnd(this.toolbarRightEdit, drawableEnd);
        }
        if ((dirtyFlags & 0xc0) != 0) {
            // read toolbarRightEdit  drawableStart
            TextToolbarView.setDrawableStart(this.toolbarRightEdit, drawableStart);
        }
    }

    /**
     * Overloads without a component argument use DataBindingUtil's default component.
     */
    public static LayoutTextToolbarViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutTextToolbarViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutTextToolbarViewBinding) android.databinding.DataBindingUtil.<LayoutTextToolbarViewBinding>inflate(inflater, co.galtefen.R.layout.layout_text_toolbar_view, root, attachToRoot, bindingComponent);
    }

    public static LayoutTextToolbarViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then goes through bind so the root tag is
     * checked as for an existing view.
     */
    public static LayoutTextToolbarViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.galtefen.R.layout.layout_text_toolbar_view, null, false), bindingComponent);
    }

    public static LayoutTextToolbarViewBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view whose tag is not this layout's root tag is rejected with a RuntimeException naming
     * the tag found, so a view from another layout cannot be bound.
     */
    public static LayoutTextToolbarViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_text_toolbar_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTextToolbarViewBinding(bindingComponent, view);
    }
}
