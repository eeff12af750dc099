/*
 * Hosts the chat section as a three-tab screen (recent groups, people, chat contacts) that swaps
 * one child fragment into a single content slot and hands most routing requests to the parent
 * explorable router. On view creation it builds the tabs, shows the recent list, may start a chat
 * or open a group from the arguments, and installs a toolbar with an overflow menu. Chat creation,
 * blocking, unblocking and contact removal run as Rx calls observed on the main thread and
 * registered through addSubscription, mostly wrapped in showProgress and cancelProgress. The last
 * long-clicked list item is kept in mActionListItem so the contact-actions dialog callbacks can
 * act on it, and ContactActionEvent posts received while started reload the current tab.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.ChatGroupsResponse;
import co.galtefen.alsma.data.response.CreateChatGroupResponse;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.dialog.ToolbarOverflowMenu;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.chat.contact.ContactActionEvent;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.dialog.ContactActionsDialogFragment;
import co.galtefen.alsma.presentation.fragment.toolbar.IToolbarHolder;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.model.ChatMenuToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ChatTitleToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.MenuToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.SimpleTabSelectListener;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;
import co.galtefen.databinding.FragmentContainerChatBinding;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Acts as a router for its children, since getExplorableRouter returns this fragment, and as a
 * container for them. The dialog listener interface links the ContactActionsDialogFragment buttons
 * to the onXxxClick callbacks near the end of the class.
 */
public class ChatContainerFragment extends BaseFragment<IExplorableContainer> implements IExplorableRouter, IExplorableContainer, ContactActionsDialogFragment.ActionDialogListener {

    /**
     * Symbolic names that showScreen(String) resolves through getViewTypeBySymbolicName to build
     * the people and chat-contacts tab screens.
     */
    public static final String PEOPLE_TAB_SN = "people_for_associates";
    public static final String CHAT_CONTACTS_TAB_SN = "chat_contacts";
    /**
     * Compared with ApiError.getErrorMessage() in createChatGroup to tell that the chat target is
     * blocked, which brings up the unblock-and-chat dialog.
     */
    public static final String USER_BLOCKED_ERROR = "user_is_blocked";

    private AlsmSDK mAlsmSDK;
    private ErrorHandler mErrorHandler;
    private ViewInfoInteractor mViewInfoInteractor;
    private FragmentContainerChatBinding mBinding;

    private ToolbarHandler mToolbarHandler;
    private ChatMenuToolbarModel mToolbarModel;

    private ChatTitleToolbarView mTitleToolbarView;
    /**
     * Item last long-clicked in a list, set in handleAction and read by the dialog callbacks; each
     * callback does nothing while it is null.
     */
    private StructuredListItem mActionListItem;
    private IStringResources mStringResources;

    /**
     * When non-null, the people tab builds this view type directly instead of resolving
     * PEOPLE_TAB_SN, and getExplorableContainerData reports it.
     */
    private IViewType mPeopleViewType;

    private TabLayout mTabLayout;

    /**
     * The specific-data bundle becomes the fragment arguments that onViewCreated reads for
     * START_CHAT_PARTICIPANTS or START_CHAT_GROUP. When it is null, no arguments are set and the
     * screen opens on the recent tab only.
     */
    public static ChatContainerFragment newInstance(Parameters parameters) {
        ChatContainerFragment f = new ChatContainerFragment();
        if (parameters.getSpecificData() != null)
            f.setArguments(parameters.getSpecificData());
        return f;
    }

    /**
     * Caches the SDK, error handler, view interactor and string resources that the network calls
     * and dialogs further down rely on.
     */
    @Override
    protected void onSetupWithComponent(ScreenComponent component) {
        this.mErrorHandler = component.getErrorHandler();
        this.mAlsmSDK = component.getAlsmSdk();
        this.mViewInfoInteractor = component.getViewInfoInteractor();
        this.mStringResources = App.getApplication(getContext()).getStringResources();
    }

