package co.galtefen.alsma.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmaRegisterFlow;
import co.galtefen.alsma.data.error.RequiredUpdateError;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.auth.LoginFragment;
import co.galtefen.alsma.presentation.fragment.auth.PasswordFragment;
import co.galtefen.alsma.presentation.fragment.auth.SignUpFragment;
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.databinding.ActivityConfirmSignUpBinding;

import io.realm.Realm;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The launcher. It prepares the application and registers the instance and session
 * (AlsmaRegisterFlow), then either starts MainActivity (anonymously: login is not required to
 * browse) or, when opened for a login or a sign-up, runs the auth screens.
 */
public class AuthActivity extends BaseActivity implements LoginFragment.LoginRouter,
        PasswordFragment.PasswordRouter,
        SignUpFragment.SignUpRouter,
        TermsAndCondsFragment.TermsAndCondsRouter {

    private static final String KEY_MODE = "AUTH_MODE";
    private static final String KEY_EMAIL = "email";
    /** Launcher, restart, notification tap: register, then MainActivity. */
    private static final int MODE_START = 0;
    /** Side menu "login": the login screens, then MainActivity. */
    private static final int MODE_LOGIN = 1;
    /** Side menu "register": the sign-up screens. */
    private static final int MODE_REGISTER = 2;
    /** AuthWatcher: the login screens, then RESULT_OK to the caller. */
    private static final int MODE_RESULT = 3;

    private int mMode;
    private ActivityConfirmSignUpBinding mConfirmBinding;

    public static Intent intentForResult(Context context) {
        return intent(context, MODE_RESULT);
    }

    public static Intent intentForLogin(Context context) {
        return intent(context, MODE_LOGIN);
    }

    public static Intent intentForRegister(Context context) {
        return intent(context, MODE_REGISTER);
    }

    private static Intent intent(Context context, int mode) {
        return new Intent(context, AuthActivity.class).putExtra(KEY_MODE, mode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMode = getIntent().getIntExtra(KEY_MODE, MODE_START);
        // A recreated activity that already shows the auth screens keeps them; otherwise the
        // registration (re)starts.
        if (savedInstanceState == null || getTopFragment() == null) {
            register();
        }
    }

    @Override
    public int getFragmentContainerId() {
        return android.R.id.content;
    }

    private void register() {
        final AlsmaRegisterFlow flow = AlsmaRegisterFlow.getInstance();
        addSubscription(flow.prepareApplication(this)
                .toObservable()
                // The policy is built once the strings are installed by prepareApplication.
                .flatMap(prepared -> flow.register(this)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(getScreenComponent().getErrorHandler().builder()
                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN)
                                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                .<Boolean>createPolicy()))
                .last()
                .doOnSubscribe(this::showProgress)
                .subscribe(registered -> {
                    cancelProgress();
                    onRegistered();
                }, error -> {
                    cancelProgress();
                    Timber.e(error, "Error registering");
                    if (error instanceof RequiredUpdateError) {
                        new AlertDialog.Builder(this)
                                .setMessage(error.getMessage())
                                .setCancelable(false)
                                .setPositiveButton(App.getString(this, SR.ok_btn_text), (dialog, which) -> finish())
                                .show();
                    }
                }));
    }

    private void onRegistered() {
        switch (mMode) {
            case MODE_LOGIN:
            case MODE_RESULT:
                replaceFragment(LoginFragment.newInstance(), false);
                break;
            case MODE_REGISTER:
                replaceFragment(provideSignUpScreen(), false);
                break;
            default:
                startMainActivity();
        }
    }

    /**
     * The extras of a plain start (e.g. a notification message) are handed on to MainActivity.
     */
    private void startMainActivity() {
        startActivityAndClearStack(MainActivity.class, mMode == MODE_START ? getIntent().getExtras() : null);
    }

    private void onLoggedIn() {
        if (mMode == MODE_RESULT) {
            setResult(RESULT_OK);
            finish();
        } else {
            startMainActivity();
        }
    }

    /**
     * A password community asks for its code first and a closed one tells that registration is
     * closed; otherwise the sign-up form (with the agreement for an open community).
     */
    private Fragment provideSignUpScreen() {
        TermsAndCondsData data;
        Realm realm = Realm.getDefaultInstance();
        try {
            TermsAndCondsData managed = realm.where(TermsAndCondsData.class).findFirst();
            data = managed != null ? realm.copyFromRealm(managed) : null;
        } finally {
            realm.close();
        }
        if (data != null && (data.isPassword() || data.isClose())) {
            return TermsAndCondsFragment.createInstance(data, true);
        }
        return SignUpFragment.newInstance(null, data);
    }

    private void showNext(Fragment fragment) {
        replaceFragment(fragment, FragmentAnimation.SWIPE_FROM_RIGHT, true);
    }

    // LoginRouter

    @Override
    public void onSignUpClick() {
        showNext(provideSignUpScreen());
    }

    @Override
    public void onForgotPasswordClick() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    @Override
    public void onUserRecognized(String email, String name) {
        showNext(PasswordFragment.newInstance(email, name));
    }

    // PasswordRouter

    @Override
    public void onForgotPassword(String email) {
        startActivity(new Intent(this, ForgotPasswordActivity.class).putExtra(KEY_EMAIL, email));
    }

    @Override
    public void onLoginSuccess() {
        onLoggedIn();
    }

    @Override
    public void onTermsAndCondition(TermsAndCondsData termsAndCondsData) {
        showNext(TermsAndCondsFragment.createInstance(termsAndCondsData));
    }

    // TermsAndCondsRouter

    @Override
    public void onTermsAndCondsSuccess() {
        // Joining the community logs the user in.
        onLoggedIn();
    }

    @Override
    public void termsAndCondsCodeValid(String code, TermsAndCondsData data) {
        showNext(SignUpFragment.newInstance(code, data));
    }

    @Override
    public void termsAndCondsClose() {
        performBackClick();
    }

    // SignUpRouter

    /**
     * Shows the confirmation over the sign-up form: back returns to the form, finish ends the
     * flow (the new account is not logged in).
     */
    @Override
    public void onSignUpSuccess(String email) {
        mConfirmBinding = ActivityConfirmSignUpBinding.inflate(getLayoutInflater(), (ViewGroup) findViewById(getFragmentContainerId()), true);
        mConfirmBinding.getRoot().setClickable(true);
        mConfirmBinding.setMessage(App.getString(this, SR.confirm_sign_up_text, email));
        mConfirmBinding.setBackClickListener(v -> closeConfirmSignUp());
        mConfirmBinding.setFinishClickListener(v -> finish());
        mConfirmBinding.executePendingBindings();
    }

    private void closeConfirmSignUp() {
        ((ViewGroup) mConfirmBinding.getRoot().getParent()).removeView(mConfirmBinding.getRoot());
        mConfirmBinding.unbind();
        mConfirmBinding = null;
    }

    @Override
    public void onBackPressed() {
        if (mConfirmBinding != null) {
            closeConfirmSignUp();
        } else {
            super.onBackPressed();
        }
    }
}
