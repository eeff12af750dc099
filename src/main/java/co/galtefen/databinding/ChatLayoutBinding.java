/*
 * Connects the chat screen layout to seven bindable values and two included sub-layouts. Each
 * setter stores its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings
 * later copies and clears those bits under the object's lock, recomputes only the visibilities and
 * texts whose bit is set, writes them to the views, and then runs the two included bindings. Bit
 * 0x200 is set only by invalidateAll and passes every guard, so a new instance applies every value
 * on its first pass, including the fixed button texts. The static inflate and bind methods all end
 * in the tag-checked constructor.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;

public class ChatLayoutBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes 16 binding slots: the root view at slot 0 embeds two layouts, which sit at slots
     * 11 and 12 and are each wrapped in their own binding object.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression are placed at slots 13 to 15 so they can be
     * reached as fields; the constructor does not clear their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar_layout_manager", "chat_user_new_request_layout"},
            new int[] {11, 12},
            new int[] {R.layout.layout_toolbar_layout_manager, R.layout.chat_user_new_request_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message_box_divider, 13);
        sViewsWithIds.put(R.id.add_people_notification, 14);
        sViewsWithIds.put(R.id.list, 15);
    }
    // views
    public final co.galtefen.alsma.presentation.view.text.AbsTextView acceptBtn;
    public final android.view.View acceptDeclineDevider;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView addPeopleNotification;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView chatMessagesIndicator;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView deleteBtn;
    public final android.widget.ImageView editCancel;
    public final android.widget.ImageView editOk;
    public final android.widget.ImageView expandMore;
    public final co.galtefen.alsma.presentation.view.AbsRecyclerView list;
    private final android.support.constraint.ConstraintLayout mboundView0;
    public final co.galtefen.alsma.presentation.view.text.AbsEditText messageBox;
    public final android.view.View messageBoxDivider;
    public final android.widget.Space middleSpace;
    public final co.galtefen.databinding.ChatUserNewRequestLayoutBinding newRequestLayout;
    public final android.widget.ImageView sendBtn;
    public final co.galtefen.databinding.LayoutToolbarLayoutManagerBinding toolbarHolder;
    // variables
    private boolean mAcceptDeclineVisibility;
    private boolean mNewContactHeaderVisibility;
    private co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration mToolbarConfig;
    private boolean mEditMode;
    private co.galtefen.alsma.data.models.AlsmUser mUser;
    private java.lang.CharSequence mSubTitleText;
    private int mNotificationCount;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 given to the superclass matches the two local field ids, 0 and 1, that
        // onFieldChange handles.
        super(bindingComponent, root, 2);
        // mapBindings walks the view tree once and fills a 16-entry array indexed by the slot
        // numbers in sIncludes and sViewsWithIds; each cast below relies on the layout placing the
        // matching view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.acceptBtn = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[7];
        // Clearing the tag after mapping removes the marker that was used to find the view. Only
        // views with bound expressions are cleared, which is why addPeopleNotification, list and
        // messageBoxDivider are skipped.
        this.acceptBtn.setTag(null);
        this.acceptDeclineDevider = (android.view.View) bindings[5];
        this.acceptDeclineDevider.setTag(null);
        this.addPeopleNotification = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[14];
        this.chatMessagesIndicator = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[10];
        this.chatMessagesIndicator.setTag(null);
        this.deleteBtn = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8];
        this.deleteBtn.setTag(null);
        this.editCancel = (android.widget.ImageView) bindings[3];
        this.editCancel.setTag(null);
        this.editOk = (android.widget.ImageView) bindings[2];
        this.editOk.setTag(null);
        this.expandMore = (android.widget.ImageView) bindings[9];
        this.expandMore.setTag(null);
        this.list = (co.galtefen.alsma.presentation.view.AbsRecyclerView) bindings[15];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageBox = (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[4];
        this.messageBox.setTag(null);
        this.messageBoxDivider = (android.view.View) bindings[13];
        this.middleSpace = (android.widget.Space) bindings[6];
        this.middleSpace.setTag(null);
        this.newRequestLayout = (co.galtefen.databinding.ChatUserNewRequestLayoutBinding) bindings[12];
        // Registering an included binding ties it to this one, and its changes come back through
        // onFieldChange.
        setContainedBinding(this.newRequestLayout);
        this.sendBtn = (android.widget.ImageView) bindings[1];
        this.sendBtn.setTag(null);
        this.toolbarHolder = (co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) bindings[11];
        setContainedBinding(this.toolbarHolder);
        setRootTag(root);
        // invalidateAll runs only after every field is assigned, so the first executeBindings pass
        // finds all views present and writes each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x200 rather than OR-ing it marks a full refresh, and every mask
                // tested in executeBindings includes 0x200. The included bindings keep their own
                // dirty state, so they are invalidated separately.
                mDirtyFlags = 0x200L;
        }
        toolbarHolder.invalidateAll();
        newRequestLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this binding or in either included binding counts; the included
            // checks run outside this lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarHolder.hasPendingBindings()) {
            return true;
        }
        if (newRequestLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each id goes to the setter that reports that same id through notifyPropertyChanged, and
        // an unknown id returns false. The boolean and int casts unbox the argument, so passing
        // null for one of those variables throws a NullPointerException.
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setAcceptDeclineVisibility((boolean) variable);
                break;
            case 88 :
                setNewContactHeaderVisibility((boolean) variable);
                break;
            case 125 :
                setToolbarConfig((co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration) variable);
                break;
            case 26 :
                setEditMode((boolean) variable);
                break;
            case 132 :
                setUser((co.galtefen.alsma.data.models.AlsmUser) variable);
                break;
            case 114 :
                setSubTitleText((java.lang.CharSequence) variable);
                break;
            case 91 :
                setNotificationCount((int) variable);
                break;
            default:
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its own bit under the lock,
     * announce the change, then request a rebind. The bits are 0x4, 0x8, 0x10, 0x20, 0x40, 0x80
     * and 0x100, in declaration order. The value is written outside the lock, and executeBindings
     * reads it back through the getter.
     */
    public void setAcceptDeclineVisibility(boolean AcceptDeclineVisibility) {
        this.mAcceptDeclineVisibility = AcceptDeclineVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public boolean getAcceptDeclineVisibility() {
        return mAcceptDeclineVisibility;
    }
    public void setNewContactHeaderVisibility(boolean NewContactHeaderVisibility) {
        this.mNewContactHeaderVisibility = NewContactHeaderVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public boolean getNewContactHeaderVisibility() {
        return mNewContactHeaderVisibility;
    }
    public void setToolbarConfig(co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration ToolbarConfig) {
        this.mToolbarConfig = ToolbarConfig;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    public co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration getToolbarConfig() {
        return mToolbarConfig;
    }
    public void setEditMode(boolean EditMode) {
        this.mEditMode = EditMode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public boolean getEditMode() {
        return mEditMode;
    }
    public void setUser(co.galtefen.alsma.data.models.AlsmUser User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.models.AlsmUser getUser() {
        return mUser;
    }
    public void setSubTitleText(java.lang.CharSequence SubTitleText) {
        this.mSubTitleText = SubTitleText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    public java.lang.CharSequence getSubTitleText() {
        return mSubTitleText;
    }
    public void setNotificationCount(int NotificationCount) {
        this.mNotificationCount = NotificationCount;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    public int getNotificationCount() {
        return mNotificationCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change reported by an included binding by its local field id; a true result
        // tells the superclass that this binding needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNewRequestLayout((co.galtefen.databinding.ChatUserNewRequestLayoutBinding) object, fieldId);
            case 1 :
                return onChangeToolbarHolder((co.galtefen.databinding.LayoutToolbarLayoutManagerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewRequestLayout(co.galtefen.databinding.ChatUserNewRequestLayoutBinding NewRequestLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the included layout is acted on: it sets bit 0x1 here and
            // returns true, and any other id returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbarHolder(co.galtefen.databinding.LayoutToolbarLayoutManagerBinding ToolbarHolder, int fieldId) {
        switch (fieldId) {
            // Handled the same way as the request layout, except that it sets bit 0x2.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit and schedules another pass, instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int acceptDeclineVisibilityViewVISIBLEViewGONE = 0;
        boolean acceptDeclineVisibility = false;
        int newContactHeaderVisibilityViewVISIBLEViewGONE = 0;
        int acceptDeclineVisibilityViewGONEViewVISIBLE = 0;
        boolean newContactHeaderVisibility = false;
        int editModeViewVISIBLEViewGONE = 0;
        java.lang.String stringValueOfNotificationCount = null;
        co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager.ToolbarConfiguration toolbarConfig = null;
        boolean editMode = false;
        co.galtefen.alsma.data.models.AlsmUser user = null;
        java.lang.CharSequence subTitleText = null;
        int editModeViewGONEViewVISIBLE = 0;
        int notificationCount = 0;
        boolean notificationCountInt0 = false;
        int notificationCountInt0ViewGONEViewVISIBLE = 0;

        // Each block tests its variable's bit combined with 0x200. For example, 0x204 is true when
        // acceptDeclineVisibility changed or a full refresh is pending. A lone setEditMode call
        // leaves only 0x20, so this block and the others, except the 0x220 ones, are skipped.
        if ((dirtyFlags & 0x204L) != 0) {
            // read acceptDeclineVisibility
            acceptDeclineVisibility = getAcceptDeclineVisibility();
        if((dirtyFlags & 0x204L) != 0) {
            if(acceptDeclineVisibility) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
            } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
            }
        }
            // read acceptDeclineVisibility  ? View.VISIBLE : View.GONE
            acceptDeclineVisibilityViewVISIBLEViewGONE = ((acceptDeclineVisibility) ? (View.VISIBLE) : (View.GONE));
            // read acceptDeclineVisibility  ? View.GONE : View.VISIBLE
            acceptDeclineVisibilityViewGONEViewVISIBLE = ((acceptDeclineVisibility) ? (View.GONE) : (View.VISIBLE));
        }
        // The new-contact header flag only decides whether the root of the included request layout
        // is shown or hidden.
        if ((dirtyFlags & 0x208L) != 0) {
            // read newContactHeaderVisibility
            newContactHeaderVisibility = getNewContactHeaderVisibility();
        if((dirtyFlags & 0x208L) != 0) {
            if(newContactHeaderVisibility) {
                    dirtyFlags |= 0x800L;
            } else {
                    dirtyFlags |= 0x400L;
            }
        }
            // read newContactHeaderVisibility  ? View.VISIBLE : View.GONE
            newContactHeaderVisibilityViewVISIBLEViewGONE = ((newContactHeaderVisibility) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // read toolbarConfig
            toolbarConfig = getToolbarConfig();
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // read editMode
            editMode = getEditMode();
        if((dirtyFlags & 0x220L) != 0) {
            if(editMode) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
            } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000L;
            }
        }
            // read editMode  ? View.VISIBLE : View.GONE
            editModeViewVISIBLEViewGONE = ((editMode) ? (View.VISIBLE) : (View.GONE));
            // read editMode  ? View.GONE : View.VISIBLE
            editModeViewGONEViewVISIBLE = ((editMode) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // read user
            user = getUser();
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // read subTitleText
            subTitleText = getSubTitleText();
        }
        // The count is shown as text and also controls visibility. With 0, the indicator reads "0"
        // but it and expandMore are GONE; with 5 it reads "5" and both are VISIBLE. Any non-zero
        // value, including a negative one, is shown.
        if ((dirtyFlags & 0x300L) != 0) {
            // read notificationCount
            notificationCount = getNotificationCount();


            // read String.valueOf(notificationCount)
            stringValueOfNotificationCount = String.valueOf(notificationCount);
            // read notificationCount == 0
            notificationCountInt0 = (notificationCount) == (0);
        if((dirtyFlags & 0x300L) != 0) {
            if(notificationCountInt0) {
                    dirtyFlags |= 0x200000L;
            } else {
                    dirtyFlags |= 0x100000L;
            }
        }
            // read notificationCount == 0  ? View.GONE : View.VISIBLE
            notificationCountInt0ViewGONEViewVISIBLE = ((notificationCountInt0) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.acceptBtn, co.galtefen.alsma.presentation.resouces.SR.accept_chat_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.deleteBtn, co.galtefen.alsma.presentation.resouces.SR.delete_chat_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.messageBox, co.galtefen.alsma.presentation.resouces.SR.type_a_mes_text);
        }
        // With true, the accept and delete buttons, their divider and the middle spacer appear and
        // messageBox is GONE; false reverses this. The accept/decline row and the message box are
        // therefore never shown together.
        if ((dirtyFlags & 0x204L) != 0) {
            this.acceptBtn.setVisibility(acceptDeclineVisibilityViewVISIBLEViewGONE);
            this.acceptDeclineDevider.setVisibility(acceptDeclineVisibilityViewVISIBLEViewGONE);
            this.deleteBtn.setVisibility(acceptDeclineVisibilityViewVISIBLEViewGONE);
            this.messageBox.setVisibility(acceptDeclineVisibilityViewGONEViewVISIBLE);
            this.middleSpace.setVisibility(acceptDeclineVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.chatMessagesIndicator, stringValueOfNotificationCount);
            this.chatMessagesIndicator.setVisibility(notificationCountInt0ViewGONEViewVISIBLE);
            this.expandMore.setVisibility(notificationCountInt0ViewGONEViewVISIBLE);
        }
        // Edit mode swaps the controls: editCancel and editOk become VISIBLE and sendBtn GONE when
        // true, and the reverse when false.
        if ((dirtyFlags & 0x220L) != 0) {
            this.editCancel.setVisibility(editModeViewVISIBLEViewGONE);
            this.editOk.setVisibility(editModeViewVISIBLEViewGONE);
            this.sendBtn.setVisibility(editModeViewGONEViewVISIBLE);
        }
        // The user and subtitle are handed to the included binding's setters, which mark that
        // binding dirty so its own pass below picks them up.
        if ((dirtyFlags & 0x240L) != 0) {
            this.newRequestLayout.setUser(user);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.newRequestLayout.setSubTitleText(subTitleText);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.newRequestLayout.getRoot().setVisibility(newContactHeaderVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            this.toolbarHolder.setToolbarConfiguration(toolbarConfig);
        }
        // The included bindings run last, after this pass has handed them the new user, subtitle
        // and toolbar configuration.
        executeBindingsOn(toolbarHolder);
        executeBindingsOn(newRequestLayout);
    }
    /**
     * When no component is given, the default one is used. The overloads that take a parent go
     * through DataBindingUtil, while the parentless ones inflate without a parent and then go
     * through bind.
     */
    public static ChatLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ChatLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChatLayoutBinding>inflate(inflater, co.galtefen.R.layout.chat_layout, root, attachToRoot, bindingComponent);
    }
    public static ChatLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ChatLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.galtefen.R.layout.chat_layout, null, false), bindingComponent);
    }
    public static ChatLayoutBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChatLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, throws
        // before construction.
        if (!"layout/chat_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatLayoutBinding(bindingComponent, view);
    }
}
