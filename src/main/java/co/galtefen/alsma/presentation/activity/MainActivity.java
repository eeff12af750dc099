/*
 * Hosts the signed-in main screen and acts as the root router for every screen request. onCreate
 * either sends the user to AuthActivity (a restart with nothing retained across a configuration
 * change, or no active seance) or sets up socket tracking, device-token registration, the
 * unread-count refresh and the menu and toolbar styles, then loads the start screen as a fragment.
 * The showScreen overloads, handleAction and showChatGroupScreen turn view types, clickables and
 * actions into fragments added to android.R.id.content, or into outside intents. Resume and pause
 * tie the socket and the update receiver to the foreground, and mChildren holds nested children so
 * checkMessages can deliver an IMessage packed into the launch intent.
 */
package co.galtefen.alsma.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.AlsmaRegisterFlow;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.ISchedulable;
import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.model.change.AppSettingsChange;
import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.receiver.UpdateReceiver;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.socket.SocketApi;
import co.galtefen.alsma.data.socket.SocketMessageType;
import co.galtefen.alsma.data.socket.SocketResponse;
import co.galtefen.alsma.presentation.activity.base.GoogleServicesDependedActivity;
import co.galtefen.alsma.presentation.dialog.ChoiceAddEventDialog;
import co.galtefen.alsma.presentation.dialog.ChoiceAddEventDialog_;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.editor.EditPickDialog;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.presentation.router.INestedParent;
import co.galtefen.alsma.presentation.view.SwipeGestureListener;
import co.galtefen.alsma.utils.CalendarHelper;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MainActivity extends GoogleServicesDependedActivity
        implements SocketApi.TrackingListener, IExplorableRouter, AuthWatcher.Holder, IExplorableContainer, INestedParent {

    /**
     * Bundle key under which packMessageExtra stores the IMessage and checkMessages reads it back
     * from the current intent.
     */
    private static final String KEY_MESSAGE = "MESSAGE";
    /**
     * Fragment-manager tag under which showEditModeScreen shows EditPickDialog.
     */
    private static final String TAG_EDIT_DIALOG = "TAG_EDIT_DIALOG";

    /**
     * Assigned in onCreate only after the seance check passes; connectSocketIfNeed,
     * registerDeviceToken and updateUnreadMessages all read it.
     */
    private AuthWatcher       mAuthWatcher;
    private AlsmSDK           mAlsmSDK;
    /**
     * Created lazily by registerUpdateReceiver on resume and set back to null by
     * unregisterUpdateReceiver once unregistering succeeds.
     */
    private UpdateReceiver        mUpdateReceiver;
    private IStringResources      mStringResources;
    /**
     * Receives every touch through mDetector in dispatchTouchEvent; callers attach swipe listeners
     * with addOnSwipeListener.
     */
    private SwipeGestureListener mGestureListener;
    private GestureDetectorCompat mDetector;

    private MenuStyle                        mMenuStyle;
    private ToolbarLayoutManager.ToolbarStyle mToolbarStyle;

    /**
     * Nested children that joined through connectChildren. It stays null until the first child
     * connects and is reset to null in onDestroy after each child's parent is cleared.
     */
    private List<INestedChild> mChildren;

    /**
     * Builds a launch intent with the message under KEY_MESSAGE; checkMessages removes it once a
     * nested child reports it handled.
     */
    public static Intent startIntentWithMessage(Context context, IMessage message) {
        Bundle bundle = new Bundle();
        packMessageExtra(message, bundle);
        return startIntent(context).putExtras(bundle);
    }

    public static Intent startIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Public so other code can put a message into its own bundle under the same key this activity
     * reads.
     */
    public static void packMessageExtra(IMessage message, Bundle bundle) {
        bundle.putParcelable(KEY_MESSAGE, message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state with nothing retained through getLastNonConfigurationInstance means the
        // activity is being recreated without a configuration change carrying over, which this
        // code treats as a restart.
        final boolean restartNoConfiguration = savedInstanceState != null && getLastNonConfigurationInstance() == null;

        // In the restart case super gets null, so the fragment manager restores no saved fragments
        // before the redirect below.
        super.onCreate(restartNoConfiguration ? null : savedInstanceState);
        mAlsmSDK = getScreenComponent().getAlsmSdk();

        // Both cases forward the current extras to AuthActivity, so a packed message travels
        // along. The early return leaves every later field unset.
        if (restartNoConfiguration || !mAlsmSDK.isSeanceActive()) {
            startActivityAndClearStack(AuthActivity.class, getIntent().getExtras());
            finish();
            return;
        }

        mAuthWatcher = new AuthWatcher(this, this);
        mStringResources = App.getApplication(this).getStringResources();

        // Resets the app-wide current-chat marker; onDestroy resets it again.
        App.clearCurrentChatOpened();
        registerDeviceToken();
        // Registers this activity for onConnect and onReceive callbacks; onDestroy removes it.
        mAlsmSDK.getSocketApi().addListener(this);
        // connectSocketIfNeed also requires isAppResumed, so here it connects only when that
        // already holds; onResume tries again.
        connectSocketIfNeed();
        // updateUnreadMessages only builds an Action0, and call() runs it at once.
        updateUnreadMessages().call();

        // Selector colours are resolved against the current theme; getMenuStyle hands the
        // resulting style to nested screens.
        ColorStateList itemText = ResourcesUtils.getColorStateList(this, getTheme(), R.color.top_menu_item_type_1_text_color_selector);
        ColorStateList itemBg = ResourcesUtils.getColorStateList(this, getTheme(), R.color.top_menu_item_type_1_bg_color_selector);
        final int bgColor = ResourcesUtils.getColorCompat(this, R.color.colorPrimary);
        mMenuStyle = new MenuStyle( bgColor, itemText, itemBg);


        // The toolbar uses the same primary colour as the menu background.
        final int toolbarBg = ResourcesUtils.getColorCompat(this, R.color.colorPrimary);
        mToolbarStyle = new ToolbarLayoutManager.ToolbarStyle(toolbarBg);

        // The start screen loads only on a first creation. On recreation with retained state, the
        // fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            loadStartScreen();
        }


        // Auth changes are handled on the main thread, with emissions buffered. A sign-in repeats
        // the start-up steps that need a logged-in account, and a sign-out drops the socket.
        addSubscription(mAlsmSDK.authentications()
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(authenticated -> {
                    if (authenticated) {
                        connectSocketIfNeed();
                        registerDeviceToken();
                        sendAnalytics();
                        updateUnreadMessages().call();
                    } else {
                        disconnectSocket();
                    }
                }));

        // Any AppSettingsChange clears the SDK cache and restarts the flow from AuthActivity with
        // a cleared stack.
        addSubscription(mAlsmSDK.dataChanges()
                .filter(iChange -> iChange instanceof AppSettingsChange)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(iChange -> {
                    mAlsmSDK.clearCache();
                    startActivityAndClearStack(AuthActivity.class);
                }));

        sendAnalytics();

        // addOnSwipeListener, removeOnSwipeListener and dispatchTouchEvent rely on these two
        // objects, so those calls are only valid once onCreate reaches this point.
        mGestureListener = new SwipeGestureListener(this);
        mDetector = new GestureDetectorCompat(this, mGestureListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch passes through the detector first so swipe listeners see it. The detector's
        // result does not change dispatch, and super always receives the event.
        if (mDetector.onTouchEvent(ev)) {
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * When the returned action runs and the user is logged in, it requests chat groups with 1 as
     * the last argument and pushes response.unreadCnt into the SDK's unread counter. Failures are
     * only logged.
     */
    private Action0 updateUnreadMessages() {
        return () -> {
            if (mAuthWatcher.isLoggedIn()) {
                addSubscription(mAlsmSDK.getApi()
                        .getChatGroups(null, null, null, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            mAlsmSDK.setUnreadMessagesCount().call(response.unreadCnt);
                        }, throwable -> {
                            Timber.e(throwable, "Error update unread messages");
                        }));
            }
        };
    }

    /**
     * The email property is sent only when the account id is non-zero.
     */
    private void sendAnalytics() {
        if(mAlsmSDK.getAccount().getIdLong() != 0) {
            getScreenComponent().getAnalyticsManager().sendProperty("email", mAlsmSDK.getAccount().getEmail());
        }
    }

    /**
     * setIntent makes the new extras visible to getIntent, which checkMessages reads immediately
     * after.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkMessages();
    }

    /**
     * Resolves the start-screen id from AlsmaRegisterFlow into a view type and builds its fragment
     * with empty parameters and no changes callback. Progress is cancelled on both outcomes. On
     * failure, a non-cancelable dialog offers only a retry that calls this method again.
     */
    private void loadStartScreen() {
        showProgress();
        addSubscription(getScreenComponent().getViewInfoInteractor()
                .getViewInfoById(AlsmaRegisterFlow.getInstance().getStartScreenId())
                .observeOn(AndroidSchedulers.mainThread())
                .map(viewType -> viewType.provideView(Parameters.empty(), null))
                .subscribe(fragment -> {
                    cancelProgress();
                    addFragment(fragment);
                }, throwable -> {
                    cancelProgress();
                    Timber.e(throwable, "Error loading main screen");
                    new AlertDialog.Builder(this)
                            .setMessage(mStringResources.getString(SR.undefined_error_text))
                            .setCancelable(false)
                            .setPositiveButton(mStringResources.getString(SR.try_again_btn), (dialog, which) -> loadStartScreen())
                            .show();
                }));
    }

    /**
     * Resume and pause mirror each other (visible flag, update receiver, socket), so the socket
     * stays connected only while the activity is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        App.setApplicationVisible(true);
        registerUpdateReceiver();
        connectSocketIfNeed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.setApplicationVisible(false);
        unregisterUpdateReceiver();
        disconnectSocket();
    }

    @Override
    protected void onStop() {
        // Clears the visible flag again in case stop follows without a matching pause change.
        super.onStop();
        App.setApplicationVisible(false);
    }

    /**
     * Needs both a logged-in account and a resumed activity; either missing means no connect call.
     */
    private void connectSocketIfNeed() {
        if(mAuthWatcher.isLoggedIn() && isAppResumed()) {
            mAlsmSDK.getSocketApi().connect(null);
        }
    }

    private void disconnectSocket() {
        mAlsmSDK.getSocketApi().disconnect();
    }

    @Override
    public int getFragmentContainerId() {
        // Fragments from addFragment are placed in the window's content root.
        return android.R.id.content;
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return mAuthWatcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // AuthWatcher gets the first chance at the result; only results it does not consume reach
        // super.
        if (!mAuthWatcher.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Each child's parent is cleared before the list is dropped, so no child keeps a reference
        // back to this destroyed activity.
        if(mChildren != null) {
            for (INestedChild child : mChildren) {
                child.setParent(null);
            }
            mChildren = null;
        }

        unregisterUpdateReceiver();
        App.clearCurrentChatOpened();
        mAlsmSDK.getSocketApi().removeListener(this);
        disconnectSocket();
        super.onDestroy();
    }

    /**
     * The router is detached before unregistering. Any exception from unregisterReceiver is
     * swallowed, and then the field is not cleared.
     */
    private void unregisterUpdateReceiver() {
        if (mUpdateReceiver != null) {
            try {
                mUpdateReceiver.setRouter(null);
                unregisterReceiver(mUpdateReceiver);
                mUpdateReceiver = null;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reuses an existing receiver instance. Registration errors are swallowed, so a failed
     * register leaves the activity without update broadcasts.
     */
    private void registerUpdateReceiver() {
        if (mUpdateReceiver == null) {
            mUpdateReceiver = new UpdateReceiver();
            mUpdateReceiver.setRouter(data -> {
                if ((boolean) data) {
                }
            });
        }

        try {
            registerReceiver(mUpdateReceiver, UpdateReceiver.getIntentFilter());
        } catch (Exception ignored) {
        }
    }

    /**
     * Registers the push token on the io scheduler only for a logged-in account. The success value
     * is ignored and errors are logged.
     */
    private void registerDeviceToken() {
        if (mAuthWatcher.isLoggedIn()) {
            mAlsmSDK.getApi().registerDeviceToken()
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(success -> {
                    }, error -> {
                        Timber.e(error, "Error while registering token");
                    });
        }
    }

    @Override
    public void onConnect() {
        Timber.i("onConnect: ");
    }

    /**
     * UPDATE_ONLINE_STATUS answers by calling setOnlineStatus on a new thread. CHAT_MESSAGE with a
     * payload pushes that message's unread count to the SDK. A null message or any other event is
     * only logged.
     */
    @Override
    public void onReceive(SocketResponse message) {
        Timber.i("onReceive: " + message);

        if (message != null && message.getEvent() == SocketMessageType.UPDATE_ONLINE_STATUS) {
            addSubscription(mAlsmSDK.getApi()
                    .setOnlineStatus()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(success -> {
                    }, error -> {
                        Timber.e(error, "Error while sending online status");
                    }));
        } else if(message != null && message.getEvent() == SocketMessageType.CHAT_MESSAGE && message.getMessage() != null) {
            mAlsmSDK.setUnreadMessagesCount().call(message.getMessage().getUnreadCount());
        }
    }

    private void clearExtras() {
        getIntent().putExtras(Bundle.EMPTY);
    }

    @Override
    public IExplorableRouter getExplorableRouter() {
        return this;
    }

    /**
     * As the root, this router is the top of the router chain, which callers walking upward use to
     * stop.
     */
    @Override
    public IExplorableRouter getParentExplorableRouter() {
        // explorable router does not have parent router
        return null;
    }

    /**
     * Returns the fragments from the support fragment manager that implement IExplorableContainer,
     * in the manager's order.
     */
    @Override
    public List<IExplorableContainer> getNestedChildren() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return Stream.of(fragmentManager.getFragments())
                .filter(fragment -> fragment instanceof IExplorableContainer)
                .map(fragment -> (IExplorableContainer) fragment)
                .collect(Collectors.toList());
    }

    /**
     * Offers the pending message to children in connection order, and anyMatch stops at the first
     * that returns true. If none handles it, the message stays in the intent, so a later
     * connectChildren or onNewIntent tries again.
     */
    private void checkMessages() {
        Intent intent = getIntent();
        if (intent != null && mChildren != null) {
            IMessage message = intent.getParcelableExtra(KEY_MESSAGE);
            if (message != null) {
                boolean handled = Stream.of(mChildren).anyMatch(child -> child.handleMessage(message));
                if (handled) {
                    intent.removeExtra(KEY_MESSAGE);
                }
            }
        }
    }

    @Override
    public void disconnect(INestedChild nestedChild) {
        if (mChildren != null) {
            mChildren.remove(nestedChild);
        }
    }

    @Override
    public void connectChildren(INestedChild nestedBinder) {
        if (mChildren == null) {
            mChildren = new ArrayList<>();
        }
        mChildren.add(nestedBinder);
        nestedBinder.setParent(this);
        checkMessages();
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        return null;
    }

    @Override
    public MenuStyle getMenuStyle() {
        return mMenuStyle;
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mToolbarStyle;
    }

    /**
     * Wraps the view type so the auth check runs first, builds the fragment from the given
     * parameters and changes callback, and adds it. Errors are only logged.
     */
    @Override
    public void showScreen(IViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback) {
        addSubscription(Observable.just(viewType)
                .compose(getAuthWatcher().<IViewType>withAuthChecking())
                .map(type -> type.provideView(parameters, changesCallback))
                .subscribe(this::addFragment, throwable -> {
                    Timber.e(throwable, "Error retrieving view");
                }));
    }


    @Override
    public void showMainMenu(View anchor, @Nullable List<MenuItem> extraItems) {
    }

    @Override
    public void showScreen(String viewId, Parameters parameters) {
    }

    @Override
    public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber) {
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters) {
    }

    /**
     * Media screens open in MediaActivity rather than as fragments here.
     */
    @Override
    public void showScreen(IMediaContainer container) {
        MediaActivity.start(this, container);
    }

    @Override
    public void showScreen(List<IMediaContainer> containers, IMediaContainer current) {
        MediaActivity.start(this, containers, current);
    }

    @Override
    public void showAppModeManageScreen() {
    }

    @Override
    public void showScreen(Fragment view) {
        addFragment(view);
    }

    /**
     * Branches on the reaction type. REACTION_NONE is ignored, REACTION_OPEN_VIEW loads a view by
     * the reaction data, REACTION_OPEN_DIAL opens the dialer, and any other type treats the data
     * as a URI to view.
     */
    @Override
    public void showScreen(IClickable clickable) {
        IClickable.ClickReaction clickReaction = clickable.getClickReaction();
        if (clickReaction.getReactionType() == IClickable.ClickReaction.REACTION_NONE) {
            return;
        }

        if (clickReaction.getReactionType() == IClickable.ClickReaction.REACTION_OPEN_VIEW) {
            showProgress();
            // The reaction data is used as the view id. The fragment gets the reaction's context
            // and the clickable's item id, with no changes callback. Progress is cancelled on
            // success and on error, so the spinner never stays up.
            addSubscription(mAlsmSDK.getViewInfoByIdSingle(clickReaction.getData())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getAuthWatcher().withAuthCheckingSingle())
                    .map(viewType -> viewType.provideView(Parameters.newBuilder()
                            .setContext(clickReaction.getContext())
                            .itemId(clickable.getItemId()).build(),null))
                    .subscribe(fragment -> {
                        cancelProgress();
                        addFragment(fragment);
                    }, throwable -> {
                        cancelProgress();
                        Timber.e(throwable, "Error open screen");
                    }));
        } else if (clickReaction.getReactionType() == IClickable.ClickReaction.REACTION_OPEN_DIAL) {
            final String phone = clickReaction.getData();
            // Only non-empty data matching Patterns.PHONE is dialled. For example, "5550100"
            // becomes the Uri "tel:5550100", while empty or letter-only data is dropped silently.
            if(!TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches()) {
                Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                // The dialer intent is started only when some activity resolves it, and the catch
                // still covers a handler that disappears in between.
                if(DeviceUtils.hasIntentHandlers(this, dial)) {
                    try {
                        startActivity(dial);
                    } catch (ActivityNotFoundException e) {
                        Timber.e(e, "Error start dial app");
                    }
                }
            }
        } else {
            // Covers every remaining reaction type. Any exception from parsing or starting the
            // view intent is logged and nothing opens.
            try {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickReaction.getData()));
                startActivity(myIntent);
            } catch (Exception e) {
                Timber.e(e, "Error open url");
            }
        }
    }

    @Override
    public void showEditModeScreen(View anchor) {
        // The dialog is anchored to the tapped view and shown under TAG_EDIT_DIALOG.
        EditPickDialog.newInstance(anchor).show(getSupportFragmentManager(), TAG_EDIT_DIALOG);
    }

    /**
     * After the auth check, branches on the activity's type name. "schedulable" toggles the item's
     * schedule, "app_mode" warns about unsupported items, "reload" clears the cache and restarts
     * at AuthActivity, and "phone" dials the value from the activity params. Other names do
     * nothing, and failures of the auth check are logged.
     */
    @Override
    public void handleAction(Object item, AlsmaActivity activity) {
        addSubscription(Observable.just(activity)
                .compose(getAuthWatcher().withAuthChecking())
                .subscribe(authAlsmaActivity -> {
                    if (activity.getTypeName().equals("chat")) {
                        if (item instanceof IClickable) {
                        }

                    } else if (activity.getTypeName().equals("schedulable")) {
                        if (item instanceof ISchedulable) {
                            toggleSchedule((ISchedulable) item);
                        }

                    } else if (activity.getTypeName().equals("app_mode")) {
                        if (item instanceof IconicSelectionItem) {
                            // A dialog appears only for an unsupported item, showing its
                            // unsupported name with an OK button that dismisses it.
                            if(((IconicSelectionItem) item).isUnsupported()) {
                                new AlertDialog.Builder(this)
                                        .setMessage(((IconicSelectionItem) item).getUnsupportedName())
                                        .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog1, which) -> dialog1.dismiss())
                                        .show();
                            }
                        }

                    } else if (activity.getTypeName().equals("reload")) {
                        mAlsmSDK.clearCache();
                        startActivityAndClearStack(AuthActivity.class);
                    } else if(activity.getTypeName().equals("phone")) {
                        // Null params give a null phone, which the emptiness check below turns
                        // into no action.
                        final String phone = activity.getParams() == null ? null : activity.getParams().getValue();
                        if(!TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches()) {
                            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            if(DeviceUtils.hasIntentHandlers(this, dial)) {
                                try {
                                    startActivity(dial);
                                } catch (ActivityNotFoundException e) {
                                    Timber.e(e, "Error start dial app");
                                }
                            }
                        }
                    }
                }, throwable -> {
                    Timber.e(throwable, "Error asking auth");
                }));
    }

    /**
     * An existing schedule id means the toggle removes; no id means it adds. Example: an
     * IAgendaItem with children, a parent and isFirstInRoot false skips the dialog and takes the
     * direct path below. The same item with isFirstInRoot true gets the dialog.
     */
    private void toggleSchedule(final ISchedulable item) {
        final boolean needRemoving = item.getScheduleItemId() != null;

        if (item.hasChildren() && (!(item instanceof IAgendaItem) || ((IAgendaItem) item).isFirstInRoot()
                || !((IAgendaItem) item).hasParent())) {
            // show dialog
            ChoiceAddEventDialog dialog = new ChoiceAddEventDialog_();
            // The dialog's message and left button text switch between removal and adding wording
            // according to needRemoving.
            SR message = needRemoving ? SR.all_events_question_removal : SR.all_events_question;
            SR left = needRemoving ? SR.remove_all_agenda_items : SR.add_all_agenda_items;
            dialog.setMessage(message)
                    .setLeftButtonText(left);
            dialog.show(getSupportFragmentManager(), "");
            // A null choice does nothing. Otherwise the flag passed on is (int) data == 0, so
            // choice 0 sends true and any other choice sends false to deleteSchedule or
            // createFromSchedulable.
            dialog.setCallback(data -> {
                if (data != null) {
                    if (needRemoving) {
                        String scheduleId = item.getScheduleItemId();
                        if (!TextUtils.isEmpty(scheduleId)) {
                            // On success the item's id is cleared and the old id goes to
                            // removeEventsFromCalendar.
                            addSubscription(mAlsmSDK.getApi()
                                    .deleteSchedule(scheduleId, (int) data == 0)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(response -> {
                                        item.setScheduleItemId(null);
                                        removeEventsFromCalendar(scheduleId);
                                    }, error -> {
                                        Timber.e(error, "Error deleting event");
                                    }));
                        }
                    } else {
                        // Looks up the EVENT type entity, builds the schedule with the chosen
                        // flag, saves it over the API off the main thread, then stores the
                        // returned id on the item as a string and adds a calendar event.
                        addSubscription(mAlsmSDK.getDatabase().getMsiTypeByString(AlsmSchedule.ScheduleType.EVENT.toString())
                                .flatMap(msiTypeEntity -> Observable.just(AlsmSchedule
                                        .createFromSchedulable(item, ((int) data == 0), msiTypeEntity.getId())))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(Schedulers.newThread())
                                .flatMap(schedule -> mAlsmSDK.getApi().saveSchedule(schedule))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {
                                    long scheduleId = response.mSchedule.getScheduleId();
                                    item.setScheduleItemId(Long.toString(scheduleId));
                                    addEventToCalendar(scheduleId, item);
                                }, error -> {
                                    Timber.e(error, "Error add event");
                                }));
                    }
                }
            });
        } else {
            // Without a dialog, deletion passes false as the flag, and creation below passes a
            // null flag to createFromSchedulable.
            if (needRemoving) {
                String scheduleId = item.getScheduleItemId();
                if (!TextUtils.isEmpty(scheduleId)) {
                    addSubscription(mAlsmSDK.getApi().deleteSchedule(scheduleId, false)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // empty schedule item id
                                item.setScheduleItemId(null);
                                removeEventsFromCalendar(scheduleId);
                            }, error -> {
                                Timber.e(error, "Error deleting event");
                            }));
                }
            } else {
                // Same lookup, build and save chain as the dialog branch, but with a null flag.
                addSubscription(mAlsmSDK.getDatabase().getMsiTypeByString(AlsmSchedule.ScheduleType.EVENT.toString())
                        .map(msiTypeEntity -> AlsmSchedule.createFromSchedulable(item, null, msiTypeEntity.getId()))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.newThread())
                        .flatMap(schedule -> mAlsmSDK.getApi().saveSchedule(schedule))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            long scheduleId = response.mSchedule.getScheduleId();
                            item.setScheduleItemId(Long.toString(scheduleId));
                            addEventToCalendar(scheduleId, item);
                        }, error -> {
                            Timber.e(error, "Error add schedule");
                        }));
            }
        }
    }

    private void addEventToCalendar(long scheduleId, ISchedulable event) {
        // Delegates to CalendarHelper.startAddEvent with the schedulable item; the outcome is only
        // logged.
        final CalendarHelper calendarHelper = getScreenComponent().getCalendarHelper();

        addSubscription(calendarHelper.startAddEvent(event)
                .subscribe(success -> {
                    Timber.i("Success add event to calendar");
                }, throwable -> {
                    Timber.e(throwable, "Error add event to calendar");
                }));
    }

    private void removeEventsFromCalendar(String scheduleId) {
        // The -1 default marks an unparsable id. For example, "42" reaches the long overload as
        // 42, while "abc" or "-5" removes nothing.
        long localEventId = -1;
        try {
            localEventId = Long.parseLong(scheduleId);
        } catch (NumberFormatException e) {
            Timber.e(e, "Error parsing schedule id %s", scheduleId);
        }

        if (localEventId >= 0) {
            removeEventsFromCalendar(localEventId);
        }
    }

    private void removeEventsFromCalendar(long scheduleId) {
    }

    /**
     * Passes the group as the "chat_group" parcelable argument of a new ChatFragment, then adds
     * that fragment.
     */
    @Override
    public void showChatGroupScreen(AlsmChatGroup chatGroup) {
        ChatFragment chatFragment = new ChatFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("chat_group",chatGroup);

        chatFragment.setArguments(bundle);
        addFragment(chatFragment);
    }

    /**
     * Requests chat groups using the id argument and opens the first group whose id, printed as a
     * decimal string, equals chatGroupId. For example, "17" matches id 17 but "017" matches
     * nothing. With no match, nothing is shown.
     */
    @Override
    public void showChatGroupScreen(String chatGroupId) {
        addSubscription(mAlsmSDK.getApi().getChatGroups(null,
                chatGroupId,null,null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<AlsmChatGroup> chatGroup = response.chatGroups;

                    if (chatGroup != null && !chatGroup.isEmpty()) {
                        Stream.of(chatGroup)
                                .filter(value -> Long.toString(value.getId()).equals(chatGroupId))
                                .findFirst()
                                .ifPresent(this::showChatGroupScreen);
                    }
                },
                throwable -> {
                    Timber.e(throwable, "Error loading chat groups");
                }));
    }

    @Override
    public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
       // A null handler is ignored; otherwise it is asked to update with a null argument.
       if(toolbarHandler != null) {
           toolbarHandler.updateToolbar(null);
       }
    }

    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        int pos = 0;
        int ignored = 0;
        for(int i = 0; i < fragments.size(); i++) {
            Fragment stackFragment = fragments.get(i);
            if(stackFragment instanceof BaseFragment) {
                if(stackFragment == fragment) {
                    return pos = i - ignored;
                }
            } else {
                ignored++;
            }
        }
        return pos;
    }

    @Override
    public boolean isRoot() {
        return true;
    }


    /**
     * Both swipe methods delegate to mGestureListener, which exists only after onCreate has
     * finished setting it up.
     */
    public void addOnSwipeListener(SwipeGestureListener.SwipeListener listener) {
        mGestureListener.addSwipeListener(listener);
    }

    public void removeOnSwipeListener(SwipeGestureListener.SwipeListener listener) {
        mGestureListener.removeSwipeListener(listener);
    }
}
