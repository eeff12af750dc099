/*
 * Shows a community's terms screen in one of two modes taken from TermsAndCondsData: a
 * closed-registration warning, or a form with a code field, an agreement switch and an agree
 * button. The factory methods store the data and a register flag in the fragment arguments, and
 * onCreateView reads them back to build the view. onCreateView reads mStringResources, which
 * onSetupWithComponent sets, so that setup has to run first. Editing the code or toggling the
 * switch re-runs checkCodeEdit to enable the button. A click sends either a password check or a
 * join request, and each outcome leaves through TermsAndCondsRouter.
 */
package co.galtefen.alsma.presentation.fragment.auth;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.FragmentTermsAndCondsBinding;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class TermsAndCondsFragment extends BaseFragment<TermsAndCondsFragment.TermsAndCondsRouter> {
    /**
     * Argument keys shared by createInstance, which writes them, and onCreateView, which reads
     * them.
     */
    public static final String TERMS_AND_CONDS_DATA_KEY = "TERMS_AND_CONDS_DATA_KEY";
    public static final String TERMS_AND_CONDS_REGISTER_KEY = "TERMS_AND_CONDS_REGISTER_KEY";
    public static final String PRIVACY_POLICY_POSTFIX = " Pricacy Policy";

    public static final String ONLY_CODE = "To have access to all the opportunities, you must enter a Community Code %s";
    public static final String AGREED_OF_TERMS = "I have read and agree to the Terms of the %s";
    public static final String OPEN_TITLE = "To have access to all the opportunities, you must agree to the Privacy Policy %s";

    private FragmentTermsAndCondsBinding mBinding;

    private ErrorHandler mErrorHandler;
    private IStringResources mStringResources;
    /**
     * True when the screen is part of registration. The switch and its label are then hidden, the
     * button needs only a non-empty code, and a click checks the password instead of joining.
     */
    private boolean isRegister;

    /**
     * Defaults isRegister to false, so the agree button joins the community directly.
     */
    public static TermsAndCondsFragment createInstance(TermsAndCondsData data){
        return createInstance(data, false);
    }

    public static TermsAndCondsFragment createInstance(TermsAndCondsData data, boolean isRegister){
        TermsAndCondsFragment fragment = new TermsAndCondsFragment();

        Bundle args = new Bundle();
        args.putParcelable(TERMS_AND_CONDS_DATA_KEY, data);
        args.putBoolean(TERMS_AND_CONDS_REGISTER_KEY, isRegister);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The data is required: a missing entry fails here with a clear message instead of a null
        // dereference further down.
        TermsAndCondsData data = (TermsAndCondsData) getArguments().get(TERMS_AND_CONDS_DATA_KEY);

        if(data == null){
            throw new IllegalStateException("Null data for terms and conds fragment");
        }

        isRegister = getArguments().getBoolean(TERMS_AND_CONDS_REGISTER_KEY);

        mBinding = FragmentTermsAndCondsBinding.inflate(inflater,container,false);

        mBinding.setData(data);

        // Every dismiss control, in both modes, goes to the same router close call.
        mBinding.backArrow.setOnClickListener(v -> getRouter().termsAndCondsClose());
        mBinding.backLabel.setOnClickListener(v -> getRouter().termsAndCondsClose());

        mBinding.termsOpenPass.cancelBtn.setOnClickListener(v -> getRouter().termsAndCondsClose());

        mBinding.termsClose.ok.setOnClickListener(v -> getRouter().termsAndCondsClose());

        // A closed community gets only the warning text. None of the form listeners below are
        // attached in this branch.
        if(data.isClose()){
            mBinding.termsClose.title.setText(mStringResources.getString(SR.registration_closed_warning_text, data.getCommunityName()));
        }else{
            //Add listener for form valid
            mBinding.termsOpenPass.codeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Re-validates on every edit. The editable already holds the new text here, so
                    // checkCodeEdit sees the current length.
                    checkCodeEdit();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            mBinding.termsOpenPass.agreeLabel.setText(getAgreeText(data, mStringResources));
            // Without LinkMovementMethod the URLSpans built by getAgreeText would show as links
            // but not respond to taps.
            mBinding.termsOpenPass.agreeLabel.setMovementMethod(LinkMovementMethod.getInstance());

            mBinding.termsOpenPass.agreeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                checkCodeEdit();
            });

            mBinding.termsOpenPass.agreeBtn.setOnClickListener(v -> onAgreeButtonClick());

            // Password mode keeps the code field. Open mode hides it, because checkCodeEdit
            // ignores the code in open mode. If neither flag is set, the title stays as laid out
            // and checkCodeEdit never changes the button.
            if(data.isPassword()){
                mBinding.termsOpenPass.title.setText(mStringResources.getString(SR.force_to_agree_privacy_text));
            }else if(data.isOpen()){
                    mBinding.termsOpenPass.title.setText(getOpenTitleText(data));
                    mBinding.termsOpenPass.codeEdit.setVisibility(View.GONE);
                    mBinding.termsOpenPass.codeLabel.setVisibility(View.GONE);
            }


            // The register path of checkCodeEdit for password data ignores the switch, so hiding
            // it does not block the button there.
            if(isRegister){
                mBinding.termsOpenPass.agreeSwitch.setVisibility(View.GONE);
                mBinding.termsOpenPass.agreeLabel.setVisibility(View.GONE);
            }
        }

        return mBinding.getRoot();
    }

    private void onAgreeButtonClick() {
        // Hides the keyboard before the request so it does not cover the progress indicator.
        DeviceUtils.hideSoftKeyboard(getActivity(), mBinding.termsOpenPass.codeEdit);

        if(isRegister){
            // In registration only the code is validated. On success, the code and the original
            // data go to the router rather than joining here.
            addSubscription(AlsmSDK.getInstance().getApi().checkCommunityPwd(mBinding.termsOpenPass.codeEdit.text())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnCompleted(this::cancelProgress)
                    .compose(mErrorHandler.<BaseResponse>builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .createPolicy())
                    .subscribe(response -> {
                        // Progress is also cancelled in each callback, because doOnCompleted never
                        // fires on the error path and the indicator would otherwise stay up.
                        cancelProgress();

                        getRouter().termsAndCondsCodeValid(mBinding.termsOpenPass.codeEdit.text(), mBinding.getData());
                    }, error -> {
                        cancelProgress();
                        // The composed error policy handles how failures are shown; anything that
                        // still reaches this callback is only logged.
                        Timber.e(error, "Error login");
                    }));
        }else{
            // Outside registration the code is sent as a join request, and success is reported
            // without passing the code back.
            addSubscription(AlsmSDK.getInstance().joinCommunity(mBinding.termsOpenPass.codeEdit.text())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnCompleted(this::cancelProgress)
                    .compose(mErrorHandler.<BaseResponse>builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .createPolicy())
                    .subscribe(response -> {
                        cancelProgress();

                        getRouter().onTermsAndCondsSuccess();
                    }, error -> {
                        cancelProgress();
                        Timber.e(error, "Error login");
                    }));
        }
    }

    /**
     * Enables the agree button from the current form state. For password data outside
     * registration, it needs both a non-empty code and a checked switch: code "abc" with the
     * switch off stays disabled, and turning the switch on enables it. In registration the switch
     * is ignored. For open data only the switch counts.
     */
    private void checkCodeEdit(){
        if(mBinding.getData().isPassword()){
            if(isRegister){
                if(mBinding.termsOpenPass.codeEdit.getText().length() != 0){
                    mBinding.termsOpenPass.agreeBtn.setEnabled(true);
                }else{
                    mBinding.termsOpenPass.agreeBtn.setEnabled(false);
                }
            }else{
                if(mBinding.termsOpenPass.codeEdit.getText().length() != 0 && mBinding.termsOpenPass.agreeSwitch.isChecked()){
                    mBinding.termsOpenPass.agreeBtn.setEnabled(true);
                }else{
                    mBinding.termsOpenPass.agreeBtn.setEnabled(false);
                }
            }
        }else if(mBinding.getData().isOpen()){
            if(mBinding.termsOpenPass.agreeSwitch.isChecked()){
                mBinding.termsOpenPass.agreeBtn.setEnabled(true);
            }else{
                mBinding.termsOpenPass.agreeBtn.setEnabled(false);
            }
        }
    }

    @Override
    public WindowBehavior onSetupWindowBehavior() {
        return null;
    }

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        // Both fields are used later by onCreateView, getOpenTitleText and the click handler.
        mErrorHandler = screenComponent.getErrorHandler();
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    /**
     * Implemented by the host screen. It receives the three outcomes: join success, a validated
     * registration code, or dismissal.
     */
    public interface TermsAndCondsRouter{
        void onTermsAndCondsSuccess();

        void termsAndCondsCodeValid(String code, TermsAndCondsData data);

        void termsAndCondsClose();
    }

    @NonNull
    private static SpannableString getUrlString(String str, @NonNull String url) {
        SpannableString res = new SpannableString(str);

        url = url.startsWith("/") ? url.substring(1) : url;

        res.setSpan(new URLSpan(AlsmSDK.getInstance().getApi().getBaseUrl() + url),0, res.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return res;
    }

    /**
     * Picks a wording by which agreement URLs are present. With neither URL, it returns plain text
     * naming the synergy community, with no links. With both, it returns two links: the community
     * name to its URL and the synergy name to its own. With one URL, it returns a single link. It
     * is static and takes the resources as an argument, so it needs no fragment state.
     */
    public static CharSequence getAgreeText(TermsAndCondsData data, IStringResources stringResources){

        if(data.getInstanceAgreementUrl() == null && data.getSynergyInstanceAgreementUrl() == null){
            return stringResources.getString(SR.agree_to_single_privacy_text, stringResources.getString(SR.confirm_privacy_linked_text, stringResources.getString(SR.synergy_community_name_text)));
        }else if(data.getInstanceAgreementUrl() != null && data.getSynergyInstanceAgreementUrl() != null){
            // toString drops any styling from the inner text, so the URL span is the only markup
            // on each link.
            return stringResources.getStringSpannable(SR.agree_to_double_privacy_text,
                            getUrlString(stringResources.getString(SR.confirm_privacy_linked_text, data.getCommunityName()).toString(), data.getInstanceAgreementUrl()),
                            getUrlString(stringResources.getString(SR.confirm_privacy_linked_text, stringResources.getString(SR.synergy_community_name_text)).toString(), data.getSynergyInstanceAgreementUrl()));
        } else if(data.getInstanceAgreementUrl() != null){
            return stringResources.getStringSpannable(SR.agree_to_single_privacy_text,
                    getUrlString(stringResources.getString(SR.confirm_privacy_linked_text, data.getCommunityName()).toString(), data.getInstanceAgreementUrl()));
        }else{
            return stringResources.getStringSpannable(SR.agree_to_single_privacy_text,
                    getUrlString(stringResources.getString(SR.confirm_privacy_linked_text, stringResources.getString(SR.synergy_community_name_text)).toString(), data.getSynergyInstanceAgreementUrl()));
        }
    }

    /**
     * Follows the same four cases as getAgreeText but returns plain text with no links. The
     * community name fills the instance slots, and the synergy name fills the rest. With no URLs,
     * or only the synergy URL, both slots get the synergy name.
     */
    private CharSequence getOpenTitleText(TermsAndCondsData data) {

        if(data.getInstanceAgreementUrl() == null && data.getSynergyInstanceAgreementUrl() == null){
            return mStringResources.getString(SR.agree_single_privacy_on_login_text, mStringResources.getString(SR.synergy_community_name_text), mStringResources.getString(SR.synergy_community_name_text));
        }else if(data.getInstanceAgreementUrl() != null && data.getSynergyInstanceAgreementUrl() != null){
            return mStringResources.getString(SR.agree_double_privacy_on_login_text, data.getCommunityName(), data.getCommunityName(), mStringResources.getString(SR.synergy_community_name_text));
        } else if(data.getInstanceAgreementUrl() != null){
            return mStringResources.getString(SR.agree_single_privacy_on_login_text, data.getCommunityName(), data.getCommunityName());
        }else{
            return mStringResources.getString(SR.agree_single_privacy_on_login_text, mStringResources.getString(SR.synergy_community_name_text), mStringResources.getString(SR.synergy_community_name_text));
        }
    }
}
