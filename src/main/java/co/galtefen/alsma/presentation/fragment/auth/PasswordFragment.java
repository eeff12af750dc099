/*
 * Password step of a sign-in flow. It shows the email and a greeting built from the name passed in
 * the fragment arguments, and takes a password. It then sends the password to AlsmSDK.authenticate
 * and reports the outcome through PasswordRouter. A successful response leads to onLoginSuccess.
 * An ApiError carrying terms_and_conds data leads to onTermsAndCondition, and other ApiErrors are
 * shown through the error-policy builder. The fragment must be created through newInstance,
 * because onViewCreated and the forgot-password handler read EMAIL and NAME from its arguments.
 */
package co.galtefen.alsma.presentation.fragment.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.databinding.FragmentPasswordBinding;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class PasswordFragment extends BaseFragment<PasswordFragment.PasswordRouter> {
    private static final String KEY_EMAIL = "EMAIL";
    private static final String KEY_NAME = "NAME";
    private FragmentPasswordBinding mBinding;
    private ErrorHandler mErrorHandler;
    private IStringResources mStringResources;

    /**
     * Stores email and name under KEY_EMAIL and KEY_NAME; a fragment built with the plain
     * constructor has no arguments, so onViewCreated would fail when it reads them.
     */
    public static PasswordFragment newInstance(String email, String name) {

        Bundle b = new Bundle();
        b.putString(KEY_EMAIL, email);
        b.putString(KEY_NAME, name);
        PasswordFragment fragment = new PasswordFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        // mStringResources is read in onViewCreated and onSignInClick, so both fields must be set
        // before the view is created.
        this.mErrorHandler = screenComponent.getErrorHandler();
        this.mStringResources = App.getApplication(getContext()).getStringResources();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentPasswordBinding.inflate(inflater, container, false);
        mBinding.setStatusBarHeight(0);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keep the password field visible when the layout shrinks (e.g. keyboard shown)
        mBinding.setScrollListener(new OnSizeChangeListener() {
            @Override
            public void onSizeChanged(int w, int h) {
                // Posting delays the check until after the layout pass, so getBottom and getHeight
                // reflect the new size; e.g. a password bottom of 900 in a scroll view now 700
                // high scrolls to the header's top.
                mBinding.getRoot().post(() -> {
                    if (mBinding.password.getBottom() > mBinding.scrollableView.getHeight()) {
                        mBinding.scrollableView.smoothScrollTo(0, mBinding.passwordHeaderContainer.getTop());
                    }
                });
            }
        });

        mBinding.setEmail(getArguments().getString(KEY_EMAIL));
        mBinding.setTitleText(mStringResources.getString(SR.hello_text, getArguments().getString(KEY_NAME)));
        mBinding.setSignInClickListener(v -> {
            onSignInClick();
        });
        mBinding.setForgotClickListener(v -> onForgotPasswordClick());

        Keyboard.show(getActivity(), mBinding.password);

        // Returning true consumes Done, Go and Send so the IME takes no default action; any other
        // action returns false and is left to the system.
        mBinding.password.setOnEditorActionListener((v, actionId, event) -> {
            boolean clicked = false;
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_SEND) {
                onSignInClick();
                clicked = true;
            }
            return clicked;
        });
    }

    private void onSignInClick() {

        // An empty password shows a mandatory-field dialog whose OK button reopens the keyboard on
        // the field, and the early return keeps the request from being sent.
        if (TextUtils.isEmpty(mBinding.password.text())) {
            new AlertDialog.Builder(getContext())
                    .setMessage(mStringResources.getString(SR.mandatory_field_text, mStringResources.getString(SR.password_text)))
                    .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                        dialog.dismiss();
                        DeviceUtils.showSoftKeyboard(getActivity(), mBinding.password);
                    })
                    .create()
                    .show();
            return;
        }

        DeviceUtils.hideSoftKeyboard(getActivity(), mBinding.password);



        // Both policies are NONE, so the subscriber below handles failures itself; the builder is
        // kept in a local so its showApiErrorMessage can be called from the error callback.
        ErrorHandler.ErrorPolicyBuilder builder = mErrorHandler.builder()
                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_NONE)
                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_NONE);


        // Progress is shown on subscribe and cancelled on completion, success and error alike, so
        // the spinner is cleared whichever path ends the call.
        addSubscription(AlsmSDK.getInstance().authenticate(mBinding.password.text())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgress())
                .doOnCompleted(() -> cancelProgress())
                .compose(builder.createPolicy())

                .subscribe(response -> {
                    cancelProgress();
                    getRouter().onLoginSuccess();
                }, error -> {
                    // Errors that are not ApiError are only logged, with no message shown to the
                    // user.
                    if(error instanceof ApiError){
                        if(((ApiError) error).getErrorData("terms_and_conds") != null){
                            // The cast assumes the error data stored under terms_and_conds is a
                            // TermsAndCondsData.
                            TermsAndCondsData termsAndCondsData = (TermsAndCondsData) ((ApiError) error).getErrorData("terms_and_conds");
                            getRouter().onTermsAndCondition(termsAndCondsData);
                        } else {
                            builder.showApiErrorMessage((ApiError) error);
                        }
                    }
                    cancelProgress();
                    Timber.e(error, "Error login");
                }));
    }

    private void onForgotPasswordClick() {
        DeviceUtils.hideSoftKeyboard(getActivity(), mBinding.password);
        // Passes the email from the arguments, not anything typed here, to the reset flow.
        getRouter().onForgotPassword(getArguments().getString(KEY_EMAIL));
    }

    /**
     * Implemented by the host that owns this screen; it receives the three possible exits from the
     * password step.
     */
    public interface PasswordRouter {
        void onForgotPassword(String email);

        void onLoginSuccess();

        void onTermsAndCondition(TermsAndCondsData termsAndCondsData);
    }
}
