/*
 * Binds the block-contacts screen: a root LinearLayout that contains an included toolbar layout
 * whose binding is exposed as toolbarHolder. A ToolbarConfiguration given through setVariable or
 * setToolbarConfig is forwarded to the included binding during executeBindings, which then runs
 * the child's own pending work. Dirty state lives in both bindings, so invalidateAll and
 * hasPendingBindings consult the child too. Bit 0x1 records a change reported by the child, 0x2 a
 * new configuration and 0x4 a full rebind.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;

public class ChatBlockContactsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Two slots hold the root at index 0 and the included toolbar binding at index 1;
        // setIncludes places the include under the view at index 0 and stores its binding in slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar_layout_manager"},
            new int[] {1},
            new int[] {co.galtefen.R.layout.layout_toolbar_layout_manager});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public final LinearLayout blockFragment;
    public final LayoutToolbarLayoutManagerBinding toolbarHolder;
    private ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;

    private long mDirtyFlags = -1L;

    public ChatBlockContactsBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the included toolbarHolder, which onFieldChange handles as
        // local field id 0.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.blockFragment = (LinearLayout) bindings[0];
        this.blockFragment.setTag(null);
        this.toolbarHolder = (LayoutToolbarLayoutManagerBinding) bindings[1];
        // Registers toolbarHolder as a child of this binding; its pending work is carried out from
        // this binding's executeBindings through executeBindingsOn.
        setContainedBinding(this.toolbarHolder);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full rebind reapplies every value inside the
        // toolbar and not just the forwarded configuration.
        toolbarHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here, because it only runs as
        // part of this binding's pass.
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 125 :
                setToolbarConfig((ToolbarLayoutManager.ToolbarConfiguration) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setToolbarConfig(@Nullable ToolbarLayoutManager.ToolbarConfiguration toolbarConfig) {
        this.mToolbarConfig = toolbarConfig;
        synchronized(this) {
                // Bit 0x2 falls within the 0x6 mask in executeBindings, so the new configuration
                // is forwarded on the next pass.
                this.mDirtyFlags |= 0x2L;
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
    private boolean onChangeToolbarHolder(LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A child change sets 0x1, which makes a pass pending; the 0x6 mask does
                        // not forward the configuration again in that case, but executeBindingsOn
                        // still runs the child.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = mToolbarConfig;
        // Example: after only setToolbarConfig the flags are 0x2, and 0x2 & 0x6 is non-zero, so
        // the configuration is forwarded; after only a child change the flags are 0x1, 0x1 & 0x6
        // is 0, and it is not.
        if ((dirtyFlags & 0x6L) != 0) {
                toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // Runs after the configuration has been forwarded, so the child's pass already sees the
        // new value.
        executeBindingsOn(toolbarHolder);
    }

    @NonNull
    public static ChatBlockContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatBlockContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatBlockContactsBinding)DataBindingUtil.<ChatBlockContactsBinding>inflate(inflater, co.galtefen.R.layout.chat_block_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatBlockContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatBlockContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the screen root is detached and not attached anywhere by
        // this call.
        return bind(inflater.inflate(co.galtefen.R.layout.chat_block_contacts, null, false), bindingComponent);
    }
    @NonNull
    public static ChatBlockContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatBlockContactsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the view's tag is not the chat_block_contacts root tag, before the
        // constructor maps any views.
        if (!"layout/chat_block_contacts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatBlockContactsBinding(bindingComponent, view);
    }
}
