/*
 * Connects a form row made of a constraint container, a title text view and a switch to six
 * bindable values, and feeds the switch's checked state back into one of them. Each setter stores
 * its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs changed. The hasTitle
 * value drives both the title gravity and whether the container uses the toolbar style's
 * background. Instances come from the static inflate and bind factories, which require the
 * layout's tagged root view.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class FormViewToggleBinding extends ViewDataBinding {
    /**
     * Both lookups are null because the layout has no included layouts and no views found by id,
     * so mapBindings finds all three views by their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    public final Switch switchWidget;
    @NonNull
    private final AbsTextView titleView;
    /**
     * These values are read into locals at the start of executeBindings and applied only where
     * their dirty bit, or the invalidate-all bit, is set.
     */
    private java.lang.String mTitle;
    private android.graphics.drawable.Drawable mTitleImagePlaceholder;
    private boolean mState;
    private ImageData mTitleLeftImage;
    private ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
    private boolean mHasTitle;

    /**
     * Array slots 0, 1 and 2 hold the container, title and switch in that order. The 0 passed to
     * super means no observable fields are watched.
     */
    public FormViewToggleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (ConstraintLayout) bindings[0];
        // The tags only serve to locate the views, so they are cleared once mapped; setRootTag
        // then marks the root view as belonging to this binding.
        this.container.setTag(null);
        this.titleView = (AbsTextView) bindings[1];
        this.titleView.setTag(null);
        this.switchWidget = (Switch) bindings[2];
        this.switchWidget.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which is also when the switch listener gets attached,
        // since that step runs only under bit 0x40.
        invalidateAll();
    }

    /**
     * Replaces the flags with the invalidate-all bit rather than OR-ing it in. Every mask tested
     * in executeBindings includes 0x40, so all views are rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the one left by invalidateAll, means executeBindings still has work
     * to do.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 120:
                setTitle((java.lang.String) variable);
                break;
            case 121:
                setTitleImagePlaceholder((android.graphics.drawable.Drawable) variable);
                break;
            case 111:
                setState((boolean) variable);
                break;
            case 122:
                setTitleLeftImage((ImageData) variable);
                break;
            case 127:
                setToolbarStyle((ToolbarLayoutManager.ToolbarStyle) variable);
                break;
            case 52:
                setHasTitle((boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its dirty bit under the lock,
     * announce the change with the variable's id, then request a rebind. The title uses bit 0x1.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    public void setTitleImagePlaceholder(@Nullable android.graphics.drawable.Drawable TitleImagePlaceholder) {
        this.mTitleImagePlaceholder = TitleImagePlaceholder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Nullable
    public android.graphics.drawable.Drawable getTitleImagePlaceholder() {
        return mTitleImagePlaceholder;
    }

    /**
     * Also called from the switch listener, so a user toggle sets bit 0x4 and the next pass writes
     * the value back through setChecked.
     */
    public void setState(boolean state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    public boolean getState() {
        return mState;
    }

    public void setTitleLeftImage(@Nullable ImageData TitleLeftImage) {
        this.mTitleLeftImage = TitleLeftImage;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Nullable
    public ImageData getTitleLeftImage() {
        return mTitleLeftImage;
    }

    /**
     * Bit 0x10 alone still reaches the background branch (mask 0x70), but the style's background
     * is used only while hasTitle is true.
     */
    public void setToolbarStyle(@Nullable ToolbarLayoutManager.ToolbarStyle ToolbarStyle) {
        this.mToolbarStyle = ToolbarStyle;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Nullable
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mToolbarStyle;
    }

    /**
     * Bit 0x20 falls in both the 0x60 and 0x70 masks, so changing it updates the title gravity and
     * the container background in one pass.
     */
    public void setHasTitle(boolean HasTitle) {
        this.mHasTitle = HasTitle;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public boolean getHasTitle() {
        return mHasTitle;
    }

    /**
     * Always false, because no observable objects are registered with this binding and there is no
     * field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        android.graphics.drawable.Drawable titleImagePlaceholder = mTitleImagePlaceholder;
        boolean state = mState;
        ImageData titleLeftImage = mTitleLeftImage;
        ToolbarLayoutManager.ToolbarStyle toolbarStyle = mToolbarStyle;
        Drawable toolbarStyleBackground = null;
        Drawable containerBackground = null;
        int titleViewGravity = 0;
        boolean hasTitle = mHasTitle;

        // The 0x100/0x80 and 0x400/0x200 bits record which hasTitle branch was taken for gravity
        // and for background. Only 0x400 is tested below, to decide whether the style's background
        // is fetched.
        if ((dirtyFlags & 0x70L) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                if (hasTitle) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (hasTitle) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // For example, setHasTitle(true) gives dirty 0x20, so gravity becomes START |
            // CENTER_VERTICAL and 0x400 is set. With false, gravity becomes END | CENTER_VERTICAL.
            if ((dirtyFlags & 0x60L) != 0) {
                int titleViewHorizontalGravity;
                if (hasTitle) {
                    titleViewHorizontalGravity = Gravity.START;
                } else {
                    titleViewHorizontalGravity = Gravity.END;
                }
                titleViewGravity = titleViewHorizontalGravity | Gravity.CENTER_VERTICAL;
            }
        }

        // Skipped for a null style or when hasTitle is false, which leaves toolbarStyleBackground
        // null.
        if ((dirtyFlags & 0x400L) != 0 && toolbarStyle != null) {
            toolbarStyleBackground = toolbarStyle.getBackground();
        }

        // For example, setToolbarStyle(s) while hasTitle is false gives dirty 0x10, which takes
        // the 0x200 path. The container background is set to null, and the gravity is left
        // unchanged because 0x60 is not hit.
        if ((dirtyFlags & 0x70L) != 0) {
            if (hasTitle) {
                containerBackground = toolbarStyleBackground;
            } else {
                containerBackground = null;
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ViewBindingAdapter.setBackground(this.container, containerBackground);
        }
        // Mask 0x41 covers the title change or invalidate-all.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.titleView.setGravity(titleViewGravity);
        }
        // Mask 0x4a covers the placeholder (0x2), the left image (0x8) and invalidate-all, so a
        // change to either input reloads the start drawable at the size given by
        // R.dimen.form_item_title_image_size.
        if ((dirtyFlags & 0x4aL) != 0) {
            CustomDataBindingAdapter.loadableDrawableStart(this.titleView, titleLeftImage, this.titleView.getResources().getDimension(R.dimen.form_item_title_image_size), titleImagePlaceholder);
        }
        // Mask 0x44 covers a state change, whether from setState, setVariable or the switch
        // listener, or invalidate-all.
        if ((dirtyFlags & 0x44L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchWidget, state);
        }
        // Attached only on a full pass, so the listeners are installed once per invalidateAll
        // rather than on every state change.
        if ((dirtyFlags & 0x40L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.switchWidget, (CompoundButton.OnCheckedChangeListener) null, switchWidgetCheckedAttrChanged);
        }
    }
    @NonNull
    public static FormViewToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (FormViewToggleBinding)DataBindingUtil.<FormViewToggleBinding>inflate(inflater, R.layout.form_view_toggle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FormViewToggleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewToggleBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.form_view_toggle, null, false), bindingComponent);
    }
    @NonNull
    public static FormViewToggleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FormViewToggleBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        if (!"layout/form_view_toggle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormViewToggleBinding(bindingComponent, view);
    }
    /**
     * Reads the switch's checked value and routes it through setState, so mState, the property
     * notification and the dirty bit stay in step with the view.
     */
    private InverseBindingListener switchWidgetCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mState
            //         is mState = newState
            boolean newState = switchWidget.isChecked();
            boolean mStateOld = mState;

            if ((FormViewToggleBinding.this) != (null)) {
                FormViewToggleBinding.this.setState(newState);
            }

        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): titleImagePlaceholder
        flag 2 (0x4L): state
        flag 3 (0x8L): titleLeftImage
        flag 4 (0x10L): toolbarStyle
        flag 5 (0x20L): hasTitle
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L) / flag 8 (0x100L): hasTitle false / true for the title gravity
        flag 9 (0x200L) / flag 10 (0x400L): hasTitle false / true for the container background
    flag mapping end*/
}
