/*
 * Binds a chat container layout whose LinearLayout embeds a toolbar layout, exposing that inner
 * binding as toolbarHolder along with the tab menu and the overflow frame. The single variable,
 * the toolbar configuration, is handed to the inner binding in executeBindings, which then runs
 * the inner binding's own pending work in the same pass. The inner binding is registered as local
 * field 0, so its change notices set bit 0x1 here. invalidateAll and hasPendingBindings also reach
 * into it.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

public class FragmentContainerChatBinding extends ViewDataBinding {
    /**
     * Five binding slots. The view at index 1 includes layout_toolbar_layout_manager, whose
     * binding lands in slot 2, and menu and overflow_fragment are found by id into slots 3 and 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, 
            new String[] {"layout_toolbar_layout_manager"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar_layout_manager});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu, 3);
        sViewsWithIds.put(R.id.overflow_fragment, 4);
    }
    public final LinearLayout fragment;
    @NonNull
    private final RelativeLayout rootLayout;
    public final TabLayout menu;
    public final LayoutToolbarLayoutManagerBinding toolbarHolder;
    public final FrameLayout overflowFragment;
    private ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

    public FragmentContainerChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed to super reserves one local field id. setContainedBinding uses it for
        // toolbarHolder, so its changes arrive in onFieldChange as id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fragment = (LinearLayout) bindings[1];
        this.fragment.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menu = (TabLayout) bindings[3];
        this.overflowFragment = (FrameLayout) bindings[4];
        this.toolbarHolder = (LayoutToolbarLayoutManagerBinding) bindings[2];
        setContainedBinding(this.toolbarHolder);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Also invalidates the included binding, so both layouts are rebuilt on the next pass. 0x4
     * falls inside the 0x6 mask, so the configuration is pushed again too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in the included binding counts as well, since executeBindings is what runs it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 125:
                setToolbarConfig((ToolbarLayoutManager.ToolbarConfiguration) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2 so the next pass hands the configuration, possibly null, to toolbarHolder.
     */
    public void setToolbarConfig(@Nullable ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        this.mToolbarConfig = ToolbarConfig;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Nullable
    public ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
        return mToolbarConfig;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarHolder((LayoutToolbarLayoutManagerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and reports the change as handled; other ids return false. Bit
     * 0x1 is outside the 0x6 mask, so the resulting pass re-runs the inner binding without
     * re-sending the configuration.
     */
    private boolean onChangeToolbarHolder(LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;

        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Runs on every pass, so changes already pending in the included layout are applied
        // together with this layout's.
        executeBindingsOn(toolbarHolder);
    }
    @NonNull
    public static FragmentContainerChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContainerChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (FragmentContainerChatBinding)DataBindingUtil.<FragmentContainerChatBinding>inflate(inflater, R.layout.fragment_container_chat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentContainerChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContainerChatBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_container_chat, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentContainerChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentContainerChatBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        if (!"layout/fragment_container_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContainerChatBinding(bindingComponent, view);
    }
    /**
     * The all-ones start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarHolder
        flag 1 (0x2L): toolbarConfig
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
