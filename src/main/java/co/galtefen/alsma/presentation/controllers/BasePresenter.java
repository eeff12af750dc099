/*
 * Base class for screen presenters that tracks the attached, view-attached and resumed states as
 * bits in one int and forwards lifecycle events to a list of delegates. The expected order of
 * calls is onAttach, then onViewAttach, then onResume and onPause, then onViewDetach and onDetach.
 * onAttach builds the DataProvider and takes the error handler. onViewAttach routes data changes
 * to delegates and installs the toolbar. onViewDetach drops subscriptions and nulls the
 * references. Navigation and toolbar calls are passed to the parent router, so they only work
 * while it is set.
 */
package co.galtefen.alsma.presentation.controllers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IPostSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.IDataChangesWatchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.provider.DataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.utils.Preconditions;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter implements IPresenter, ProgressDialog.OnBackPressListener {
    /**
     * Bit flags combined in mState; each is a distinct power of two, so each can be set or cleared
     * without touching the others.
     */
    private static final int MASK_STATE_ATTACHED = 1;
    private static final int MASK_STATE_VIEW_ATTACHED = 2;
    private static final int MASK_STATE_RESUMED = 4;
    private ErrorHandler mErrorHandler;
    private DataProvider mDataProvider;
    /**
     * Holds view-scoped subscriptions; it is cleared in onViewDetach and reused at the next
     * onViewAttach.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private ProgressDialog mProgressDialog;
    private FragmentManager mFragmentManager;
    private SingleSubscriber<Boolean> mDepartureChangesListener;
    private IExploreDataProvider mExploreDataProvider;
    /**
     * Subscribers handed out by getOwnChangesCallBack, kept so onViewDetach can unsubscribe them.
     */
    private ArrayList<Subscription> mOwnSubscription = new ArrayList<>();
    private IExplorableRouter mParentRouter;
    private Context mContext;
    private Fragment mFragment;
    private LayoutManager mLayoutManager;
    private ToolbarHandler mToolbarHandler;
    private final IViewType mViewType;
    private final Parameters mParameters;
    /**
     * Bit set of MASK_STATE_* values; for example, attached and resumed without a view is 1 | 4 =
     * 5.
     */
    private int mState = 0;
    private List<IDelegate> mDelegates = new ArrayList<>();

    public BasePresenter(final IViewType viewType, final Parameters parameters) {
        mViewType = viewType;
        mParameters = parameters;
    }

    /**
     * Null delegates are ignored. Each delegate gets its presenter reference before being added,
     * and lifecycle calls reach delegates in insertion order.
     */
    public void addDelegate(final IDelegate delegate) {
        if (delegate != null) {
            delegate.setPresenter(this);
            mDelegates.add(delegate);
        }
    }

    public IExploreDataProvider getExploreDataProvider() {
        return mExploreDataProvider;
    }

    public void setExploreDataProvider(IExploreDataProvider exploreDataProvider) {
        this.mExploreDataProvider = exploreDataProvider;
    }

    public ErrorHandler getErrorHandler() {
        return mErrorHandler;
    }

    public List<IDelegate> getDelegates() {
        return mDelegates;
    }

    /**
     * Filters by runtime type and keeps insertion order; a delegate implementing several
     * interfaces appears in each matching stream.
     */
    public <D> Stream<D> getDelegates(final Class<D> type) {
        return Stream.of(mDelegates)
                .filter(type::isInstance)
                .map(type::cast);
    }

    /**
     * Only the first match in insertion order is returned, so later delegates of the same type are
     * ignored, as in setupToolbar.
     */
    public <D extends IDelegate> Optional<D> getSingleDelegate(final Class<D> type) {
        return Stream.of(mDelegates)
                .filter(type::isInstance)
                .map(type::cast)
                .findFirst();
    }

    /**
     * Everything added here is unsubscribed when the view detaches.
     */
    public void addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    /**
     * With mState 5, 5 & 1 = 1 gives true, while isViewAttached computes 5 & 2 = 0 and gives
     * false.
     */
    public boolean isAttached() {
        return (mState & MASK_STATE_ATTACHED) > 0;
    }

    public boolean isViewAttached() {
        return (mState & MASK_STATE_VIEW_ATTACHED) > 0;
    }

    public boolean isResumed() {
        return (mState & MASK_STATE_RESUMED) > 0;
    }

    public IViewType<?> getViewType() {
        return mViewType;
    }

    public Parameters getParameters() {
        return mParameters;
    }

    public LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public Context getContext() {
        return mContext;
    }

    public void setToolbarHandler(ToolbarHandler toolbarHandler) {
        this.mToolbarHandler = toolbarHandler;
    }

    /**
     * Needs both a router and a toolbar handler; after onViewDetach the router is null, so this
     * does nothing.
     */
    public void invalidateToolbar() {
        if (mParentRouter != null && mToolbarHandler != null) {
            mParentRouter.requestToolbarUpdate(mToolbarHandler);
        }
    }

    public void setDepartureChangesListener(SingleSubscriber<Boolean> departureChangesListener) {
        mDepartureChangesListener = departureChangesListener;
    }

    public DataProvider getDataAdapter() {
        return mDataProvider;
    }

    public IExplorableRouter getParentRouter() {
        return mParentRouter;
    }

    /**
     * Each call creates a new subscriber that runs onDataChanged on success and records it in
     * mOwnSubscription, so onViewDetach unsubscribes it.
     */
    public SingleSubscriber<Boolean> getOwnChangesCallBack() {
        SingleSubscriber<Boolean> singleSubscriber = new ExceptionLogSingleSubscriber<Boolean>("Error in own changes callback") {
            @Override
            public void onSuccess(Boolean value) {
                onDataChanged();
            }
        };
        mOwnSubscription.add(singleSubscriber);
        return singleSubscriber;
    }

    public void onDataChanged() {
        // OVERRIDE ME - FOR DATA CHANGES
    }

    /**
     * Fans out the setup-complete signal to every IPostSetupDelegate in insertion order.
     */
    protected void onSetupComplete() {
        getDelegates(IPostSetupDelegate.class).forEach(IPostSetupDelegate::onSetupComplete);
    }

    @Override
    public void connectChildren(INestedChild nestedBinder) {
        // OVERRIDE ME - FOR NESTED CHILD
    }

    @Override
    @CallSuper
    public void onAttach(final Context context, final ScreenComponent screenComponent, final IExplorableRouter parentRouter) {
        // Plain assignment instead of OR drops any earlier view-attached or resumed bits, leaving
        // exactly 1.
        mState = MASK_STATE_ATTACHED;
        mContext = context;
        mParentRouter = parentRouter;
        mDataProvider = new DataProvider(screenComponent, mParameters.getItemId(), mViewType, mParameters);
        mErrorHandler = screenComponent.getErrorHandler();
    }

    @Override
    public void onAttach(final Fragment fragment, final ScreenComponent screenComponent, final IExplorableRouter parentRouter) {
        // The fragment and its child fragment manager are stored first. When only the Context
        // overload is used, getFragmentManager fails its Preconditions check.
        mFragment = fragment;
        mFragmentManager = fragment.getChildFragmentManager();
        onAttach(fragment.getContext(), screenComponent, parentRouter);
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public FragmentManager getFragmentManager() {
        return Preconditions.checkNotNull(mFragmentManager, "Fragment manages is null");
    }

    @Override
    @CallSuper
    public void onPause() {
        // Clears only the resumed bit; for example, 7 & ~4 = 3 keeps attached and view-attached.
        mState &= ~MASK_STATE_RESUMED;
        Stream.of(mDelegates).forEach(IDelegate::onPause);
    }

    @Override
    @CallSuper
    public void onResume() {
        mState |= MASK_STATE_RESUMED;
        Stream.of(mDelegates).forEach(IDelegate::onResume);
    }

    @Override
    @CallSuper
    public void onViewAttach(LayoutManager layoutManager, Bundle savedInstanceState) {
        mLayoutManager = layoutManager;
        mState |= MASK_STATE_VIEW_ATTACHED;
        // Each change is offered to data-change delegates in order. anyMatch stops at the first
        // whose onDataChange returns true, so later watchers never see that change.
        mCompositeSubscription.add(mDataProvider.dataChanges()
                .subscribe(iChange ->
                        getDelegates(IDataChangesWatchDelegate.class)
                                .anyMatch(dataChangeWatcher ->
                                        dataChangeWatcher.onDataChange(iChange))));

        // Only a ToolbarLayoutManager supplies a toolbar view for the handler to hold.
        if (mToolbarHandler != null && layoutManager instanceof ToolbarLayoutManager) {
            mToolbarHandler.installToolbarHolder(((ToolbarLayoutManager) layoutManager).getToolbarView());
        }
        if (mExploreDataProvider != null) {
            // Passes the current language id, or null when no current language is present.
            mExploreDataProvider.setLanguageId(mDataProvider.getAlsmSDK().getCurrentLanguage().map(LangsEntity::getId).orElse(null));
        }
        // Delegates get onViewAttached before the toolbar model is read, and onPostAttach after
        // the toolbar is set up.
        Stream.of(mDelegates).forEach(IDelegate::onViewAttached);
        setupToolbar();
        Stream.of(mDelegates).forEach(IDelegate::onPostAttach);
    }

    /**
     * Does nothing without a toolbar handler or an IToolbarDelegate. Otherwise the first toolbar
     * delegate's model is applied and the router is asked to redraw.
     */
    private void setupToolbar() {
        if (mToolbarHandler != null) {
            getSingleDelegate(IToolbarDelegate.class).ifPresent(iToolbarDelegate -> {
                mToolbarHandler.setToolbarModel(iToolbarDelegate.getToolbarModel());
                invalidateToolbar();
            });
        }
    }

    @Override
    @CallSuper
    public void onViewDetach() {
        // Delegates are notified before the context, router and provider are nulled below, so they
        // can still use them while detaching.
        mState &= ~MASK_STATE_VIEW_ATTACHED;
        Stream.of(mDelegates).forEach(IDelegate::onViewDetached);
        cancelProgressDialog();
        // clear() unsubscribes and empties the composite without closing it, which lets the next
        // onViewAttach add to it again.
        mCompositeSubscription.clear();
        for (Subscription subscription : mOwnSubscription) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        mOwnSubscription.clear();
        // After these resets, methods that call mParentRouter directly, such as handleAction, must
        // not run until onAttach sets it again.
        mContext = null;
        mParentRouter = null;
        mFragment = null;
        mDataProvider = null;
        mFragmentManager = null;
        mLayoutManager = null;
        mDepartureChangesListener = null;
        mErrorHandler = null;
        // The toolbar handler itself is kept; only its view holder is released.
        if (mToolbarHandler != null) {
            mToolbarHandler.installToolbarHolder(null);
        }
    }

    @Override
    @CallSuper
    public void onDetach() {
        // Resets every state bit; the references were already released in onViewDetach.
        mState = 0;
    }

    public void showProgress() {
        showProgress(this);
    }

    public void cancelProgress() {
        cancelProgressDialog();
    }

    /**
     * A new dialog is built only when none is showing and a context exists. Repeated calls
     * therefore don't stack dialogs, and calls after onViewDetach do nothing.
     */
    public void showProgress(ProgressDialog.OnBackPressListener listener) {
        if ((mProgressDialog == null || !mProgressDialog.isShowing()) && mContext != null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setOnBackPressListener(listener);
            mProgressDialog.show();
        }
    }

    /**
     * The listener is detached before dismissing and the reference dropped, so the next
     * showProgress builds a fresh dialog.
     */
    private void cancelProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setOnBackPressListener(null);
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Back presses on a progress dialog shown with this presenter as listener have no effect here.
     */
    @Override
    public void onProgressBackPressed() {

    }

    /**
     * This and the similar forwarding methods below assume mParentRouter is set, which holds
     * between onAttach and onViewDetach.
     */
    @Override
    public void handleAction(Object item, AlsmaActivity activity) {
        mParentRouter.handleAction(item, activity);
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public void showMainMenu(View anchor, List<MenuItem> extraItems) {
        mParentRouter.showMainMenu(anchor, extraItems);
    }

    @Override
    public void showAppModeManageScreen() {
        mParentRouter.showAppModeManageScreen();
    }

    @Override
    public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
        // A presenter with its own toolbar holder applies a child's toolbar here. Otherwise the
        // request goes up, so the nearest ancestor with a holder handles it.
        if (mToolbarHandler != null && mToolbarHandler.hasToolbarHolder()) {
            mToolbarHandler.updateToolbar(toolbarHandler);
        } else {
            mParentRouter.requestToolbarUpdate(toolbarHandler);
        }
    }

    @Override
    public void showChatGroupScreen(AlsmChatGroup chatGroup) {
        mParentRouter.showChatGroupScreen(chatGroup);
    }

    @Override
    public MenuStyle getMenuStyle() {
        return mParentRouter.getMenuStyle();
    }

    /**
     * True when the parent router reports position 0 for this presenter's fragment.
     */
    public boolean isTopStack() {
        return mParentRouter.getStackPosition(mFragment) == 0;
    }

    @Override
    public AuthWatcher getAuthWatcher() {
        return mParentRouter.getAuthWatcher();
    }

    /**
     * Unlike the other forwarding methods, this checks the router for null, so it is a no-op after
     * detach.
     */
    protected void performSafeBackClick() {
        final IExplorableRouter router = getParentRouter();
        if (router != null) {
            router.performBackClick();
        }
    }

    /**
     * Signals true to the listener set by setDepartureChangesListener; it does nothing once
     * onViewDetach has cleared that listener.
     */
    public void notifyDepartureDataChanges() {
        if (mDepartureChangesListener != null) {
            mDepartureChangesListener.onSuccess(true);
        }
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return mParentRouter.getToolbarStyle();
    }
}
