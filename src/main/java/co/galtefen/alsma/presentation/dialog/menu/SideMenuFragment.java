/*
 * Shows a full-screen side-menu dialog with a downsampled snapshot of the host activity behind a
 * panel of menu items. The snapshot is captured in onAttach and placed into the image view on the
 * first layout. It is recycled in onDestroyView together with the Realm instance opened in
 * onViewCreated. onViewCreated binds the account name, preferences, a language row shown only to
 * guests, the remaining items and the login, logout and register actions. Picking an item passes
 * through an auth check to build a screen, shows it, then dismisses with exit animations, after
 * which further picks are ignored.
 */
package co.galtefen.alsma.presentation.dialog.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.base.BaseDialogFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.TextUtilsExtend;
import co.galtefen.databinding.SideMenuBinding;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class SideMenuFragment extends BaseDialogFragment<IExplorableContainer> {

    /**
     * Divisor for the screenshot size and the canvas scale: with 2, a 1080x1920 content view
     * becomes a 540x960 bitmap.
     */
    private static final float SCREENSHOT_SAMPLING = 2f;

    private ErrorHandler mErrorHandler;
    private AlsmSDK mAlsmSDK;
    private List<MenuItem> mMenuItems;
    private Realm mRealm;
    /**
     * Pooled bitmap made by screenshot, or null when there was no activity; it is shown once in
     * the image view and recycled and cleared in onDestroyView.
     */
    protected BitmapResource mScreenBitmap;
    protected SideMenuBinding mBinding;


    /**
     * Width in pixels of the band outside the items container, set after the first layout; until
     * then it is 0, so no touch counts as outside.
     */
    int mLeftMargin;

    /**
     * Set by the first dismiss call so onSelectMenuItem starts no new routing while the exit
     * animation runs.
     */
    private boolean mHasDismissed = false;

    public SideMenuFragment() {
    }

    /**
     * Items live in a field, not in arguments, so an instance made by the no-arg constructor has
     * mMenuItems null and onViewCreated skips the list and language setup.
     */
    public static SideMenuFragment newInstance(List<MenuItem> menuItems) {
        SideMenuFragment fragment = new SideMenuFragment();
        fragment.mMenuItems = menuItems;
        return fragment;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        mErrorHandler = screenComponent.getErrorHandler();
        mAlsmSDK = screenComponent.getAlsmSdk();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured on attach, before the dialog window is shown, so the bitmap holds the activity
        // content the menu will cover.
        mScreenBitmap = screenshot(getActivity());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses go to the fragment's dismiss so the exit animation plays before the dialog
        // closes.
        return new Dialog(getContext(), R.style.SideMenuStyle) {
            @Override
            public void onBackPressed() {
                SideMenuFragment.this.dismiss();
            }
        };
    }


    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = SideMenuBinding.inflate(inflater, null, false);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setFullScreen();

        // The listener removes itself, so it runs only for the first layout, when real widths
        // exist; e.g. root 1080 wide and items container 800 wide give mLeftMargin 280.
        mBinding.image.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                if (mScreenBitmap != null) {
                    mBinding.image.setImageBitmap(mScreenBitmap.get());
                }

                mLeftMargin = mBinding.getRoot().getWidth() - mBinding.itemsContainer.getWidth();
                applyAppear();
            }
        });

        // Only ACTION_DOWN is checked; returning false lets the event still reach child views.
        mBinding.container.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                boolean isRtl = ViewCompat.getLayoutDirection(mBinding.container) == ViewCompat.LAYOUT_DIRECTION_RTL;

                boolean outAreaClicked;

                if (isRtl) {
                    // In RTL the outside band is on the right: with width 1080 and margin 280, x
                    // above 800 dismisses; in LTR x below 280 does.
                    outAreaClicked = mBinding.container.getWidth() - mLeftMargin < event.getX();
                } else {
                    outAreaClicked = event.getX() < mLeftMargin;
                }

                if (outAreaClicked) {
                    mBinding.container.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    dismiss();
                }
            }
            return false;
        });

        boolean isLogged;
        AlsmUser account = mAlsmSDK.getAccount();
        // An account id of 0 is treated as a guest, whose name is bound as null.
        isLogged = account.getIdLong() != 0;
        mBinding.setName(isLogged ? account.getName() : null);

        mRealm = Realm.getDefaultInstance();
        // The Realm stays open until onDestroyView because the bound preferences object belongs to
        // this instance.
        mBinding.setPreferences(mRealm.where(InstancePreferences.class).findFirst());

        if (mMenuItems != null) {
            mBinding.setListLayoutManager(new LinearLayoutManager(getContext()));

            Optional<MenuItem> languageMenuItem = Stream.of(mMenuItems)
                    .filter(MenuItem::isLanguage)
                    .findFirst();

            // The separate language row appears only for guests and only when the list holds a
            // language item.
            if (isLogged || !languageMenuItem.isPresent()) {
                mBinding.setHasLangMenu(false);
            } else {
                mBinding.setHasLangMenu(true);

                mBinding.setLanguageClickListener(v -> onSelectMenuItem(languageMenuItem.get()));

                mAlsmSDK.getCurrentLanguage().ifPresent(language -> {
                    // The local name is in the default locale with its first letter raised; the
                    // second name is in English, e.g. short code "de" gives "German".
                    Locale locale = new Locale(language.getShortCode());
                    mBinding.setLanguageNameLocal(TextUtilsExtend.firstCharToUp(locale.getDisplayLanguage()));
                    mBinding.setLanguageName(locale.getDisplayLanguage(Locale.US));
                });
            }

            // The language item is left out of the adapter because it has its own row.
            List<MenuItem> filteredMenuItems = Stream.of(mMenuItems)
                    .filterNot(MenuItem::isLanguage)
                    .collect(ArrayList::new, List::add);

            mBinding.setListAdapter(new SideMenuAdapter(filteredMenuItems, this::onSelectMenuItem));
        }

        mBinding.logout.setOnClickListener(v -> {
            // Progress shows on subscribe and is cancelled on unsubscribe; the error handler gets
            // NETWORK_ERROR_POLICY_OK. On success the auth screen replaces the whole task; on
            // error progress is cancelled and the error logged.
            addSubscription(mAlsmSDK.logout()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnUnsubscribe(this::cancelProgress)
                    .compose(mErrorHandler.builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK).createPolicy())
                    .subscribe(
                            __ -> startActivityAndClearStack(AuthActivity.class),
                            error -> {
                                cancelProgress();
                                Timber.e(error, "Log out error");
                            }));
        });

        mBinding.login.setOnClickListener(v -> startActivity(AuthActivity.intentForLogin(getContext())));
        mBinding.register.setOnClickListener(v -> startActivity(AuthActivity.intentForRegister(getContext())));
    }

    final void onSelectMenuItem(MenuItem menuItem) {
        if (!mHasDismissed) {
            // The auth-check transformer runs before the screen is built. For the symbolic name
            // "user_profile" the current account id becomes the item id; for any other name it
            // stays null.
            addSubscription(Single.just(menuItem.getViewInfo())
                    .compose(getRouter().getExplorableRouter().getAuthWatcher().withAuthCheckingSingle())
                    .map(viewType -> {
                        String idWrapper = null;
                        String name = menuItem.getViewInfo().getViewSymbolicName();
                        if (!TextUtils.isEmpty(name)) {
                            if (name.equals("user_profile"))
                                idWrapper = Long.toString(AlsmSDK.getInstance().getAccount().getIdLong());
                        }
                        return viewType.provideView(Parameters.newBuilder().itemId(idWrapper).build(), null);
                    }).subscribe(
                            (screen) -> {
                                // The new screen is shown first, then the menu closes with its
                                // exit animation.
                                getRouter().getExplorableRouter().showScreen(screen);
                                dismiss();
                            },
                            (throwable) -> Timber.e(throwable, "Error open menu item")
                    ));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are nulled after release so a later call does not close the Realm or recycle the
        // bitmap twice.
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
        if (mScreenBitmap != null) {
            mScreenBitmap.recycle();
            mScreenBitmap = null;
        }
    }

    public void startActivityAndClearStack(Class activity) {
        Intent intent = new Intent(getContext(), activity);
        // CLEAR_TASK with NEW_TASK makes the new activity the only one in its task, and the host
        // activity is then finished.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    private void setFullScreen() {
        // On Lollipop and above the dialog content is laid out under the status bar, so it lines
        // up with a screenshot that includes the status bar strip.
        if (AndroidVersionHelper.hasLollipop()) {
            Window window = getDialog().getWindow();
            View decorView = window.getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Starts animation of screen appearing.
     */
    void applyAppear() {
        // The activity can be null if the fragment is detached before the first layout; then no
        // animation starts.
        Activity activity = getActivity();
        if (activity != null) {
            Animation imageEnter = AnimationUtils.loadAnimation(activity, R.anim.side_menu_image_enter_animation);
            Animation itemsEnter = AnimationUtils.loadAnimation(activity, R.anim.side_menu_items_enter);

            mBinding.image.startAnimation(imageEnter);
            mBinding.itemsContainer.startAnimation(itemsEnter);
        }
    }

    /**
     * Hides dialog
     */
    @Override
    public void dismiss() {
        mHasDismissed = true;
        // Without a binding there are no views to animate, so the dialog closes at once; otherwise
        // the real dismiss waits for the image exit animation to end.
        if (mBinding == null) {
            super.dismiss();
        } else {
            Animation imageExit = AnimationUtils.loadAnimation(getContext(), R.anim.side_menu_image_exit_animation);
            Animation itemsEnter = AnimationUtils.loadAnimation(getContext(), R.anim.side_menu_items_exit);

            imageExit.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Calls the base dismiss directly, because the overridden dismiss would start
                    // the exit animations again.
                    SideMenuFragment.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            mBinding.image.startAnimation(imageExit);
            mBinding.itemsContainer.startAnimation(itemsEnter);
        }
    }

    /**
     * Captures a downsampled screenshot of the activity
     */
    @SuppressLint("NewApi")
    private static BitmapResource screenshot(Activity activity) {
        BitmapResource result = null;

        if (activity != null) {
            Window window = activity.getWindow();

            int statusBarHeight = 0;
            int statusBarColor = 0;

            if (AndroidVersionHelper.hasLollipop()) {
                // The status bar is added only when the activity does not lay out under it, since
                // then the content view excludes that strip.
                if ((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == 0) {
                    statusBarHeight = DeviceUtils.getSystemStatusBarHeight(activity);
                    statusBarColor = window.getStatusBarColor();
                }
            }

            View rootView = window.getDecorView().findViewById(android.R.id.content);

            // The screenshot is taken at reduced size to save memory.
            int bufferWidth = (int) (rootView.getWidth() / SCREENSHOT_SAMPLING);
            // Example: content 1080x1776 and status bar 63 give (1776+63)/2 = 919.5, truncated to
            // 919, and width 540.
            int bufferHeight = (int) ((rootView.getHeight() + statusBarHeight) / SCREENSHOT_SAMPLING);

            BitmapPool pool = Glide.get(activity).getBitmapPool();
            // A pooled bitmap of the same size and config is reused, and a new one is created when
            // the pool has none.
            Bitmap bitmap = pool.get(bufferWidth, bufferHeight, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(bufferWidth, bufferHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            // Scaling by 1/2 lets the view draw at full size into the half-size bitmap.
            canvas.scale(1 / SCREENSHOT_SAMPLING, 1 / SCREENSHOT_SAMPLING);

            // The status bar strip is painted in full-size coordinates, and only when it has a
            // height and a color that is not fully transparent.
            if (statusBarHeight > 0 && Color.alpha(statusBarColor) > 0) {
                Paint paint = new Paint();
                paint.setColor(statusBarColor);
                canvas.drawRect(0, 0, rootView.getWidth(), statusBarHeight, paint);
            }
            // Moves the content down below the status bar strip so it matches its on-screen
            // position.
            canvas.translate(0, statusBarHeight);
            rootView.draw(canvas);

            // Wrapping the bitmap with the pool means recycle in onDestroyView hands it back to
            // Glide's pool.
            result = BitmapResource.obtain(bitmap, pool);
        }

        return result;
    }
}
