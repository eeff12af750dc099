package co.galtefen.alsma.presentation.fragment.chat;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.change.ChatGroupChange;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.data.model.change.ReadMessageChange;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.chat.AlsmChatMessage;
import co.galtefen.alsma.data.response.ChatGroupsResponse;
import co.galtefen.alsma.data.socket.SocketApi;
import co.galtefen.alsma.data.socket.SocketMessageType;
import co.galtefen.alsma.data.socket.SocketResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.ChatGroupsAdapter;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.chat.contact.ContactActionEvent;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.AbsRecyclerView;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.presentation.view.Item.ItemActionListener;
import co.galtefen.alsma.presentation.view.Item.ItemActionType;
import co.galtefen.alsma.presentation.view.ListOnScrollListener;
import co.galtefen.alsma.presentation.view.SearchBarView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.DrawableUtils;
import co.galtefen.alsma.utils.NetworkUtil;
import co.galtefen.alsma.utils.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Shows chat groups and keeps them in sync from three sources: the SDK data change stream, socket
 * chat messages and contact events. Subclasses load the list through update().
 */
public abstract class BaseChatGroupFragment extends BaseFragment<IExplorableContainer> implements IExplorableContainer, ItemActionListener, SearchBarView.Searchable, ListOnScrollListener.OnLoadMoreListener, SocketApi.TrackingListener {