    @Nullable
    @Override
    public WindowBehavior onSetupWindowBehavior() {
        // No window behavior is supplied for this screen.
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to the started state, so onMessageEvent only receives
        // ContactActionEvent posts between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept because onViewCreated and onSetActionBar use it for the toolbar
        // config and the toolbar holder.
        mBinding = FragmentContainerChatBinding.inflate(inflater, container, false);
        View root = mBinding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final IStringResources stringResources = App.getApplication(getContext()).getStringResources();
        // Tab order matters: selectTab maps position 0 to recent, 1 to people and any other
        // position to chat contacts, so adding or reordering tabs must keep that mapping.
        mTabLayout = (TabLayout) view.findViewById(R.id.menu);
        mTabLayout.addTab(mTabLayout.newTab().setText(stringResources.getString(SR.recent_text)));
        mTabLayout.addTab(mTabLayout.newTab().setText(stringResources.getString(SR.people_text)));
        mTabLayout.addTab(mTabLayout.newTab().setText(stringResources.getString(SR.chat_contacts_tab_text)));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(new SimpleTabSelectListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }
        });

        // The recent list is always placed first. A chat started from the arguments then opens
        // through the parent router on top of it.
        showRecentScreen();

        Bundle args = getArguments();
        if (args != null) {
            // The participants key wins when both keys are present. A group id is only looked at
            // when that key is absent, and a null or empty id is ignored.
            if (args.containsKey("START_CHAT_PARTICIPANTS")) {
                String[] participants = args.getStringArray("START_CHAT_PARTICIPANTS");
                if (participants != null) {
                    String[] participantsWithCreator = new String[participants.length + 1];
                    for (int i = 0; i < participants.length; i++) {
                        participantsWithCreator[i] = participants[i];
                    }
                    participantsWithCreator[participantsWithCreator.length - 1] = AlsmSDK.getInstance().getAccount().getId();
                    createChatGroup(participants);
                }
            } else if (args.containsKey("START_CHAT_GROUP")) {
                String groupId = args.getString("START_CHAT_GROUP");
                if (!TextUtils.isEmpty(groupId)) {
                    openChatGroup(groupId);
                }
            }
        }

        // The toolbar style is taken from the parent router, so that router must already be
        // reachable when the view is created.
        mBinding.setToolbarConfig(new ToolbarLayoutManager.ToolbarConfiguration(getToolbarStyle()));

        onSetActionBar();
    }

    /**
     * Marks the tab as selected and then fills the content slot for that position. For example,
     * position 2 resolves CHAT_CONTACTS_TAB_SN, and so does any position above 1.
     */
    public void selectTab(int position) {
        mTabLayout.getTabAt(position).select();
        if (position == 0) {
            showRecentScreen();
        } else if (position == 1) {
            // Without a cached people view type the screen is resolved asynchronously by name;
            // with one it is built at once.
            if (mPeopleViewType == null) {
                showScreen(PEOPLE_TAB_SN);
            } else {
                showScreen(mPeopleViewType);
            }
        } else {
            showScreen(CHAT_CONTACTS_TAB_SN);
        }
    }

    //region Overflow menu

    /**
     * Sets ActionBar properties according to default screen.
     *
     * @return always true
     */
    private boolean onSetActionBar() {
        // The handler and model are created once and reused. A later call, for example after the
        // view is recreated, only reinstalls the holder and refreshes the toolbar, and
        // mTitleToolbarView is kept alive alongside the model.
        if (mToolbarHandler == null) {
            mToolbarHandler = new ToolbarHandlerImpl();
        }

        if (mToolbarModel == null) {
            mTitleToolbarView = new ChatTitleToolbarView();
            // The title's back action goes straight to the parent router, not through this
            // fragment's performBackClick.
            mTitleToolbarView.setEventListener(() -> getRouter().getExplorableRouter().performBackClick());

            MenuToolbarView menuToolbarView = new MenuToolbarView();

            ImageToolbarView overflowMenu = new ImageToolbarView();
            overflowMenu.setImage(R.drawable.ic_overflow_menu);
            overflowMenu.setOverlayColor(ResourcesUtils.getColorCompat(getContext(), R.color.toolbar_content_color));
            overflowMenu.setOnClickListener(this::showToolbarOverflowMenu);
            menuToolbarView.addMenuItem(overflowMenu);
            final ToolbarView endView = menuToolbarView;

            mToolbarModel = new ChatMenuToolbarModel();
            mToolbarModel.setTitle(App.getApplication(getContext()).getStringResources().getString(SR.chats_text));
            mToolbarModel.setRightToolbarView(endView);

            mToolbarHandler.setToolbarModel(mToolbarModel);
        }
        // The holder comes from the current binding, so it is installed on every call even when
        // the model already exists.
        mToolbarHandler.installToolbarHolder((IToolbarHolder) mBinding.toolbarHolder.getRoot());
        mToolbarHandler.updateToolbar(null);

        mTitleToolbarView.setTitle(App.getApplication(getContext()).getStringResources().getString(SR.chats_text));

        return true;
    }

    /**
     * Menu ids 0 and 1 link each entry to the switch below: 0 opens the people picker to start a
     * new chat, and 1 pushes the block list into the overflow container. Any other id does
     * nothing.
     */
    final void showToolbarOverflowMenu(View view) {
        final List<ToolbarOverflowMenu.MenuItem> menu = new ArrayList<>();
        menu.add(new ToolbarOverflowMenu.MenuItem(0, R.drawable.ic_add_16_0, SR.add_chat_text));
        menu.add(new ToolbarOverflowMenu.MenuItem(1, R.drawable.chat_block_list_button, SR.block_list_text));

        final ToolbarOverflowMenu overflowMenu = new ToolbarOverflowMenu(getContext(), menuItem -> {
            switch (menuItem.menuId) {
                case 0:
                    showPeopleFragment();
                    break;
                case 1:
                    putFragmentGlobal(BlockContactsFragment.newInstance());
                    break;

            }
        });
        overflowMenu.show(view, menu);
    }

    //endregion

    //region IExplorableContainer

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        // Taken from the parent router, so this screen and the parent share one toolbar style.
        return getParentExplorableRouter().getToolbarStyle();
    }

    @Override
    public void connectChildren(INestedChild fr) {

    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        // Reports no nested children.
        return null;
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        // Returns null unless the view exists and a people view type is cached. Otherwise the
        // rectangle is the view's screen bounds: a view at (10, 200) sized 300×500 gives Rect(10,
        // 200, 310, 700).
        ExploreContainerDataImpl exploreData = null;
        View view = getView();
        if (view != null && mPeopleViewType != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Rect viewRect = new Rect(
                    location[0],
                    location[1],
                    location[0] + view.getWidth(),
                    location[1] + view.getHeight()
            );
            exploreData = new ExploreContainerDataImpl(viewRect, mPeopleViewType);
        }
        return exploreData;
    }

    /**
     * Loads the chat-contacts picker view and shows it through the parent router. The cast to
     * IPickerViewType sits inside map, so a failed cast reaches the error consumer, which only
     * cancels progress and logs. The current account id, wrapped as a stub item, goes to
     * pickMultiple together with the value 1. Once the user confirms a selection, the listener
     * turns it into a new chat group.
     */
    private void showPeopleFragment() {
        showProgress();
        addSubscription(mViewInfoInteractor.getChatContactsConfirmedView()
                .observeOn(AndroidSchedulers.mainThread())
                .map(it -> {
                    IPickerViewType pickerViewType = (IPickerViewType) it;
                    ExceptionLogSingleSubscriber<List<IIdentificable>> listener = new ExceptionLogSingleSubscriber<List<IIdentificable>>("Error pick peoples") {
                        @Override
                        public void onSuccess(List<IIdentificable> selectedItems) {
                            // Each selected id goes through String.valueOf, so ids 7 and 12 become
                            // {"7", "12"}.
                            final String[] participantsIds = Stream.of(selectedItems)
                                    .map(IIdentificable::getId)
                                    .map(String::valueOf)
                                    .toArray(String[]::new);
                            createChatGroup(participantsIds);
                        }
                    };
                    // pickMultiple returns the picker screen that the subscriber below casts to
                    // Fragment and shows.
                    return pickerViewType.pickMultiple(Parameters.empty(), null, Collections.singletonList(new IIdentificable.Stub(String.valueOf(mAlsmSDK.getAccount().getIdLong()))), 1, listener);
                })
                .subscribe(it -> {
                    cancelProgress();
                    getParentExplorableRouter().showScreen((Fragment) it);
                }, it -> {
                    cancelProgress();
                    Timber.e("Error open people pick screen");
                })
        );
    }

    /**
     * Creates a group on the server and opens it. The error handler transformer applies the
     * try-again network policy and the NONE API policy, so API errors still reach the error
     * consumer below.
     */
    final void createChatGroup(String[] participants) {
        showProgress();
        addSubscription(mAlsmSDK.getApi().createChatGroup(participants)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mErrorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_NONE)
                        .createPolicy()
                )
                .subscribe(it -> {
                    cancelProgress();
                    // A null response closes the progress and opens nothing.
                    if (it != null) {
                        showChatGroupScreen(it.group);
                    }
                }, it -> {
                    // Only an ApiError whose message equals USER_BLOCKED_ERROR shows the unblock
                    // dialog. Every other error is only logged. The unblock button acts on
                    // participants[0] alone.
                    if (it instanceof ApiError) {
                        ApiError apiError = (ApiError) it;
                        if (apiError.getErrorMessage().equals(USER_BLOCKED_ERROR)) {
                            new AlertDialog.Builder(getContext())
                                    .setMessage(mStringResources.getString(SR.user_is_blocked_warning_text))
                                    .setPositiveButton(mStringResources.getString(SR.unblock_and_chat_btn_text), ((dialog, which) -> {
                                        unblockAndChat(participants[0]);
                                    }))
                                    .setNegativeButton(mStringResources.getString(SR.cancel_text), ((dialog, which) -> {
                                        dialog.dismiss();
                                    }))
                                    .show();
                        }
                    }
                    // Progress is cancelled on every error path, including after the dialog is
                    // shown.
                    cancelProgress();
                    Timber.e(it, "Error create chat group");
                }));
    }

    /**
     * After a successful unblock, a chat is created again with this single participant. A failure
     * is only logged.
     */
    private void unblockAndChat(String participant) {
        addSubscription(AlsmSDK.getInstance().getApi().unblockContact(participant)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    createChatGroup(new String[]{participant});
                }, it -> {
                    Timber.e(it, "Error load messages");
                }));
    }

    private void openChatGroup(String groupId) {
        // Looks up groups filtered by this id alone, with the other filters left null. An empty
        // result means the user is not a member and a notice is shown; otherwise the first group
        // returned is opened.
        addSubscription(mAlsmSDK.getApi().getChatGroups(null, groupId, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    cancelProgress();
                    ChatGroupsResponse chatGroupsResponse = (ChatGroupsResponse) it;
                    if (chatGroupsResponse.chatGroups.isEmpty()) {
                        new AlertDialog.Builder(getContext())
                                .setMessage(mStringResources.getString(SR.chat_not_member_text))
                                .setPositiveButton(mStringResources.getString(SR.ok_btn_text), ((dialog, id) -> {
                                    dialog.dismiss();
                                }))
                                .show();
                    } else {
                        showChatGroupScreen(chatGroupsResponse.chatGroups.get(0));
                    }
                }, it -> {
                    cancelProgress();
                    Timber.e(it, "Error find chat group");
                }));
    }

    //endregion

    //region IExplorableRouter

    @Override
    public IExplorableRouter getExplorableRouter() {
        // Children that ask this fragment for its router get the fragment itself, so their calls
        // pass through the overrides below.
        return this;
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return getRouter().getExplorableRouter();
    }

    /**
     * This overload and the other showScreen overloads below pass their arguments unchanged to the
     * parent router.
     */
    @Override
    public void showScreen(IViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback) {
        getParentExplorableRouter().showScreen(viewType, parameters, changesCallback);
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return getParentExplorableRouter().getAuthWatcher();
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters) {
        getParentExplorableRouter().showScreen(viewType, parameters);
    }

    @Override
    public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber) {
        getParentExplorableRouter().showScreen(viewId, parameters, changesSubscriber);
    }

    @Override
    public void showScreen(String viewId, Parameters parameters) {
        getParentExplorableRouter().showScreen(viewId, parameters);
    }

    @Override
    public void showScreen(IMediaContainer mediaContainer) {
        getParentExplorableRouter().showScreen(mediaContainer);
    }

    @Override
    public void showScreen(List<IMediaContainer> mediaContainers, IMediaContainer startItem) {
        getParentExplorableRouter().showScreen(mediaContainers, startItem);
    }

    @Override
    public void showScreen(Fragment fragment) {
        getParentExplorableRouter().showScreen(fragment);
    }

    @Override
    public void showScreen(IClickable item) {
        getParentExplorableRouter().showScreen(item);
    }

    @Override
    public void showChatGroupScreen(String chatGroupId) {
        getParentExplorableRouter().showChatGroupScreen(chatGroupId);
    }

    @Override
    public void showAppModeManageScreen() {
        getParentExplorableRouter().showAppModeManageScreen();
    }

    @Override
    public void showEditModeScreen(View view) {
        getParentExplorableRouter().showEditModeScreen(view);
    }

    @Override
    public void showMainMenu(View sourceView, @Nullable List<MenuItem> genericMenuitems) {
        getParentExplorableRouter().showMainMenu(sourceView, genericMenuitems);
    }

    @Override
    public void showChatGroupScreen(AlsmChatGroup selectedChatGroup) {
        getParentExplorableRouter().showChatGroupScreen(selectedChatGroup);
    }

    /**
     * Returns Integer.MAX_VALUE for every fragment and never throws.
     */
    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        return Integer.MAX_VALUE;
    }

    /**
     * Dispatches on the activity type name. "chat" with an IClickable creates a chat with the
     * activity's param id if it is non-empty, otherwise with the item's id. "long_click" with a
     * StructuredListItem remembers the item and shows the actions dialog. "activity_unblock" asks
     * to unblock. Any other combination is ignored.
     */
    @Override
    public void handleAction(Object object, AlsmaActivity alsmaActivity) {
        if (alsmaActivity.getTypeName().equals("chat") && object instanceof IClickable) {
            if (alsmaActivity.getParams() != null && !TextUtils.isEmpty(alsmaActivity.getParams().getId())) {
                createChatGroup(new String[]{alsmaActivity.getParams().getId()});
            } else {
                createChatGroup(new String[]{((IClickable) object).getId()});
            }
        } else if (alsmaActivity.getTypeName().equals("long_click") && object instanceof StructuredListItem) {
            StructuredListItem structuredListItem = (StructuredListItem) object;
            mActionListItem = structuredListItem;
            ContactActionsDialogFragment actionsDialogFragment = ContactActionsDialogFragment.newInstance(structuredListItem.getTitle());
            actionsDialogFragment.show(getChildFragmentManager(), null);
        } else if (alsmaActivity.getTypeName().equals("activity_unblock") && object instanceof StructuredListItem) {
            unblockContact((StructuredListItem) object);
        }
    }

    /**
     * Runs on the main thread and reloads whichever tab is selected. With tab 2 selected, for
     * example, the chat-contacts view is resolved and replaced again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactActionEvent contactActionEvent) {
        selectTab(mTabLayout.getSelectedTabPosition());
    }

    /**
     * Toolbar update requests from children are ignored; the toolbar is set up once in
     * onSetActionBar.
     */
    @Override
    public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {

    }

    @Override
    public MenuStyle getMenuStyle() {
        return getParentExplorableRouter().getMenuStyle();
    }

    //endregion

    @Override
    public boolean isRoot() {
        // Never reports itself as the root screen.
        return false;
    }

    /**
     * Back first pops whatever was added to the overflow container, such as the block list; only
     * when that container is empty does it go to the parent router.
     */
    @Override
    public void performBackClick() {
        Fragment overflowFragment = getChildFragmentManager().findFragmentById(R.id.overflow_fragment);
        if (overflowFragment != null) {
            getChildFragmentManager().popBackStack();
        } else {
            getParentExplorableRouter().performBackClick();
        }
    }

    private void showRecentScreen() {
        // Builds a fresh ChatGroupsFragment each time, replacing the current tab content.
        putFragment(new ChatGroupsFragment());
    }

    /**
     * Builds the view synchronously with empty parameters and places it in the content slot.
     */
    private void showScreen(IViewType viewType) {
        showProgress();
        putFragment(viewType.provideView(Parameters.newBuilder().build(), null));
    }

    /**
     * Resolves the view type by name asynchronously and builds its view with empty parameters. On
     * failure it selects tab 0, which triggers the tab listener and falls back to the recent list.
     */
    private void showScreen(String simpleName) {
        showProgress();
        addSubscription(mAlsmSDK.getViewTypeBySymbolicName(simpleName)
                .observeOn(AndroidSchedulers.mainThread())
                .map(it -> it.provideView(Parameters.newBuilder().build(), null))
                .subscribe(view -> {
                    cancelProgress();
                    putFragment(view);
                }, it -> {
                    cancelProgress();
                    mTabLayout.getTabAt(0).select();
                }));
    }

    /**
     * replace keeps a single tab screen in R.id.fragment. commitAllowingStateLoss lets this run
     * from async callbacks after the state has been saved, and such a change can be lost on
     * restore.
     */
    private void putFragment(Fragment fragment) {
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds on top of the content, in the overflow container, with a back-stack entry so that
     * performBackClick and the unblock flow can pop it.
     */
    private void putFragmentGlobal(Fragment fragment) {
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.overflow_fragment, fragment).addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Starts a chat with the remembered item, preferring the id from its "chat" activity.
     */
    @Override
    public void onStartChatClick() {
        if (mActionListItem != null) {
            createChatGroupFromChatActivity(mActionListItem);
        }
    }

    /**
     * Opens the remembered item through the parent router's IClickable overload.
     */
    @Override
    public void onViewProfileClick() {
        if (mActionListItem != null) {
            showScreen(mActionListItem);
        }
    }

    /**
     * Asks for confirmation, deletes the contact by the item's id, and on success reloads the
     * chat-contacts view whatever tab is selected. Failures are only logged.
     */
    @Override
    public void onRemoveFromContactsClick() {
        if (mActionListItem != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(mStringResources.getString(SR.delete_chat_warning_text, mActionListItem.getTitle()))
                    .setPositiveButton(mStringResources.getString(SR.remove_text), (dialog, id) -> {
                        dialog.dismiss();
                        addSubscription(AlsmSDK.getInstance().getApi().deleteContact(mActionListItem.getId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(it -> {
                                    showScreen(CHAT_CONTACTS_TAB_SN);
                                }, it -> {
                                    Timber.e(it, "Error load messages");
                                }));
                    })
                    .setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog, id) -> dialog.dismiss());
            builder.create().show();
        }
    }

    /**
     * Same confirm-then-call flow as removal, but wrapped in progress. On success it reloads the
     * chat-contacts view.
     */
    @Override
    public void onBlockContactClick() {
        if (mActionListItem == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(mStringResources.getString(SR.block_contact_warning_text))
                .setPositiveButton(mStringResources.getString(SR.block_contact_text), (dialog, id) -> {
                    dialog.dismiss();
                    showProgress();
                    addSubscription(AlsmSDK.getInstance().getApi().blockContact(mActionListItem.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it -> {
                                cancelProgress();
                                showScreen(CHAT_CONTACTS_TAB_SN);
                            }, it -> {
                                cancelProgress();
                                Timber.e(it, "Error load messages");
                            }));
                })
                .setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog, id) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Uses the first "chat" activity in the item's list. If the item id is "42" and that
     * activity's param id is "u7", the chat is created with {"u7"}. With no such activity or an
     * empty param id, it falls back to {"42"}.
     */
    private void createChatGroupFromChatActivity(StructuredListItem item) {
        AlsmaActivity activity = null;

        List<AlsmaActivity> alsmaActivities = item.getActivities();
        for (AlsmaActivity act : alsmaActivities) {
            if (act.getTypeName().equals("chat")) {
                activity = act;
                break;
            }
        }
        if (activity != null && activity.getParams() != null && !TextUtils.isEmpty(activity.getParams().getId())) {
            createChatGroup(new String[]{activity.getParams().getId()});
        } else {
            createChatGroup(new String[]{item.getId()});
        }
    }

    /**
     * A null item is ignored. After a successful unblock the current tab is reloaded and the child
     * back stack is popped, which closes the block list if it was opened from the overflow menu.
     */
    private void unblockContact(StructuredListItem item) {
        if (item != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(mStringResources.getString(SR.unblock_contact_warning_text))
                    .setPositiveButton(mStringResources.getString(SR.unblock_contact_text), (dialog, id) -> {
                        dialog.dismiss();
                        addSubscription(AlsmSDK.getInstance().getApi().unblockContact(item.getId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(it -> {
                                    selectTab(mTabLayout.getSelectedTabPosition());
                                    getChildFragmentManager().popBackStack();
                                }, it -> {
                                    Timber.e(it, "Error load messages");
                                }));
                    })
                    .setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog, id) -> dialog.dismiss());
            builder.create().show();
        }
    }
}
