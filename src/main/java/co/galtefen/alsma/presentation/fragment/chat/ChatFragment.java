/*
 * Shows one chat group's message list and composer, with a toolbar, a contact-request banner and
 * per-message actions. On resume it registers as a socket listener, restores the draft and loads
 * the newest page of messages; scrolling up pages in older ones through a cursor. Sent messages
 * are added to the adapter right away and matched to their socket echo by GUID; failed sends go to
 * ChatMessageManager and are re-appended on each reload. Scrolling and every load reschedule a
 * short timer that marks fully visible unread messages as read on the server. Edit, delete,
 * rename, participant and leave actions go through the API and then patch the adapter or the
 * cached group in place.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.AlsmAccount;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.chat.AlsmChatMessage;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.ChatMessagesResponse;
import co.galtefen.alsma.data.socket.SocketApi;
import co.galtefen.alsma.data.socket.SocketMessageType;
import co.galtefen.alsma.data.socket.SocketResponse;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.ChatMessagesAdapter;
import co.galtefen.alsma.presentation.dialog.ChatContextMenu;
import co.galtefen.alsma.presentation.dialog.EditChatGroupDialog;
import co.galtefen.alsma.presentation.dialog.EditChatGroupDialog_;
import co.galtefen.alsma.presentation.dialog.ToolbarOverflowMenu;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.chat.contact.ContactActionEvent;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ChatTitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.MenuToolbarView;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.Item.ChatGroupItemView;
import co.galtefen.alsma.presentation.view.Item.ItemActionListener;
import co.galtefen.alsma.presentation.view.Item.ItemActionType;
import co.galtefen.alsma.presentation.view.ListOnScrollListener;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.ChatMessageManager;
import co.galtefen.alsma.utils.DraftMessageStorage;
import co.galtefen.alsma.utils.DrawableUtils;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;
import co.galtefen.databinding.ChatLayoutBinding;

import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Serves as its own list item listener, load-more listener, socket tracking listener and adapter
 * events listener, so every callback runs against the shared mGroup and adapter fields.
 */
public class ChatFragment extends SupportFragment implements ItemActionListener, ListOnScrollListener.OnLoadMoreListener, SocketApi.TrackingListener, AuthWatcher.Holder, ChatMessagesAdapter.EventsListener {
    /**
     * Argument key under which the opening screen passes the AlsmChatGroup parcelable;
     * onViewCreated reads it before anything else touches mGroup.
     */
    public static final String GROUP = "chat_group";

    private ChatMessagesAdapter mChatMessageAdapter;
    /**
     * Paging cursor for onLoadMore: the id of the first message in the most recent page, or null
     * once a page comes back shorter than the server limit.
     */
    private String mLastMessageId;
    /**
     * Set again on every page from whether the page was full, and checked by onLoadMore so no
     * request is made after the last page.
     */
    private boolean hasMore = true;
    /**
     * Makes only the first successful update() jump to the bottom; later reloads keep the scroll
     * position and recount the unread badge instead.
     */
    private boolean mFirstLoad = true;
    protected LinearLayoutManager mLayoutManager;
    private AlsmSDK mAlsmSDK;
    private ViewInfoInteractor mViewInfoInteractor;
    protected boolean mIsSending;
    /**
     * The pending 200 ms read-check timer; only one is kept, and each new request cancels the old
     * one.
     */
    private Subscription mCheckReadMessagesSubscription;
    private ChatLayoutBinding mBinding;
    /**
     * Package-private and replaced as a whole by onNewChatGroup and editParticipants, so every
     * method reads the current group from this field and not from the arguments.
     */
    AlsmChatGroup mGroup;
    AbsTextView mFooterView;
    private CustomToolbarModel mToolbarModel;
    private ToolbarHandler mToolbarHandler;
    private ChatTitleToolbarView mTitleToolbarView;
    private boolean mTempSkipLongClicks;
    /**
     * Non-null only while the composer is in edit mode; it drives the edit UI, is skipped when
     * saving and restoring the draft, and is the target of editOk.
     */
    private AlsmChatMessage mEditMessage;
    private IStringResources mStringResources;
    /**
     * Set after any non-empty send, so onDestroy posts a ContactActionEvent only when this screen
     * actually sent something.
     */
    private boolean mMessageSent = false;
    private ErrorHandler mErrorHandler;

