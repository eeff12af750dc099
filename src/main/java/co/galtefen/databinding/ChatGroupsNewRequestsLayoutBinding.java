/*
 * Binds the new-group-requests screen, whose root is a ConstraintLayout containing an included
 * toolbar layout exposed as toolbarHolder. A ToolbarConfiguration set through setVariable id 125
 * or setToolbarConfig is stored, marked with bit 0x2 and forwarded to toolbarHolder on the next
 * executeBindings, after which the included binding's own pass runs. invalidateAll and
 * hasPendingBindings both reach into toolbarHolder, and onFieldChange raises bit 0x1 when the
 * included binding reports a change.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration;

public class ChatGroupsNewRequestsLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(3);
        // The include sits under the root view at index 0 and its binding is stored in slot 1,
        // where the constructor reads toolbarHolder.
        sIncludes.setIncludes(0, new String[] { "layout_toolbar_layout_manager" }, new int[] { 1 }, new int[] { co.galtefen.R.layout.layout_toolbar_layout_manager });
        sViewsWithIds = null;
    }
    public final View groupsLayout;
    public final LayoutToolbarLayoutManagerBinding toolbarHolder;

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private ToolbarConfiguration mToolbarConfig;
    public ChatGroupsNewRequestsLayoutBinding(DataBindingComponent bindingComponent, View root){
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Slot 0 is the root view; it is held both as the public groupsLayout View and as the
        // private ConstraintLayout mboundView0.
        groupsLayout = (View)bindings[0];
        groupsLayout.setTag(null);
        mboundView0 = (ConstraintLayout)bindings[0];
        mboundView0.setTag(null);
        toolbarHolder = (LayoutToolbarLayoutManagerBinding)bindings[1];
        // Ties toolbarHolder to this binding so that its work runs from executeBindingsOn in this
        // binding's pass.
        setContainedBinding(toolbarHolder);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll(){
        synchronized(this){
            // Replaces any pending bits with the full-rebind bit 0x4 and invalidates the child
            // too, so both bindings reapply every value on the next pass.
            mDirtyFlags = 0x4L;
        }
        toolbarHolder.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(mDirtyFlags != 0){
                return true;
            }
        }
        // The binding counts as pending while the included toolbar still has work, since that work
        // runs only inside this binding's executeBindings.
        if(toolbarHolder.hasPendingBindings()){
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        // Any id other than 125 returns false without touching the stored configuration; a value
        // of the wrong type throws ClassCastException.
        boolean variableSet = true;
        switch (variableId){
            case 125 :
                setToolbarConfig((ToolbarConfiguration)variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setToolbarConfig(@Nullable ToolbarConfiguration ToolbarConfig){
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this){
            // Bit 0x2 lies inside the 0x6 mask tested in executeBindings, so the next pass
            // forwards the new configuration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Nullable
    public ToolbarConfiguration getToolbarConfig(){
        return this.mToolbarConfig;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // Only local field 0, the included toolbar binding, is observed; any other id returns
        // false and marks nothing dirty.
        switch (localFieldId){
            case 0 :
                return onChangeToolbarHolder((LayoutToolbarLayoutManagerBinding)object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeToolbarHolder(LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId){
        switch (fieldId){
            // A reported change on field 0 of the toolbar binding sets 0x1 and returns true so a
            // pass follows; any other field id is reported as no change.
            case 0 :
                synchronized(this){
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }
    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this){
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarConfiguration ToolbarConfig = mToolbarConfig;
        // Example: right after construction the flags are 0x4, and 0x4 & 0x6 is non-zero, so the
        // first pass forwards whatever configuration is stored, null included; a pass triggered
        // only by 0x1 skips this call.
        if((dirtyFlags & 0x6L) != 0){
            toolbarHolder.setToolbarConfiguration(ToolbarConfig);
        }
        // Runs after the forwarding step so the child's own pass works with the configuration just
        // set.
        executeBindingsOn(toolbarHolder);
    }
    @NonNull
    public static ChatGroupsNewRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot){
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatGroupsNewRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent){
        return (ChatGroupsNewRequestsLayoutBinding)DataBindingUtil.inflate(inflater, co.galtefen.R.layout.chat_groups_new_requests_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatGroupsNewRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatGroupsNewRequestsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent){
        // Inflates with no parent, so the returned root is detached until the caller adds it to a
        // view hierarchy.
        return bind(inflater.inflate(co.galtefen.R.layout.chat_groups_new_requests_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ChatGroupsNewRequestsLayoutBinding bind(@NonNull View view){
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatGroupsNewRequestsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent){
        // A view whose tag is not this layout's root tag, such as a child view or a view from
        // another layout, causes a RuntimeException naming the tag found.
        if(!"layout/chat_groups_new_requests_layout_0".equals(view.getTag())){
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ChatGroupsNewRequestsLayoutBinding(bindingComponent, view);
    }}