    SearchBarView mSearchBarView;
    AbsRecyclerView mRecyclerView;
    AbsTextView mEmptyTextView;
    String mChatGroupId;
    protected ErrorHandler mErrorHandler;
    protected ListOnScrollListener mListOnScrollListener;
    ChatGroupsAdapter mGroupBaseAdapter;
    protected String mFilterText;
    private AlsmSDK mAlsmSDK;

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        mAlsmSDK = screenComponent.getAlsmSdk();
        mErrorHandler = screenComponent.getErrorHandler();
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSearchBarView = (SearchBarView) view.findViewById(R.id.search_bar);
        mRecyclerView = (AbsRecyclerView) view.findViewById(R.id.group_list);
        mEmptyTextView = (AbsTextView) view.findViewById(R.id.empty_label);
        mEmptyTextView.setTextCompat(SR.no_conversations_text);
        init();
        updateViews();
        // Bursts of changes are buffered instead of failing under backpressure. They are handled
        // on the main thread because onChange touches the adapter and views.
        addSubscription(
                mAlsmSDK.dataChanges()
                        .onBackpressureBuffer()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onChange,
                                (e) -> Timber.e("Error in changes channel")));

    }

    @Override
    public void onStart() {
        super.onStart();
        // The EventBus registration is tied to onStart and onStop. Contact events therefore arrive
        // only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void onChange(IChange change) {
        // List index i is adapter position i + header while the new-requests header row shows.
        int header = mGroupBaseAdapter.isNewContactHeaderPresent() ? 1 : 0;
        // A read change lowers the unread count of the first group with a matching id. The count
        // is not clamped at zero.
        if (change instanceof ReadMessageChange) {
            List<AlsmChatGroup> list = mGroupBaseAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                AlsmChatGroup group = list.get(i);
                if (((ReadMessageChange) change).chatGroupId == group.getId()) {
                    group.setUnreadCount(group.getUnreadCount() - ((ReadMessageChange) change).amount);
                    mGroupBaseAdapter.notifyItemChanged(i + header);
                    break;
                }
            }
        } else {
            if (change instanceof ChatGroupChange) {
                // Updates and deletes act on an entry that is already in the list, and an unknown
                // id is ignored. Created groups are inserted at the top.
                if (!change.isCreate()) {
                    List<AlsmChatGroup> list = mGroupBaseAdapter.getList();
                    for (int i = 0; i < list.size(); i++) {
                        AlsmChatGroup group = list.get(i);
                        if (((ChatGroupChange) change).group.getId() == group.getId()) {
                            if (change.isDelete()) {
                                // The adapter's own list is changed directly and then notified at
                                // the item's adapter position. The loop stops here because the
                                // later indexes have shifted.
                                list.remove(i);
                                mGroupBaseAdapter.notifyItemRemoved(i + header);
                                break;
                            } else {
                                list.set(i, ((ChatGroupChange) change).group);
                                mGroupBaseAdapter.notifyItemChanged(i + header);
                                break;
                            }
                        }
                    }
                } else {
                    mGroupBaseAdapter.addItem(0, ((ChatGroupChange) change).group);
                    invalidateEmptyMessage();
                }
            }
        }
        // This runs for every change, including the types ignored above.
        invalidateEmptyMessage();
    }

    /**
     * Exactly one of the list and the empty label is visible at a time.
     */
    protected final void invalidateEmptyMessage() {
        mRecyclerView.setVisibility(mGroupBaseAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        mEmptyTextView.setVisibility(mGroupBaseAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates a new adapter and clears the filter. It must run before updateViews, which attaches
     * the adapter.
     */
    public void init() {
        mGroupBaseAdapter = new ChatGroupsAdapter(getActivity(), this);

        mFilterText = null;

    }

    /**
     * Each call attaches the adapter and adds a divider decoration and a scroll listener. It
     * returns without effect when the fragment has no activity.
     */
    public void updateViews() {
        if (getActivity() != null) {
            mSearchBarView.setSearchable(this);
            mSearchBarView.setShowAddButton(false);

            Point size = ScreenUtils.getScreenSize(getActivity());
            mRecyclerView.addItemDecoration(
                    new DividerItemDecoration(DrawableUtils.getRect(size.x, 2, Color.parseColor("#e3e8e9"))));
            mRecyclerView.setAdapter(mGroupBaseAdapter);
            mListOnScrollListener = new ListOnScrollListener(mRecyclerView.getLayoutManager(), 2, false, this);
            mRecyclerView.addOnScrollListener(mListOnScrollListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The socket listener is active only between onResume and onPause. onDestroy removes it as
        // well.
        AlsmSDK.getInstance().getSocketApi().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AlsmSDK.getInstance().getSocketApi().addListener(this);
        // When offline, no reload happens and the list keeps what it already shows.
        if (NetworkUtil.isConnected(getContext())) {
            update();
        }

    }

    protected abstract void update();

    protected void showChatGroupScreen(AlsmChatGroup group) {
        Bundle b = new Bundle();
        b.putParcelable("chat_group", group);
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(b);
        getRouter().getExplorableRouter().showScreen(chatFragment);
    }

    private void showNewChatRequestScreen() {
        NewContactsChatFragment chatFragment = new NewContactsChatFragment();
        getRouter().getExplorableRouter().showScreen(chatFragment);
    }

    @Override
    public void onDestroy() {
        AlsmSDK.getInstance().getSocketApi().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mRecyclerView != null) {
                updateViews();
            }
        }
    }

    @Override
    public void onAction(int position, ItemActionType actionType, Object payload) {
        // The new-contacts header is checked first, so any action on it opens the new chat request
        // screen.
        if (mGroupBaseAdapter.isNewContactHeaderPosition(position)) {
            showNewChatRequestScreen();
        } else {
            if (actionType == ItemActionType.ON_ITEM_CLICK) {
                AlsmChatGroup data = mGroupBaseAdapter.getItem(position);
                DeviceUtils.hideSoftKeyboard(getActivity());
                showChatGroupScreen(data);
            }
        }
    }

    @Override
    public void onSearch(final String text) {
        // The text must be non-null. Blank input becomes a null filter, meaning no filtering.
        String stamp = text.trim();
        if (TextUtils.isEmpty(stamp)) {
            stamp = null;
        }

        mFilterText = stamp;
        // The page counter is reset before reloading so that paging starts over for the new
        // filter.
        mListOnScrollListener.resetLoadedPage();
        update();
    }

    @Override
    public void onLoadMore(final int currentPage) {
        addSubscription(AlsmSDK.getInstance().getApi()
                .getChatGroups(mFilterText, null, currentPage, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                            // Null responses, missing lists and pages beyond pageCount are
                            // ignored.
                            if (response != null && response.chatGroups != null && currentPage <= response.pageCount) {
                                mGroupBaseAdapter.addItems(response.chatGroups);
                            }
                        }
                        , (e) -> Timber.e(e, "Error load more groups")));

    }

    /**
     * The unread count rises only for messages whose author is someone other than the current
     * account. Authorless messages do not count. The matching group gets the new last message and
     * moves to the top.
     */
    protected void updateUnreadCount(final AlsmChatMessage lastMessage) {
        long groupId = lastMessage.getGroupId();
        List<AlsmChatGroup> list = mGroupBaseAdapter.getList();
        boolean isFound = false;
        for (int i = 0; i < list.size(); i++) {
            AlsmChatGroup group = list.get(i);
            if (groupId == group.getId()) {
                if (lastMessage.getAuthor() != null) {
                    if (!lastMessage.getAuthor().getId().equals(AlsmSDK.getInstance().getAccount().getId())) {
                        group.incUnreadCount();
                    }
                }
                group.setLastMsg(lastMessage.getMessage());
                group.setLastMsgDate(lastMessage.getDateCreation());
                group.convertDates();
                mGroupBaseAdapter.moveToFirst(i);
                isFound = true;
                break;
            }
        }
        // When the group is not in the list, it is fetched by id with the current filter.
        if (!isFound) {
            addSubscription(AlsmSDK.getInstance().getApi()
                    .getChatGroups(mFilterText, Long.toString(groupId), null, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response) -> {
                                // Only the first returned group is used. An empty result leaves
                                // the list unchanged.
                                if (!response.chatGroups.isEmpty()) {
                                    updateGroup(response.chatGroups.get(0));
                                }
                            }
                            , (e) -> Timber.e(e, "Error update chat groups")));
        }
    }

    /**
     * Removes entries with the same id as newGroup and then puts newGroup first.
     */
    private void updateGroup(AlsmChatGroup newGroup) {
        List<AlsmChatGroup> list = mGroupBaseAdapter.getList();
        for (int i = 0; i < list.size(); i++) {
            AlsmChatGroup group = list.get(i);
            if (newGroup.getId() == group.getId()) {
                mGroupBaseAdapter.removeItem(i);
            }
        }
        mGroupBaseAdapter.addItem(0, newGroup);
    }

    @Override
    public void onConnect() {

    }

    @Override
    public void onReceive(SocketResponse message) {
        // Only chat messages are handled. The full refresh redraws every row after the unread
        // counts and order have changed.
        if (message.getEvent() == SocketMessageType.CHAT_MESSAGE) {
            AlsmChatMessage msg = message.getMessage();
            if (msg != null) {
                updateUnreadCount(msg);
                // The message's unread count is passed to the SDK as the new overall total.
                updateUnreadMessagesAmount(msg.getUnreadCount());
                mGroupBaseAdapter.notifyDataSetChanged();
            }
        }
    }

    protected void updateUnreadMessagesAmount(final int unreadCount) {
        AlsmSDK.getInstance().setUnreadMessagesCount().call(unreadCount);
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        return getRouter().getExplorableRouter();
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return getRouter().getParentExplorableRouter();
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        return getRouter().getExplorableContainerData();
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        return getRouter().getNestedChildren();
    }

    /**
     * Any contact action triggers a full reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactActionEvent event) {
        update();
    }
}
