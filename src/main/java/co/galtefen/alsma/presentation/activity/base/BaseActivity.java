/*
 * Hosts the app's screens as fragments in one container and gives each screen a Dagger component,
 * a set of Rx subscriptions, one progress dialog and resume/pause listeners. onCreate runs init,
 * which sets the fragment manager and handler that every fragment method relies on. The component
 * is seeded with the holder returned by onRetainCustomNonConfigurationInstance, so screen state
 * carries across configuration changes. replaceFragment queues work through ScreenHandler, which
 * later calls replaceFragmentImmediate, while the add, close and back methods act on the fragment
 * manager directly. Every back-stack entry is named by the fragment's class name, and onDestroy
 * drops queued actions, subscriptions and the dialog.
 */
package co.galtefen.alsma.presentation.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.AnimRes;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.DaggerScreenComponent;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.ScreenModule;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.router.IAbsActivityRouter;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Preconditions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pl.tajchert.nammu.Nammu;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity
        extends AppCompatActivity
        implements IAbsActivityRouter, ProgressDialog.OnBackPressListener {

    static {
        // Lets AppCompat load vector drawables from resources; being in a static block, it runs
        // once when the class loads, before any subclass instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private FragmentManager mFragmentManager;

    /**
     * Callbacks are held weakly so registering does not keep a listener alive; cleared entries are
     * skipped on dispatch and pruned on removal, and the list stays null until the first
     * registration.
     */
    private List<WeakReference<ActivityStateCallback>> mActivityCallbackHolders;

    private ScreenHandler mScreenHandler;

    /** Screen composition managed by dagger  */
    private ScreenComponent mScreenComponent;

    /** For managing subscriptions */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /** For progress management */
    private ProgressDialog mProgressDialog;

    /**
     * True only between onResume and onPause; read through isAppResumed.
     */
    private boolean mResumed;

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call this super before using any fragment method, because init sets the
        // fields those methods read.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        init();
    }

    private void init() {
        mFragmentManager = getSupportFragmentManager();
        mScreenHandler = new ScreenHandler(this);
        // On a fresh start getLastCustomNonConfigurationInstance returns null, so ScreenModule
        // gets null; after a rotation it gets the holder the previous instance returned from
        // onRetainCustomNonConfigurationInstance.
        mScreenComponent = DaggerScreenComponent.builder()
                .screenModule(new ScreenModule(this, (ScreenStateConfigurationHolder) getLastCustomNonConfigurationInstance()))
                .appComponent(App.getApplication(this).getAppComponent())
                .build();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Hands the component's state holder to the next instance; returns null if init never ran.
        return mScreenComponent == null ? null : mScreenComponent.getScreenStateConfigurationHolder();
    }

    /**
     * Everything added here is unsubscribed by clearSubscriptions, which onDestroy calls, and the
     * shared composite is returned rather than the single subscription.
     */
    public CompositeSubscription addSubscription(Subscription subscription){
        mCompositeSubscription.add(subscription);
        return mCompositeSubscription;
    }

    public void addActivityCallbackHolder(ActivityStateCallback activityCallback) {
        // Removing first keeps each callback registered at most once and also prunes cleared
        // references.
        removeActivityCallbackHolder(activityCallback);
        if (mActivityCallbackHolders == null)
            mActivityCallbackHolders = new ArrayList<>();
        mActivityCallbackHolders.add(new WeakReference<>(activityCallback));
    }

    public void removeActivityCallbackHolder(ActivityStateCallback activityCallback) {
        if (mActivityCallbackHolders == null || mActivityCallbackHolders.isEmpty()) return;

        WeakReference<ActivityStateCallback> weakCallbackHolder;
        ActivityStateCallback currentActivityCallback;
        // Step from the end while the list is not empty, dropping cleared and matching holders
        for (int i = mActivityCallbackHolders.size() - 1; i >= 0 && !mActivityCallbackHolders.isEmpty(); i--) {
            weakCallbackHolder = mActivityCallbackHolders.get(i);
            currentActivityCallback = weakCallbackHolder.get();
            // Walking backward means remove(i) never shifts an element not yet visited, and
            // matching is by identity, not equals. Example: removing B from [A, cleared, B] drops
            // index 2, then index 1, leaving [A].
            if (currentActivityCallback == null || currentActivityCallback == activityCallback)
                mActivityCallbackHolders.remove(i);
        }
    }

    /**
     * Clear all subscriptions
     */
    public void clearSubscriptions() {
        // RxJava's clear unsubscribes every member but leaves the composite usable for later adds.
        mCompositeSubscription.clear();
    }

    public void cancelProgress() {
        cancelProgressDialog();
    }

    public void showProgress() {
        showProgress(this);
    }

    public void showProgress(ProgressDialog.OnBackPressListener onBackPressListener) {
        // At most one dialog shows; a call while one is visible keeps the existing dialog and its
        // listener, ignoring the listener passed in.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setOnBackPressListener(onBackPressListener);
            mProgressDialog.show();
        }
    }

    private void cancelProgressDialog() {
        // Does nothing when no dialog is visible; the dismissed dialog stays in the field, and the
        // next showProgress replaces it because isShowing is then false.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setOnBackPressListener(null);
            mProgressDialog.dismiss();
        }
    }

    /**
     * Cleared references are skipped here but only removed by removeActivityCallbackHolder.
     */
    private void dispatchToCallbacks(Action1<ActivityStateCallback> callbackAction) {
        if (mActivityCallbackHolders != null)
            for (WeakReference<ActivityStateCallback> callbackWeakReference : mActivityCallbackHolders) {
                ActivityStateCallback callback = callbackWeakReference.get();
                if (callback != null)
                    callbackAction.call(callback);
            }
    }

    public boolean isAppResumed() {
        return mResumed;
    }

    @Override
    protected void onPause() {
        // Listeners are told before super.onPause and, in onResume, after super.onResume, so they
        // only see the activity as resumed between the two framework calls.
        mResumed = false;
        dispatchToCallbacks(callback -> callback.onPause());
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        dispatchToCallbacks(callback -> callback.onResume());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void performBackClick() {
        onBackPressed();
    }

    public ScreenComponent getScreenComponent() {
        return mScreenComponent;
    }

    public Fragment getTopFragment() {
        // Returns whatever fragment occupies the container now, or null if it is empty.
        return mFragmentManager.findFragmentById(getFragmentContainerId());
    }

    public boolean containFragment(String fragmentTag){
        return mFragmentManager.findFragmentByTag(fragmentTag) != null;
    }

    public static String getFragmentDefaultTag(Fragment fragment) {
        Preconditions.checkNotNull(fragment);
        return BaseActivity.getFragmentDefaultTag(fragment.getClass());
    }

    /**
     * The canonical name serves as both transaction tag and back-stack name, so
     * closeAllToFragment(getFragmentDefaultTag(X.class)) finds an X pushed here; for an anonymous
     * or local class it is null.
     */
    public static String getFragmentDefaultTag(Class<? extends Fragment> fragmentClazz) {
        return fragmentClazz.getCanonicalName();
    }

    public void replaceFragment(Fragment fragment, boolean addBackStack) {
        replaceFragment(fragment, FragmentAnimation.NONE, addBackStack);
    }

    public void replaceFragment(Fragment fragment, FragmentAnimation animation, boolean addBackStack) {
        // ScreenHandler delivers the action about 10 ms later on its looper, so the replace runs
        // after the caller returns; onDestroy cancels any still queued.
        mScreenHandler.postAction(new Action(fragment, animation, addBackStack));
    }

    public void removeFragment(Fragment fragment){
        // Not added to the back stack, and commitAllowingStateLoss avoids an exception after
        // onSaveInstanceState at the cost that the change may be missing after restore.
        mFragmentManager.beginTransaction()
                .remove(Preconditions.checkNotNull(fragment, "Fragment is null!"))
                .commitAllowingStateLoss();
    }

    public void replaceFragmentImmediate(Fragment fragment, FragmentAnimation animation, boolean addBackStack) {
        // addBackStack false still pushes an entry: it first pops the whole stack, so the new
        // fragment becomes the only entry and a later Back finishes the activity.
        if (!addBackStack)
            closeAllFragments();
        Preconditions.checkNotNull(fragment);
        String tag = getFragmentDefaultTag(fragment);
        DeviceUtils.hideSoftKeyboard(this);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Custom animations apply only to operations added after them, so binding must precede
        // replace.
        animation.bind(transaction);
        transaction.addToBackStack(tag);
        transaction.replace(getFragmentContainerId(), fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    public void addFragment(Fragment fragment) {
        // Dialog fragments bypass the container and back stack and show in their own window.
        if (fragment instanceof DialogFragment)
            showDialogFragment((DialogFragment) fragment);
        else
            addFragment(fragment, FragmentAnimation.NONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to the Nammu permission library, which matches them to its pending requests.
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void addFragment(Fragment fragment, FragmentAnimation animation) {
        Preconditions.checkNotNull(fragment);
        String tag = getFragmentDefaultTag(fragment);
        DeviceUtils.hideSoftKeyboard(this);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        animation.bind(transaction);
        transaction.addToBackStack(tag);
        // Unlike replace, add leaves the previous fragment in the container beneath; popping this
        // entry removes only the new one.
        transaction.add(getFragmentContainerId(), fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    protected void showDialogFragment(DialogFragment dialogFragment, String tag) {
        mFragmentManager
                .beginTransaction()
                .add(dialogFragment, tag)
                .commitAllowingStateLoss();
    }

    protected void showDialogFragment(DialogFragment dialogFragment) {
        showDialogFragment(dialogFragment, BaseActivity.getFragmentDefaultTag(dialogFragment));
    }

    public void closeCurrentFragment() {
        // Clears the saved-state flag in the fragment manager, so popping after
        // onSaveInstanceState does not throw IllegalStateException.
        onStateNotSaved();
        mFragmentManager.popBackStack();
    }

    public void closeAllToFragment(String fragmentTag) {
        onStateNotSaved();
        // Flag 0 pops the entries above the named one and leaves it on top; if no entry has that
        // name, nothing is popped.
        mFragmentManager.popBackStack(fragmentTag, 0);
    }

    public void closeAllToFragmentImmediate(String fragmentTag) {
        onStateNotSaved();
        // Same as closeAllToFragment, but the pops are executed before this method returns.
        mFragmentManager.popBackStackImmediate(fragmentTag, 0);
    }

    protected void closeAllFragments() {
        onStateNotSaved();
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            // Popping inclusively by the bottom entry's name empties the stack: with entries [A,
            // B, C], everything down to and including A is removed.
            FragmentManager.BackStackEntry entry = mFragmentManager.getBackStackEntryAt(0);
            mFragmentManager.popBackStack(entry.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void startActivityAndClearStack(Class activity) {
        startActivityAndClearStack(activity, null);
    }

    public void startActivityAndClearStack(Class activity, @Nullable Bundle data) {
        Intent intent = new Intent(this, activity);
        // CLEAR_TASK with NEW_TASK makes the target the root of a cleared task, and finish also
        // ends this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (data != null) intent.putExtras(data);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Fragment lastFragment = getTopFragment();
        // The top BaseFragment may consume Back first; otherwise, with 0 or 1 entries the activity
        // finishes instead of leaving an empty container, and with 3 entries it pops to 2.
        if (lastFragment != null && lastFragment instanceof BaseFragment && ((BaseFragment) lastFragment).onBackPressed())
            return;
        if (mFragmentManager.getBackStackEntryCount() <= 1)
            finish();
        else
            mFragmentManager.popBackStack();
    }

    private void onAction(Action action) {
        replaceFragmentImmediate(action.mFragment, action.mFragmentAnimation, action.addBackStack);
    }

    @IdRes
    public abstract int getFragmentContainerId();

    @Override
    public void onProgressBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Pending replace messages are removed before the handler is dropped, so none reaches this
        // activity after destroy.
        mScreenHandler.cancel();
        mScreenHandler = null;
        clearSubscriptions();
        cancelProgressDialog();
        super.onDestroy();
    }

    /**
     * Carries the arguments of a queued replace from replaceFragment to onAction.
     */
    private static class Action {
        Fragment mFragment;
        FragmentAnimation mFragmentAnimation;
        boolean addBackStack;

        public Action(Fragment fragment, FragmentAnimation fragmentAnimation, boolean addBackStack) {
            mFragment = fragment;
            mFragmentAnimation = fragmentAnimation;
            this.addBackStack = addBackStack;
        }
    }

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed screen alive; created
     * in onCreate, it posts to the main looper.
     */
    public static class ScreenHandler extends Handler {
        private final static int ACTION_MESSAGE_ID = 122;
        private WeakReference<BaseActivity> mOnActionListener;

        public ScreenHandler(BaseActivity activity) {
            mOnActionListener = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the activity was collected are ignored.
            if (msg.what == ACTION_MESSAGE_ID && mOnActionListener.get() != null)
                mOnActionListener.get().onAction((Action) msg.obj);
        }

        public void postAction(Action action) {
            Message message = new Message();
            message.obj = action;
            message.what = ACTION_MESSAGE_ID;
            // Each call queues its own message, so quick successive replaces run in the order
            // posted.
            sendMessageDelayed(message, 10);
        }

        public void cancel() {
            removeMessages(ACTION_MESSAGE_ID);
        }
    }

    /**
     * Holds the four ids for setCustomAnimations: enter and exit for the forward transaction,
     * popEnter and popExit when its entry is popped; 0 means no animation.
     */
    public static class FragmentAnimation {

        public static final FragmentAnimation NONE = new FragmentAnimation(0, 0, 0, 0);

        public static final FragmentAnimation SLIDE_FROM_RIGHT = new FragmentAnimation(R.anim.slide_right_in, 0, 0, R.anim.slide_right_out);

        public static final FragmentAnimation SLIDE_FROM_LEFT = new FragmentAnimation(R.anim.slide_left_in, 0, 0, R.anim.slide_left_out);

        public static final FragmentAnimation SLIDE_FROM_BOTTOM = new FragmentAnimation(R.anim.slide_bottom_in, 0, 0, R.anim.slide_bottom_out);

        public static final FragmentAnimation SLIDE_IN_BOTTOM_OUT_RIGHT = new FragmentAnimation(R.anim.slide_bottom_in, 0, 0, R.anim.slide_right_out);

        public static final FragmentAnimation SWIPE_FROM_RIGHT = new FragmentAnimation(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);

        public static final FragmentAnimation FADE = new FragmentAnimation(R.anim.fade_in, R.anim.fade_out, 0, 0);

        private int enter = 0;
        private int exit = 0;
        private int popEnter = 0;
        private int popExit = 0;

        private FragmentAnimation(int enter, int exit, int popEnter, int popExit) {
            this.enter = enter;
            this.exit = exit;
            this.popEnter = popEnter;
            this.popExit = popExit;
        }

        public void bind(FragmentTransaction fragmentTransaction) {
            fragmentTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }

        /**
         * Pop animations are left at 0, so popping this entry is not animated.
         */
        public static FragmentAnimation custom(@AnimRes int enter, @AnimRes int exit) {
            return new FragmentAnimation(enter, exit, 0, 0);
        }

        public static FragmentAnimation custom(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
            return new FragmentAnimation(enter, exit, popEnter, popExit);
        }
    }

    public interface ActivityStateCallback {
        void onResume();

        void onPause();
    }
}
