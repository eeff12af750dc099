/*
 * Lets a user ask for a password reset by email. onCreate binds the layout, fills the email from
 * the launching intent's "email" extra and wires the back and send buttons. Send either asks for
 * the missing email or calls resetPassword with progress and error policies attached. On success a
 * dialog confirms the address and closes the screen through back navigation.
 */
package co.galtefen.alsma.presentation.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.ActivityForgotPasswordBinding;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ForgotPasswordActivity extends BaseActivity {
    IStringResources mStringResources;
    ActivityForgotPasswordBinding mBinding;

    @Override
    public int getFragmentContainerId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before any listener is set, because both dialogs read their text from it.
        mStringResources = App.getApplication(this).getStringResources();

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);

        // getStringExtra gives null when the extra is absent, so the field can start empty.
        mBinding.setEmail(getIntent().getStringExtra("email"));

        mBinding.setBackClickListener(v -> onBackPressed());
        mBinding.setSendClickListener(v -> {
            // An empty field never reaches the API; the dialog's OK button puts the keyboard back
            // on the field.
            if (mBinding.emailView.isEmpty()) {
                new AlertDialog.Builder(ForgotPasswordActivity.this)
                        .setMessage(mStringResources.getString(SR.required_text,
                                mStringResources.getString(SR.email_adr_text)))
                        .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                            dialog.dismiss();
                            DeviceUtils.showSoftKeyboard(ForgotPasswordActivity.this, mBinding.emailView);
                        }).show();
            } else {
                DeviceUtils.hideSoftKeyboard(ForgotPasswordActivity.this);
                // Results are moved to the main thread because both callbacks touch views.
                // Progress starts on subscribe and is cancelled on unsubscribe. The error consumer
                // only logs; any user-facing message comes from the composed error policy.
                addSubscription(
                        AlsmSDK.getInstance().getApi()
                                .resetPassword(mBinding.emailView.text())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(() -> showProgress())
                                .doOnUnsubscribe(() -> cancelProgress())
                                .compose(getScreenComponent().getErrorHandler()
                                        .builder()
                                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                        .createPolicySingle())
                                .subscribe(response -> successMessage(),
                                        throwable -> Timber.e(throwable, "Error send reset request")));
            }
        });

        // Flushes the bindings so the email is already in the view when the keyboard opens.
        mBinding.executePendingBindings();
        DeviceUtils.showSoftKeyboard(ForgotPasswordActivity.this, mBinding.emailView);
    }

    private void successMessage() {
        // The address is read from the field when the dialog is built and follows the message
        // after a space.
        new AlertDialog.Builder(ForgotPasswordActivity.this)
                .setMessage(mStringResources.getString(SR.password_sent_to) + " " + mBinding.emailView.text())
                .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                    dialog.dismiss();
                    ForgotPasswordActivity.this.onBackPressed();
                }).create().show();
    }
}
