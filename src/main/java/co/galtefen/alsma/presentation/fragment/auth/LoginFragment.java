/*
 * Login screen that asks for a username, checks that it is not empty, then asks the API whether
 * such a user exists. Every navigation step goes through the LoginRouter that getRouter() returns:
 * sign-up, forgot password, and a recognized user's email and name. The string resources and error
 * handler taken in onSetupWithComponent are used later by the view callbacks. A Realm instance is
 * opened in onViewCreated to feed the first InstancePreferences record to the binding, and closed
 * again in onDestroyView.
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

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.FragmentLoginBinding;

import io.realm.Realm;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LoginFragment extends BaseFragment<LoginFragment.LoginRouter> {

    private FragmentLoginBinding mBinding;
    private ErrorHandler mErrorHandler;
    private IStringResources mStringResources;
    private Realm mRealm;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }


    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        mErrorHandler = screenComponent.getErrorHandler();
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentLoginBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // keep the username field visible when the layout is resized (e.g. by the keyboard)
        mBinding.setScrollListener((width, height) -> mBinding.getRoot().post(() -> {
            // The check is posted so it runs on a later pass of the main thread, after the resized
            // layout has been measured. It scrolls back to the header only when the username
            // field's bottom lies past the scroll view's visible height.
            if (mBinding.usernameView.getBottom() > mBinding.scrollableView.getHeight())
                mBinding.scrollableView.smoothScrollTo(0, mBinding.header.getTop());
        }));

        mBinding.setNewToText(mStringResources.getString(SR.sign_up_text, getString(R.string.app_name)));
        mBinding.setNextClickListener(v -> onNextClick());
        mBinding.setSignUpClickListener(v -> onSignUpClick());
        mBinding.forgotPassword.setOnClickListener(v -> getRouter().onForgotPasswordClick());
        mRealm = Realm.getDefaultInstance();
        // findFirst gives null when no preferences record is stored, so the layout must cope with
        // a null preferences value.
        mBinding.setPreferences(mRealm.where(InstancePreferences.class).findFirst());
        mBinding.usernameView.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // The keyboard's Done, Go and Send actions submit like the Next button. Any other
            // action returns false so the field keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEND) {
                onNextClick();
                handled = true;
            }
            return handled;
        });
    }

    void onSignUpClick() {
        DeviceUtils.hideSoftKeyboard(getActivity(), mBinding.usernameView);
        getRouter().onSignUpClick();
    }

    void onNextClick() {
        // TextUtils.isEmpty treats null and "" alike, so both open the mandatory-field dialog
        // instead of calling the API.
        if (TextUtils.isEmpty(mBinding.usernameView.text())) {
            // show dialog
            new AlertDialog.Builder(getContext())
                    .setMessage(mStringResources.getString(SR.mandatory_field_text, mStringResources.getString(SR.email_adr_text)))
                    .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                        dialog.dismiss();
                        // After the dialog is dismissed, the keyboard is reopened on the username
                        // field so the user can type straight away.
                        DeviceUtils.showSoftKeyboard(getActivity(), mBinding.usernameView);
                    })
                    .create()
                    .show();
        } else {
            DeviceUtils.hideSoftKeyboard(getActivity(), mBinding.usernameView);
            checkUserExistence();
        }
    }

    private void checkUserExistence() {
        showProgress();
        // The request runs on a new thread and its results arrive on the main thread. Registering
        // it through addSubscription hands it to the base class. The error-handler transformer
        // uses the try-again network policy with argument 1, and shows messages for API errors.
        addSubscription(AlsmSDK.getInstance()
                .getApi()
                .checkUserExistence(mBinding.usernameView.text())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnCompleted(this::cancelProgress)
                .compose(mErrorHandler.builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicy())
                .subscribe(response -> {
                    cancelProgress();

                    // Navigation happens only when the response reports an existing user. A null
                    // response or hasUser false just ends the progress and leaves the user on this
                    // screen.
                    if (response != null && response.hasUser)
                        getRouter().onUserRecognized(response.userEmail, response.userName);
                }, error -> {
                    cancelProgress();
                    // Errors that pass the error-handler policy end here and are only logged.
                    Timber.e(error, "Error checking existing user");
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding.unbind();
        // Nulling the field after closing means a repeated call skips the close. The next
        // onViewCreated opens a fresh instance.
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }

    /**
     * The host supplies this through the base class's getRouter(). It takes every screen change,
     * so this fragment never navigates by itself.
     */
    public interface LoginRouter {
        void onSignUpClick();
        void onForgotPasswordClick();
        void onUserRecognized(String email, String name);
    }
}
