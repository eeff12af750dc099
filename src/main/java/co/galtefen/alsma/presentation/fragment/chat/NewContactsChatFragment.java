/*
 * Lists pending chat requests fetched with the current filter text and a trailing `true` flag, and
 * lets the user act on one through a dialog. A long click stores the pressed group in
 * `mActionGroup` and shows `NewContactActionsDialogFragment`. The dialog callbacks implemented
 * here all read that same field. Accept, delete and block each call the API and, on success, post
 * a `ContactActionEvent` on the default EventBus instead of reloading this list. Open-chat
 * navigates straight to the group screen. The toolbar is built once and attached to the binding's
 * holder each time the view is created.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.chat.contact.ContactActionEvent;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.dialog.NewContactActionsDialogFragment;
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ChatTitleToolbarView;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.Item.ItemActionType;
import co.galtefen.databinding.ChatGroupsNewRequestsLayoutBinding;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class NewContactsChatFragment extends BaseChatGroupFragment implements NewContactActionsDialogFragment.ActionDialogListener {

    private ChatGroupsNewRequestsLayoutBinding mBinding;
    private ToolbarHandler mToolbarHandler;
    private CustomToolbarModel mToolbarModel;
    private ChatTitleToolbarView mTitleToolbarView;
    private IStringResources mStringResources;
    /**
     * Group chosen by the last long click; it stays set until the next long click, so every dialog
     * callback acts on it.
     */
    private AlsmChatGroup mActionGroup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = ChatGroupsNewRequestsLayoutBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        super.onSetupWithComponent(screenComponent);
        // `onSetActionBar` reads `mStringResources` for the title, so this must have run before
        // the view is created.
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar style comes from the explorable router, and it is bound before the toolbar
        // views are installed.
        mBinding.setToolbarConfig(new ToolbarLayoutManager.ToolbarConfiguration(getRouter().getExplorableRouter().getToolbarStyle()));
        onSetActionBar();
    }

    /**
     * Handler and model are created lazily, so a recreated view reuses the same toolbar model. The
     * holder, however, is installed on every call because `mBinding` refers to a freshly inflated
     * layout after each `onCreateView`. Always returns `true`.
     */
    public boolean onSetActionBar() {

        if (mToolbarHandler == null) {
            mToolbarHandler = new ToolbarHandlerImpl();
        }
        // The title view is created only together with the model, so both exist after the first
        // call.
        if (mToolbarModel == null) {
            mTitleToolbarView = new ChatTitleToolbarView();
            mTitleToolbarView.setTitle(mStringResources.getString(SR.new_chat_requests_text));
            // Triggering the title view's event performs the router's back action.
            mTitleToolbarView.setEventListener(() -> getRouter().getExplorableRouter().performBackClick());
            mToolbarModel = new CustomToolbarModel();
            mToolbarModel.setLeftToolbarView(mTitleToolbarView);
            mToolbarHandler.setToolbarModel(mToolbarModel);
        }
        mToolbarHandler.installToolbarHolder((IToolbarHolder) mBinding.toolbarHolder.getRoot());
        mToolbarHandler.updateToolbar(null);
        return true;
    }

    @Override
    protected void update() {

        showProgress();
        addSubscription(AlsmSDK.getInstance().getApi()
                .getChatGroups(mFilterText, null, 1, null, true)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mErrorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicy())
                .subscribe(response -> {
                    cancelProgress();
                    // A null response or list leaves the adapter unchanged; only progress is
                    // cleared.
                    if (response != null && response.chatGroups != null) {
                        mGroupBaseAdapter.updateItems(response.chatGroups);
                        updateUnreadMessagesAmount(response.unreadCnt);
                        invalidateEmptyMessage();
                    }
                }, error -> {
                    cancelProgress();
                    Timber.e("Error loading groups");
                }));

    }

    @Override
    public void onAction(int position, ItemActionType itemActionType, Object tag) {
        // The base class handles the action first; only long clicks are handled further here.
        super.onAction(position, itemActionType, tag);

        if (itemActionType == ItemActionType.ON_ITEM_LONG_CLICK) {
            // Looked up by adapter position at the moment of the click, so later list updates do
            // not change which group the dialog acts on.
            mActionGroup = mGroupBaseAdapter.getItem(position);
            NewContactActionsDialogFragment actionsDialogFragment = NewContactActionsDialogFragment.newInstance(mActionGroup.getGroupName());
            actionsDialogFragment.show(getChildFragmentManager(), null);
        }
    }

    @Override
    public void onOpenChatClick() {
        // Guards against callbacks before any long click, in which case nothing happens.
        if (mActionGroup != null) {
            showChatGroupScreen(mActionGroup);
        }
    }

    @Override
    public void onViewProfileClick() {

    }

    @Override
    public void onAcceptChatRequestClick() {
        if (mActionGroup != null) {
            showProgress();
            // Precondition: the group must have at least one participant besides the current user;
            // the first such participant's id is sent along with the group id.
            addSubscription(AlsmSDK.getInstance().getApi()
                    .acceptInvite(mActionGroup.getId(), mActionGroup.getParticipantsWithOutMe().get(0).getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        cancelProgress();
                        // Nothing is reloaded here; the posted event is the only signal that the
                        // request succeeded.
                        EventBus.getDefault().post(new ContactActionEvent());
                    }, error -> {
                        cancelProgress();
                        Timber.e(error, "Error load messages");
                    }));
        }
    }

    @Override
    public void onDeleteChatRequestClick() {
        if (mActionGroup != null) {
            showProgress();
            // Unlike accept and block, deleting needs only the group id.
            addSubscription(AlsmSDK.getInstance().getApi()
                    .deleteInvite(mActionGroup.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        cancelProgress();
                        EventBus.getDefault().post(new ContactActionEvent());
                    }, error -> {
                        cancelProgress();
                        Timber.e(error, "Error load messages");
                    }));
        }
    }

    @Override
    public void onBlockInvitationClick() {
        if (mActionGroup != null) {
            showProgress();
            // Same precondition as accepting: the first participant other than the current user
            // supplies the second id.
            addSubscription(AlsmSDK.getInstance().getApi()
                    .blockInvite(mActionGroup.getId(), mActionGroup.getParticipantsWithOutMe().get(0).getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        cancelProgress();
                        EventBus.getDefault().post(new ContactActionEvent());
                    }, error -> {
                        cancelProgress();
                        // Unlike the load errors in `update`, the throwable is logged here; all
                        // three invite actions share this message text.
                        Timber.e(error, "Error load messages");
                    }));
        }
    }
}