    @Override
    protected void onSetupWithComponent(@NonNull ScreenComponent component) {
        super.onSetupWithComponent(component);

        mViewInfoInteractor = component.getViewInfoInteractor();
        mAlsmSDK = component.getAlsmSdk();
        // String resources come from the application object, not the component, because getString
        // is used with format arguments such as participant names.
        mStringResources = App.getApplication(getContext()).getStringResources();
        mErrorHandler = component.getErrorHandler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = ChatLayoutBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mGroup must be set before onSetActionBar and the rest of this method run, because all of
        // them dereference it.
        mGroup = getArguments().getParcelable(GROUP);
        mBinding.setToolbarConfig(new ToolbarLayoutManager.ToolbarConfiguration(getRouter().getExplorableRouter().getToolbarStyle()));

        onSetActionBar();

        int btnH = (int) getResources().getDimension(R.dimen.chat_send_btn_height);
        // Passes half of the send button height to the rect drawable; for example, a 48 px button
        // gives 24.
        Drawable drawable = DrawableUtils.getRect(ContextCompat.getColor(getActivity(), R.color.chat_own_msg_color), btnH / 2);
        DrawableUtils.setDrawable(mBinding.sendBtn, drawable);

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mBinding.list.setLayoutManager(mLayoutManager);

        mFooterView = (AbsTextView) getActivity().getLayoutInflater().inflate(R.layout.chat_footer_layout, mBinding.list, false);
        // The footer is built hidden and shown only after participants are edited, when it names
        // the people now in the chat.
        showFooter(false);

        mChatMessageAdapter = new ChatMessagesAdapter(mFooterView, this);

        mBinding.list.setAdapter(mChatMessageAdapter);

        // Sticky date headers are cached by the decoration, so the observer below invalidates them
        // after every change, insert or remove; otherwise headers would stay on stale positions.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mChatMessageAdapter);
        mBinding.list.addItemDecoration(headersDecor);
        mBinding.list.addOnScrollListener(new ListOnScrollListener(mLayoutManager, 0, true, this));
        mChatMessageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }


            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                headersDecor.invalidateHeaders();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                headersDecor.invalidateHeaders();
            }
        });

        // Clears the new-message badge and scrolls to the newest message.
        mBinding.expandMore.setOnClickListener(v -> {
            mBinding.setNotificationCount(0);
            mChatMessageAdapter.scrollToLast(true);
        });
        mBinding.sendBtn.setOnClickListener(v -> sendMessage());
        // Cancels editing without saving: drops the message being edited, empties the box and
        // switches the composer back to send mode.
        mBinding.editCancel.setOnClickListener(v -> {
            mEditMessage = null;
            mBinding.messageBox.setText(null);
            invalidateMessageContainer();
        });
        mBinding.editOk.setOnClickListener(v -> editOk());

        // Each scroll step reschedules the read check, so marking read happens only once scrolling
        // pauses for 200 ms. The unread badge is recounted only while it is showing.
        mBinding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                addCheckReadSubscription();

                if (mBinding.getNotificationCount() > 0) {
                    invalidateUnreadButton();
                }
            }
        });

        invalidateMessageContainer();

        initChatGroup();

        // Takes the first participant other than the current account as the banner user, so the
        // group must hold at least one other participant.
        mBinding.setUser(mGroup.getParticipantsWithOutMe().get(0));

        // Picks the banner text from the contact status: a not-a-contact warning for NOT_AUTH, a
        // confirm-add text for AUTH_PENDING, and no subtitle for NORMAL.
        if (mGroup.getNotAuthStatus().equals(AlsmChatGroup.NotAuthStatus.NOT_AUTH)) {
            mBinding.setSubTitleText(mStringResources.getString(SR.not_a_contact_warning_text, mGroup.getParticipantsWithOutMe().get(0).getName()));
        } else if (mGroup.getNotAuthStatus().equals(AlsmChatGroup.NotAuthStatus.AUTH_PENDING)) {
            mBinding.setSubTitleText(mStringResources.getString(SR.new_contact_add_confirm_text, mGroup.getParticipantsWithOutMe().get(0).getName()));
        }

        // Accept and decline appear only for NOT_AUTH, while the header is visible for any status
        // other than NORMAL, so AUTH_PENDING shows the header without the buttons.
        mBinding.setAcceptDeclineVisibility(mGroup.getNotAuthStatus().equals(AlsmChatGroup.NotAuthStatus.NOT_AUTH));
        mBinding.setNewContactHeaderVisibility(!mGroup.getNotAuthStatus().equals(AlsmChatGroup.NotAuthStatus.NORMAL));


        Glide.with(getContext())
                .load(ImageData.ofId(mGroup.getParticipantsWithOutMe().get(0).getImgFileId()))
                .placeholder(new InitialsDrawable(getContext(), mGroup.getParticipantsWithOutMe().get(0).getAvaLine()))
                .bitmapTransform(new CircleStrokeTransformation(getContext(), 0, 0))
                .into(mBinding.newRequestLayout.image);

        // Pushes the binding values set above into the views now, before the click listeners are
        // attached.
        mBinding.executePendingBindings();

        mBinding.acceptBtn.setOnClickListener(v ->
                acceptNewContactRequest());

        mBinding.deleteBtn.setOnClickListener(v ->
                deleteChatRequest());
    }

    /**
     * Declines the invite for this group; on success it leaves the screen and posts a
     * ContactActionEvent. Errors are only logged.
     */
    private void deleteChatRequest() {
        addSubscription(AlsmSDK.getInstance().getApi().deleteInvite(mGroup.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    getRouter().getExplorableRouter().performBackClick();
                    EventBus.getDefault().post(new ContactActionEvent());
                }, error -> {
                    Timber.e(error, "Error load messages");
                }));
    }

    /**
     * Accepts the invite from the other participant. On success it switches the group to NORMAL
     * and hides the buttons. It then forces a toolbar rebuild, because the cached model was built
     * without a menu while the status was not NORMAL.
     */
    private void acceptNewContactRequest() {
        addSubscription(AlsmSDK.getInstance().getApi().acceptInvite(mGroup.getId(), mGroup.getParticipantsWithOutMe().get(0).getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mBinding.setSubTitleText(mStringResources.getString(SR.you_accepted_chat_text, mGroup.getParticipantsWithOutMe().get(0).getName()));
                    mGroup.setNotAuthStatus(AlsmChatGroup.NotAuthStatus.NORMAL);
                    mBinding.setAcceptDeclineVisibility(false);
                    onSetActionBar(true);
                    EventBus.getDefault().post(new ContactActionEvent());
                }, error -> {
                    Timber.e(error, "Error load messages");
                }));
    }

    /**
     * Counts unread messages from the last visible position to the end of the adapter, skipping
     * the footer. For example, last visible 10 with 15 items and unread at 12 and 14 gives a badge
     * of 2. The start index is inclusive, so a partly visible unread message counts too.
     */
    private void invalidateUnreadButton() {
        int last = mLayoutManager.findLastVisibleItemPosition();
        int moreUnread = 0;
        for (int i = last; i < mChatMessageAdapter.getItemCount(); i++) {
            if (!mChatMessageAdapter.isFooterPosition(i)) {
                AlsmChatMessage message = mChatMessageAdapter.getItemList().get(i);
                if (!message.isRead()) {
                    moreUnread++;
                }
            }
        }

        mBinding.setNotificationCount(moreUnread);
    }

    /**
     * Group setup currently amounts to rebuilding the toolbar. It runs from onViewCreated and
     * again whenever onNewChatGroup swaps in a new group.
     */
    private void initChatGroup() {
        onSetActionBar();
    }

    /**
     * Edit mode in the binding simply mirrors whether a message is being edited, so every place
     * that sets or clears mEditMessage calls this next.
     */
    private void invalidateMessageContainer() {
        mBinding.setEditMode(mEditMessage != null);
    }

    /**
     * Replaces the shown group and reloads from the first page. The cached toolbar model is kept,
     * so only the title and subtitle refresh unless something else nulls it.
     */
    public void onNewChatGroup(AlsmChatGroup chatGroup) {
        mGroup = chatGroup;
        initChatGroup();
        update();
    }

    /**
     * Undoes the onResume steps: clears the opened-chat marker, stops socket callbacks, stores the
     * draft and cancels any pending read check.
     */
    @Override
    public void onPause() {
        super.onPause();
        App.setCurrentChatOpened(null);
        AlsmSDK.getInstance().getSocketApi().removeListener(this);

        saveChatState();

        clearCheckReadSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Records this group as the open chat and clears its notifications before loading, so
        // messages arriving while the screen is visible are handled here.
        App.setCurrentChatOpened(Long.toString(mGroup.getId()));
        App.getApplication(getContext()).clearNotificationForChatGroup(mGroup.getId());

        AlsmSDK.getInstance().getSocketApi().addListener(this);

        // The draft is restored before update(), so the composer text is in place independently of
        // the network load.
        restoreChatState();

        update();
    }

    private void clearCheckReadSubscription() {
        if (mCheckReadMessagesSubscription != null) {
            mCheckReadMessagesSubscription.unsubscribe();
            mCheckReadMessagesSubscription = null;
        }
    }

    /**
     * Debounces read marking: cancelling the previous timer means rapid calls collapse into one
     * check 200 ms after the last. The subscription is also handed to addSubscription so it ends
     * with the fragment's other subscriptions.
     */
    private void addCheckReadSubscription() {
        clearCheckReadSubscription();

        mCheckReadMessagesSubscription = Observable.timer(200, TimeUnit.MILLISECONDS).onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    checkNonReadMessages();
                });
        addSubscription(mCheckReadMessagesSubscription);
    }

    /**
     * Collects only completely visible, unread, non-footer rows. When nothing is fully visible the
     * layout manager returns -1, and the first >= 0 test in the loop condition skips the loop.
     */
    private void checkNonReadMessages() {
        int first = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        int last = mLayoutManager.findLastCompletelyVisibleItemPosition();

        List<AlsmChatMessage> unreadMessages = new ArrayList<>();
        for (int i = first; first >= 0 && i <= last; i++) {
            if (!mChatMessageAdapter.isFooterPosition(i)) {
                AlsmChatMessage message = mChatMessageAdapter.getItemList().get(i);
                if (!message.isRead()) {
                    unreadMessages.add(message);
                }
            }
        }

        if (!unreadMessages.isEmpty()) {
            sendReadMessages(unreadMessages);
        }
    }


    /**
     * The visible footer text lists the participants other than the current account, taken from
     * the current mGroup.
     */
    private void showFooter(boolean isVisible) {
        if (isVisible) {
            mFooterView.setText(mStringResources.getString(SR.chat_added_people_footer, mGroup.getParticipantsNameWithOutMe()));
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            mFooterView.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the newest page from scratch: the cursor and hasMore are reset first so a later
     * onLoadMore starts from this page.
     */
    void update() {
        mLastMessageId = null;
        hasMore = true;

        addSubscription(AlsmSDK.getInstance().getApi().getChatMessages(mGroup.getId(), null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.chatMessages != null) {
                        // A full page means more may exist; for example, limit 50 with 50 messages
                        // keeps paging with the first message's id as cursor, while 30 messages
                        // ends paging and clears the cursor.
                        hasMore = response.chatMessages.size() == response.limit;

                        mLastMessageId = hasMore ? Long.toString(response.chatMessages.get(0).getId()) : null;

                        // Unsent messages from ChatMessageManager are appended after the server
                        // page, so they stay visible across reloads. This happens after the cursor
                        // is taken, so they never affect paging.
                        response.chatMessages.addAll(ChatMessageManager.getInstance().getPendingMessages());

                        mChatMessageAdapter.updateItems(response.chatMessages);

                        if (mFirstLoad) {
                            mChatMessageAdapter.scrollToLast(false);
                            mFirstLoad = false;
                        } else {
                            invalidateUnreadButton();
                        }

                        // A fresh page may already show unread messages without any scroll, so the
                        // read check is scheduled here as well.
                        addCheckReadSubscription();
                    }
                }, error -> {
                    Timber.e(error, "Error load messages");
                }));
    }

    @Override
    public void onLoadMore(int currentPage) {
        if (hasMore) {
            addSubscription(AlsmSDK.getInstance().getApi().getChatMessages(mGroup.getId(), null, mLastMessageId, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response != null && response.chatMessages != null) {
                            // Same full-page rule as update(). Items go through addItems instead
                            // of updateItems, so the page is merged into the list rather than
                            // replacing it.
                            hasMore = response.chatMessages.size() == response.limit;

                            mLastMessageId = hasMore ? Long.toString(response.chatMessages.get(0).getId()) : null;

                            mChatMessageAdapter.addItems(response.chatMessages);

                            addCheckReadSubscription();
                        }
                    }, error -> {
                        Timber.e(error, "Error load more messages");
                    }));
        }
    }

    /**
     * Checks the trimmed text for emptiness but builds the message from the raw box text. The
     * message is added and scrolled to before the request, so the user sees it at once.
     */
    public void sendMessage() {
        String msg = mBinding.messageBox.getText().toString().trim();

        if (!msg.isEmpty()) {
            AlsmChatMessage newMessage = getNewMessage();

            mChatMessageAdapter.addItem(newMessage);
            mChatMessageAdapter.scrollToLast(false);
            mBinding.messageBox.setText(null);

            addSubscription(AlsmSDK.getInstance().getApi().sendChatMessage(newMessage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(success -> {
                    }, error -> {
                        Timber.e(error, "Error sending message");
                        ChatMessageManager.getInstance().add(newMessage);
                    }));

            mMessageSent = true;
        }
    }

    /**
     * Applies the composer text to mEditMessage, which must be non-null here. Saving empty text
     * deletes the message instead.
     */
    private void editOk() {
        String msg = mBinding.messageBox.getText().toString().trim();

        if (msg.isEmpty()) {
            deleteMessage(mEditMessage);
            mEditMessage = null;
            mBinding.messageBox.setText(null);
            invalidateMessageContainer();
        } else {
            // Id 0 marks a message the server has not stored, so it is edited only in
            // ChatMessageManager and the adapter, with no request.
            if (mEditMessage.getId() == 0) {
                mEditMessage.setMessage(msg);
                ChatMessageManager.getInstance().update(mEditMessage);

                mChatMessageAdapter.updateMessage(mEditMessage);

                mEditMessage = null;
                mBinding.messageBox.setText(null);

                invalidateMessageContainer();
            } else {
                // Server edits show progress while subscribed. The error policy retries network
                // errors once and shows API errors. The local copy and the edit mode change only
                // after success, so a failed edit leaves the composer in edit mode with the text.
                addSubscription(mAlsmSDK.getApi().updateMessage(mEditMessage.getId(), mEditMessage.getGroupId(), msg)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> showProgress())
                        .doOnUnsubscribe(() -> cancelProgress())
                        .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicySingle())
                        .subscribe(success -> {
                            mEditMessage.setMessage(msg);

                            mChatMessageAdapter.updateMessage(mEditMessage);

                            mEditMessage = null;
                            mBinding.messageBox.setText(null);

                            invalidateMessageContainer();
                        }, throwable -> {
                            Timber.e(throwable, "Error updating message");
                        }));
            }
        }

    }

    /**
     * Messages with id 0 are removed locally from both the pending store and the list. Others are
     * removed from the list only after the server confirms.
     */
    public void deleteMessage(AlsmChatMessage message) {
        if (message.getId() == 0) {
            ChatMessageManager.getInstance().removeIfContain(message);
            mChatMessageAdapter.removeMessage(message);
        } else {
            addSubscription(mAlsmSDK.getApi().removeChatMessage(message)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> showProgress())
                    .doOnUnsubscribe(() -> cancelProgress())
                    .compose(mErrorHandler.builder().setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN).createPolicySingle())
                    .subscribe(success -> {
                        mChatMessageAdapter.removeMessage(message);
                    }, throwable -> {
                        Timber.e(throwable, "Error delete message");
                    }));
        }
    }

    /**
     * Opens the rename dialog prefilled with the group name; its callback receives the new name as
     * an Object and casts it to String.
     */
    private void chatEdit() {
        Bundle b = new Bundle();
        b.putString("chat_group", mGroup.getGroupName());

        EditChatGroupDialog editChatGroupDialog = new EditChatGroupDialog_();
        editChatGroupDialog.setArguments(b);
        editChatGroupDialog.setCallback(newGroup -> {
            if (newGroup != null) {
                final String groupName = (String) newGroup;

                // Sends the current participant ids unchanged with the new name, so the edit call
                // renames the group without changing its membership.
                List<AlsmAccount> users = new ArrayList<>(mGroup.getParticipants());
                List<IIdentificable> preselected = Stream.of(users)
                        .map(AlsmAccount::getIdLong)
                        .map(String::valueOf)
                        .<IIdentificable>map(IIdentificable.Stub::new)
                        .collect(ArrayList::new, ArrayList::add);

                addSubscription(mAlsmSDK.getApi().editChatGroup(mGroup.getId(), groupName, preselected)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(mErrorHandler.builder().setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).createPolicy())
                .subscribe(response -> {
                    // Only the name is updated locally. onSetActionBar reuses the cached toolbar
                    // model and just resets the title.
                    mGroup.setGroupName(groupName);
                    onSetActionBar();
                }, error -> {
                    Timber.e(error, "Error edit chat group name");
                }));
            }
        });

        editChatGroupDialog.show(getChildFragmentManager(), "");
    }

    private void settings() {
        showProgress();

        // Opens the group's settings view in EDIT state, keyed by the group id and resolved from
        // the group's click view id. Progress is cancelled on both success and failure.
        Parameters parameters = Parameters.newBuilder().setViewState(ViewState.EDIT).itemId(Long.toString(mGroup.getId())).build();

        addSubscription(mViewInfoInteractor.getViewInfoById(mGroup.getOnClickViewId())
                .observeOn(AndroidSchedulers.mainThread())
                .map(viewType -> viewType.provideView(parameters, null))
                .subscribe(fragment -> {
                    cancelProgress();
                    getRouter().getExplorableRouter().showScreen(fragment);
                }, throwable -> {
                    cancelProgress();
                    Timber.e("Error loading main screen");
                }));
    }

    /**
     * Opens the multi-picker of confirmed contacts with the current participants preselected and
     * the current account excluded. The chosen list is passed to editParticipants, while the
     * picker itself is shown as a screen.
     */
    private void people() {
        showProgress();

        addSubscription(mViewInfoInteractor.getChatContactsConfirmedView()
                .observeOn(AndroidSchedulers.mainThread())
                .map(iViewType -> {

                    List<AlsmAccount> users = new ArrayList<>(mGroup.getParticipants());
                    final List<IIdentificable> preselected = Stream.of(users)
                            .map(AlsmAccount::getIdLong)
                            .map(String::valueOf)
                            .<IIdentificable>map(IIdentificable.Stub::new)
                            .collect(ArrayList::new, ArrayList::add);

                    final List<IIdentificable> excluded = Collections.singletonList(new IIdentificable.Stub(String.valueOf(mAlsmSDK.getAccount().getIdLong())));

                    // The selection callback runs later, after the user picks; this map only
                    // builds the picker fragment that the subscriber below shows.
                    return iViewType.pickMultiple(Parameters.empty(), preselected, excluded, 2, new ExceptionLogSingleSubscriber<List<IIdentificable>>("Error pick peoples") {
                        @Override
                        public void onSuccess(List<IIdentificable> peoples) {
                            cancelProgress();
                            editParticipants(new ArrayList<>(peoples));
                        }
                    });
                })
                .subscribe(fragment -> {
                    cancelProgress();
                    getRouter().getExplorableRouter().showScreen(fragment);
                }, throwable -> {
                    cancelProgress();
                    Timber.e(throwable, "Error open peoples screen");
                }));
    }

    /**
     * Removes only the current account from the group and goes back on success. Its network policy
     * is NETWORK_ERROR_POLICY_OK, unlike the try-again policy used by edits.
     */
    private void leaveGroup() {
        addSubscription(mAlsmSDK.removeParticipantsFromGroup(mGroup, Collections.singletonList(mAlsmSDK.getAccount().getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgress())
                .doOnUnsubscribe(() -> cancelProgress())
                .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK, 1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicySingle())
                .subscribe(success -> {
                    getRouter().getExplorableRouter().performBackClick();
                }, throwable -> {
                    Timber.e(throwable, "Error leaving group");
                }));
    }

    /**
     * Sends the full chosen participant list with the current name. The request is subscribed on a
     * new thread and the results handled on the main thread.
     */
    final void editParticipants(final List<IIdentificable> list) {
        addSubscription(mAlsmSDK.getApi().editChatGroup(mGroup.getId(), mGroup.getName(), list)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgress())
                .doOnUnsubscribe(() -> cancelProgress())
                .compose(mErrorHandler.builder().setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1).createPolicy())
                .subscribe(response -> {
                    // Takes the updated group from the first entry of the response info. The
                    // cached toolbar model is then cleared so the menu is rebuilt, since the edit
                    // icon and leave item depend on participant count.
                    mGroup = (AlsmChatGroup) response.getInfo().get(0);
                    mToolbarModel = null;
                    showFooter(true);
                    onSetActionBar();
                }, error -> {
                    Timber.e(error, "Error edit participants");
                }));
    }

    @Override
    public void onDestroyView() {
        // Stops the read timer and socket callbacks together with the view, because both touch
        // mBinding and the layout manager.
        clearCheckReadSubscription();
        App.clearCurrentChatOpened();
        AlsmSDK.getInstance().getSocketApi().removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onData(null, false);
    }

    /**
     * Posts a ContactActionEvent on the EventBus if anything was sent while this fragment lived.
     */
    @Override
    public void onDestroy() {
        if (mMessageSent) {
            EventBus.getDefault().post(new ContactActionEvent());
        }
        AlsmSDK.getInstance().getSocketApi().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onAction(int position, ItemActionType itemActionType, Object tag) {

    }

    /**
     * Marks the given messages read on the server. Only on success does it set each local message
     * read and refresh those rows, so a failure leaves them unread for the next check.
     */
    private void sendReadMessages(List<AlsmChatMessage> messages) {
        if (messages.size() > 0) {
            addSubscription(AlsmSDK.getInstance().markReadMessages(mGroup.getId(), messages)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Stream.of(messages).forEach(message -> {
                            message.setRead(true);
                        });
                        mChatMessageAdapter.invalidateMessages(messages);
                    }, error -> {
                        Timber.e(error, "Error mark messages read");
                    }));
        }
    }

    /**
     * Rebuilds the toolbar model only if none is cached; use the boolean overload to force it.
     */
    public boolean onSetActionBar() {
        return onSetActionBar(false);
    }

    /**
     * The model with its menu is built only when missing or forced, but it is installed and the
     * title and subtitle refreshed on every call. mTitleToolbarView is therefore always set by the
     * first call, which finds no model.
     */
    public boolean onSetActionBar(boolean isForceUpdate) {
        if (mToolbarHandler == null) mToolbarHandler = new ToolbarHandlerImpl();

        if (mToolbarModel == null || isForceUpdate) {
            mTitleToolbarView = new ChatTitleToolbarView();
            mTitleToolbarView.setEventListener(() -> getRouter().getExplorableRouter().performBackClick());

            mToolbarModel = new CustomToolbarModel();
            mToolbarModel.setLeftToolbarView(mTitleToolbarView);

            // Only NORMAL groups get a right-side menu, so a pending or unaccepted contact chat
            // shows just the title.
            if (mGroup.getNotAuthStatus() == AlsmChatGroup.NotAuthStatus.NORMAL) {
                MenuToolbarView menuToolbarView = new MenuToolbarView();

                // The rename icon appears only when the group has more than two participants.
                if (mGroup.getParticipantsCount() > 2) {
                    ImageToolbarView editName = new ImageToolbarView();
                    editName.setImage(R.drawable.ico_chat_edit);
                    editName.setOverlayColor(ResourcesUtils.getColorCompat(getContext(), R.color.toolbar_content_color));
                    editName.setOnClickListener(v -> {
                        chatEdit();
                    });

                    menuToolbarView.addMenuItem(editName);
                }

                ImageToolbarView overflowMenu = new ImageToolbarView();
                overflowMenu.setImage(R.drawable.ic_overflow_menu);
                overflowMenu.setOverlayColor(ResourcesUtils.getColorCompat(getContext(), R.color.toolbar_content_color));
                overflowMenu.setOnClickListener(this::showToolbarOverflowMenu);

                menuToolbarView.addMenuItem(overflowMenu);

                mToolbarModel.setRightToolbarView(menuToolbarView);
            }

            mToolbarHandler.setToolbarModel(mToolbarModel);
        }
        mToolbarHandler.installToolbarHolder((IToolbarHolder) mBinding.toolbarHolder.getRoot());
        mToolbarHandler.updateToolbar(null);

        // The subtitle count excludes the current account; for example, a three-person group shows
        // the text for 2.
        int participantsAmount = mGroup.getParticipantsWithOutMe().size();

        mTitleToolbarView.setTitle(mGroup.getGroupName());
        mTitleToolbarView.setSubTitle(ChatGroupItemView.getParticipants(getActivity(), participantsAmount));

        return true;
    }

    /**
     * Item ids 0, 1 and 2 map to add people, settings and leave in the switch below. Leave is
     * offered only with more than two participants and asks for confirmation first.
     */
    final void showToolbarOverflowMenu(final View view) {
        final List<ToolbarOverflowMenu.MenuItem> menu = new ArrayList<>();
        menu.add(new ToolbarOverflowMenu.MenuItem(0, R.drawable.ic_add_16_0, SR.add_people_text));
        menu.add(new ToolbarOverflowMenu.MenuItem(1, R.drawable.ic_chat_settings_16, SR.settings_text));

        if (mGroup.getParticipantsCount() > 2) {
            menu.add(new ToolbarOverflowMenu.MenuItem(2, R.drawable.ic_leave_group, SR.leave_chat_text));
        }

        new ToolbarOverflowMenu(getContext(), menuItem -> {
            switch (menuItem.menuId) {
                case 0:
                    people();
                    break;
                case 1:
                    settings();
                    break;
                case 2:
                    new AlertDialog.Builder(getContext())
                            .setMessage(mStringResources.getString(SR.confirmation_leave_chat_text))
                            .setPositiveButton(mStringResources.getString(SR.leave_btn_text), (dialog, which) -> {
                                dialog.dismiss();
                                leaveGroup();
                            })
                            .setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog, which) -> dialog.dismiss())
                            .show();
                    break;
            }
        }).show(view, menu);
    }

    @Override
    public void onConnect() {
        update();
    }

    @Override
    public void onReceive(SocketResponse msg) {
        // Only messages for this group are handled; messages from other groups are ignored here.
        if (msg.getEvent() == SocketMessageType.CHAT_MESSAGE) {
            AlsmChatMessage message = msg.getMessage();

            if (message != null && message.getGroupId() == mGroup.getId()) {
                message.convertDateCreation(); //Convert only messages from socket

                List<AlsmChatMessage> messages = mChatMessageAdapter.getItemList();
                // A GUID match replaces the local copy added by sendMessage with the socket
                // version and stops there. No badge change, read check or pending removal happens
                // for a matched message.
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getGuid().equals(message.getGuid())) {
                        messages.set(i, message);
                        mChatMessageAdapter.notifyItemChanged(i);
                        return;
                    }
                }

                // True only when the last fully visible position is at or past the message count,
                // meaning the user is already at the bottom.
                boolean last = mLayoutManager.findLastCompletelyVisibleItemPosition() >= mChatMessageAdapter.getItemList().size();

                mChatMessageAdapter.addItem(message);

                // At the bottom the list follows the new message; otherwise the badge grows by one
                // so the user can jump down with expandMore.
                if (last) {
                    mChatMessageAdapter.scrollToLast(true);
                } else {
                    mBinding.setNotificationCount(mBinding.getNotificationCount() + 1);
                }

                updateUnreadMessagesAmount(message);
                addCheckReadSubscription();

                // The socket copy is now in the list, so any pending copy held by
                // ChatMessageManager is dropped.
                ChatMessageManager.getInstance().removeIfContain(message);
            }
        } else if (msg.getEvent() == SocketMessageType.CHAT_DELETE_MESSAGE) {
            // Deletions are not filtered by group; the adapter is asked to remove that message id
            // whatever group it came from.
            mChatMessageAdapter.removeMessage(msg.getMessage().getId());
        }
    }

    /**
     * Forwards the message's unread count to the SDK only when the message itself is flagged read.
     */
    private void updateUnreadMessagesAmount(AlsmChatMessage message) {
        if (message.isRead()) {
            updateUnreadMessagesAmount(message.getUnreadCount());
        }
    }

    private void updateUnreadMessagesAmount(int amount) {
        AlsmSDK.getInstance().setUnreadMessagesCount().call(amount);
    }

    /**
     * The draft is skipped while editing, so an in-progress edit keeps the message text in the
     * box.
     */
    private void restoreChatState() {
        if (mEditMessage == null) {
            String draftMessage = DraftMessageStorage.getInstance().getMessageById(mGroup.getId());
            mBinding.messageBox.setText(draftMessage);
        }
    }

    private void saveChatState() {
        // Stores an empty draft while editing, so the text of the message being edited is never
        // saved as this group's draft.
        DraftMessageStorage.getInstance().addMessageForId(mGroup.getId(), mEditMessage == null ? mBinding.messageBox.text() : "");
    }

    /**
     * Builds the outgoing message from the current box text before sendMessage clears it. It is
     * flagged read because it is the user's own, and gets a fresh random GUID that onReceive later
     * matches against the socket echo.
     */
    private AlsmChatMessage getNewMessage() {
        AlsmChatMessage newMessage = new AlsmChatMessage();
        newMessage.setDeviceTimestamp(System.currentTimeMillis());
        newMessage.setGroupId(mGroup.getId());
        newMessage.setAuthor(AlsmSDK.getInstance().getAccount());
        newMessage.setMessage(mBinding.messageBox.getText().toString());
        // The group title is derived from the message's own timestamp via
        // getDateNameForChatMessage, so it needs the device timestamp set above.
        newMessage.setGroupTitle(newMessage.getDateNameForChatMessage());
        newMessage.setRead(true);
        newMessage.setGuid(UUID.randomUUID().toString());
        return newMessage;
    }

    @NonNull
    private ArrayList<AlsmChatMessage> filterUnreadMessages(ChatMessagesResponse response) {
        ArrayList<AlsmChatMessage> unreadMessages = new ArrayList<>();
        for (AlsmChatMessage message : response.chatMessages) {
            if (!message.isRead()) {
                unreadMessages.add(message);
            }
        }
        return unreadMessages;
    }

    @Override
    public void onUserDetailsClick(AlsmUser alsmUser) {
        if (mGroup.getParticipantsCount() > 2 && !mAlsmSDK.getAccount().getId().equals(alsmUser.getId())) {
            IExplorableRouter router = getRouter().getExplorableRouter();

            router.performBackClick();
            router.handleAction(null, new AlsmaActivity("chat", new AlsmaActivityParams(alsmUser.getId(), true)));
        }
    }

    @Override
    public boolean onMessageLongClick(TextView view, AlsmChatMessage message) {
        // When the flag is set, one long click is ignored and the flag is cleared, returning false
        // so the click is not consumed.
        if (mTempSkipLongClicks) {
            mTempSkipLongClicks = false;
            return false;
        }

        // 0 = copy, 1 = edit, 2 = delete
        List<Integer> items = new ArrayList<>();
        items.add(0);

        // Delete and edit are offered only for the current account's own messages, added as 2 then
        // 1 after copy.
        if (message.getAuthor().getId().equals(mAlsmSDK.getAccount().getId())) {
            items.add(2);
            items.add(1);
        }

        new ChatContextMenu(getContext(), menuItemId -> {
            switch (menuItemId) {
                case 0:
                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the message text as plain text, using the same text as the clip
                    // label.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(message.getMessage(), message.getMessage()));
                    break;
                case 2:
                    if (message.getAuthor().getId().equals(mAlsmSDK.getAccount().getId())) {
                        // Deleting or editing a server-stored message needs a connection; offline
                        // it only shows a warning. Local id-0 messages can still be changed
                        // offline.
                        if (!NetworkUtil.isConnected(getContext()) && message.getId() != 0) {
                            new AlertDialog.Builder(getContext())
                                    .setMessage(mStringResources.getString(SR.chat_message_offline_delete_warning_text))
                                    .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> dialog.dismiss())
                                    .show();
                            break;
                        }
                        deleteMessage(message);
                    }
                    break;
                case 1:
                    if (!NetworkUtil.isConnected(getContext()) && message.getId() != 0) {
                        new AlertDialog.Builder(getContext())
                                .setMessage(mStringResources.getString(SR.chat_message_offline_edit_warning_text))
                                .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> dialog.dismiss())
                                .show();
                        break;
                    }
                    // Enters edit mode by putting the message's text into the composer; editOk or
                    // the cancel button later leave it.
                    mEditMessage = message;
                    mBinding.messageBox.setText(message.getMessage());
                    invalidateMessageContainer();
                    break;
            }
        }).show(items);

        return true;
    }
}
