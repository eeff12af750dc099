/*
 * Shows a sign-up form for first name, last name, email and password, checks the fields locally,
 * then sends them to the SDK's signUp call along with an optional community code. On success, the
 * typed email goes to the host router. onViewCreated reads the arguments bundle without a null
 * check, so the fragment needs the bundle that newInstance sets. When open terms data is passed,
 * the continue button stays disabled until the agree switch is on. Field errors appear in a dialog
 * that puts the keyboard back on the offending field.
 */
package co.galtefen.alsma.presentation.fragment.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.router.IAbsActivityRouter;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.FragmentSignupBinding;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SignUpFragment extends BaseFragment<SignUpFragment.SignUpRouter> {
    public static final String COMMUNITY_CODE_KEY = "COMMUNITY_CODE_KEY";
    public static final String TERMS_AND_CONDS_DATA_KEY = "TERMS_AND_CONDS_DATA_KEY";

    /**
     * The length error message formats the literal 7, not this constant, so the two have to be
     * kept in step by hand.
     */
    private static final int MIN_PASSWORD_LENGTH = 7;

    private IStringResources mStringResources;
    private FragmentSignupBinding mBinding;
    private ErrorHandler mErrorHandler;
    private TermsAndCondsData mTermsData;

    /**
     * Passing two nulls means no community code and no terms data, so the agree row is hidden and
     * continue is always enabled.
     */
    public static SignUpFragment newInstance() {
        return newInstance(null, null);
    }

    public static SignUpFragment newInstance(final String communityCode, final TermsAndCondsData data) {
        SignUpFragment instance = new SignUpFragment();
        Bundle args = new Bundle();
        args.putString(COMMUNITY_CODE_KEY, communityCode);
        args.putParcelable(TERMS_AND_CONDS_DATA_KEY, data);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Filled from the arguments in onViewCreated and may be null; it is passed unchanged to
     * signUp.
     */
    private String mCommunityCode;


    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        mErrorHandler = screenComponent.getErrorHandler();
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    @Nullable
    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = FragmentSignupBinding.inflate(inflater, container, false);
        mBinding.setStatusBarHeight(0);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCommunityCode = getArguments().getString(COMMUNITY_CODE_KEY);
        mTermsData = getArguments().getParcelable(TERMS_AND_CONDS_DATA_KEY);
        // If any character in the inserted span is whitespace, the whole insertion is dropped, so
        // pasting "ab c" adds nothing. Returning null keeps the input as typed.
        InputFilter whitespaceFilter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        };
        mBinding.setTitleText(mStringResources.getString(SR.sign_up_menu_text, getString((R.string.app_name))));
        mBinding.password.setFilters(new InputFilter[]{whitespaceFilter});
        mBinding.setBackClickListener(v -> getRouter().performBackClick());
        mBinding.setSignUpClickListener(v -> onSignUpClick());
        // The keyboard's send or done action only submits while the button is enabled, so the
        // keyboard cannot get past the agree switch. The action is consumed even when nothing is
        // sent.
        mBinding.password.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                if (mBinding.continueBtn.isEnabled()) {
                    onSignUpClick();
                }
                return true;
            }
            return false;
        });

        // The agreement is required only when terms data exists and is open. Otherwise the whole
        // agree layout is removed and the switch listener is never set.
        if (mTermsData != null && mTermsData.isOpen()) {
            mBinding.agreeLabel.setText(TermsAndCondsFragment.getAgreeText(mTermsData, mStringResources));
            mBinding.agreeLabel.setMovementMethod(LinkMovementMethod.getInstance());
            mBinding.agreeSwitch.setOnCheckedChangeListener((b, checked) -> checkContinueButtonEnable());
        } else {
            mBinding.agreeLayout.setVisibility(View.GONE);
        }
        // Sets the initial button state, since the switch listener fires only on later changes.
        checkContinueButtonEnable();
    }

    private void checkContinueButtonEnable() {
        // Must use the same condition as onViewCreated, or the button could depend on a switch the
        // user cannot see.
        if (mTermsData != null && mTermsData.isOpen()) {
            mBinding.continueBtn.setEnabled(mBinding.agreeSwitch.isChecked());
        } else {
            mBinding.continueBtn.setEnabled(true);
        }
    }

    /**
     * The email is read before validation and captured by the success lambda, so later edits to
     * the field do not change what the router receives.
     */
    void onSignUpClick() {
        String firstname = mBinding.firstName.getText().toString();
        String lastname = mBinding.lastName.getText().toString();
        String email = mBinding.email.getText().toString();
        String password = mBinding.password.getText().toString();

        if (checkInputFields()) {
            showProgress();
            // The request runs on a new thread and results come back on the main thread. The
            // composed error policy handles network errors with the try-again policy and API
            // errors by showing a message.
            AlsmSDK.getInstance()
                .getApi()
                .signUp(firstname, lastname, email, password, mCommunityCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgress)
                .doOnCompleted(this::cancelProgress)
                .compose(mErrorHandler
                    .builder()
                    .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                    .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                    .createPolicy())
                .subscribe(response -> handleSignUpSuccess(email, response), this::handleError);
        }
    }

    /**
     * The response body is not used; only the email is forwarded.
     */
    private void handleSignUpSuccess(String email, BaseResponse baseResponse) {
        cancelProgress();
        getRouter().onSignUpSuccess(email);
    }

    /**
     * Hides the progress and only logs the error; any user-facing message comes from the composed
     * error policy.
     */
    private void handleError(Throwable error) {
        cancelProgress();
        Timber.e(error, "Error while signUp");
    }


    /**
     * Pressing OK closes the dialog and, when a field is given, opens the soft keyboard on it so
     * the user can correct it.
     */
    private void showErrorMessage(CharSequence text, EditText et) {
        AlertDialog resetDialog = new AlertDialog.Builder(getContext())
                .setMessage(text)
                .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                    dialog.dismiss();
                    if (et != null) {
                        DeviceUtils.showSoftKeyboard(getActivity(), et);
                    }
                })
                .create();
        resetDialog.show();
    }

    /**
     * Checks run in order and only the first failure shows a dialog. For example, an empty last
     * name plus a bad email reports only the last name. An empty email gets the mandatory-field
     * message before the pattern check runs. A 5-character password fails the length check.
     */
    private boolean checkInputFields() {
        boolean result = false;
        if (mBinding.firstName.isEmpty()) {
            showErrorMessage(mStringResources.getString(SR.mandatory_field_text, mStringResources.getString(SR.first_name_text)), mBinding.firstName);
        } else if (mBinding.lastName.isEmpty()) {
            showErrorMessage(mStringResources.getString(SR.mandatory_field_text, mStringResources.getString(SR.last_name_text)), mBinding.lastName);
        } else if (TextUtils.isEmpty(mBinding.email.getText().toString())) {
            showErrorMessage(mStringResources.getString(SR.mandatory_field_text, mStringResources.getString(SR.email_adr_text)), mBinding.email);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(mBinding.email.getText().toString()).matches()) {
            showErrorMessage(mStringResources.getString(SR.incorrect_email_format_text), mBinding.email);
        } else if (TextUtils.isEmpty(mBinding.password.getText().toString())) {
            showErrorMessage(mStringResources.getString(SR.mandatory_field_text, mStringResources.getString(SR.password_text)), mBinding.password);
        } else if (mBinding.password.getText().toString().length() < MIN_PASSWORD_LENGTH) {
            showErrorMessage(mStringResources.getString(SR.min_char_limit_text, mStringResources.getString(SR.password_text), 7), mBinding.password);
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Must be implemented by the host that routes this fragment. It receives the email exactly as
     * typed.
     */
    public interface SignUpRouter extends IAbsActivityRouter {

        void onSignUpSuccess(String email);
    }

}
