/*
 * Turns a point picked on a map into a checked address and returns it to a caller-supplied
 * subscriber. onStartApply reads the picked item from the PickMapDelegate found through
 * getSingleDelegate. It then looks up the address through the SDK API in the presenter's language,
 * and on success passes the response to the subscriber and goes back. If no PickMapDelegate is
 * found, onStartApply does nothing. getApplyAction always errors, and isEmpty always returns
 * false.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.PickMapDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class PickMapActionApplyDelegate extends BaseDelegate implements IApplyDelegate {

    /**
     * Receives the resolved address on success, or a plain Exception when nothing was picked.
     */
    private SingleSubscriber<IIdentificable> mSubscriber;

    public PickMapActionApplyDelegate(SingleSubscriber<IIdentificable> subscriber) {
        mSubscriber = subscriber;
    }

    @Override
    public void onStartApply() {
        getSingleDelegate(PickMapDelegate.class).ifPresent(pickMapDelegate -> {
            AddressByCoordinatesResponse pickedItem = pickMapDelegate.getPickedItem();
            // With no pick, the subscriber gets an error with no message and the screen closes
            // without any network call.
            if (pickedItem == null){
                mSubscriber.onError(new Exception());
                getPresenter().performBackClick();
            }else{
                // Progress is hidden on unsubscribe rather than on each notification. Network
                // errors use the OK policy and API errors show a message. The error lambda only
                // logs, so it neither notifies mSubscriber nor leaves the screen.
                addSubscription(AlsmSDK.getInstance().getApi().getAddressByAddressName(pickedItem, getPresenter().getParameters().getLanguageId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> getPresenter().showProgress())
                        .doOnUnsubscribe(() -> getPresenter().cancelProgress())
                        .compose(getPresenter().getErrorHandler().<CheckAndGetAddressResponse>builder()
                                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_OK, 1)
                                .createPolicySingle())

                        .subscribe(checkAndGetAddressResponse -> {
                            // The CheckAndGetAddressResponse is delivered as the IIdentificable
                            // result before going back.
                            mSubscriber.onSuccess(checkAndGetAddressResponse);
                            getPresenter().performBackClick();
                        }, throwable -> Timber.e(throwable, "Error get and check address")));
            }
        });
    }

    @Override
    public Single<Boolean> getApplyAction() {
        return Single.error(new IllegalStateException("Pick view don't have apply single"));
    }

    @Override
    public boolean isEmpty() {
        // Always returns false; a missing pick is handled in onStartApply instead.
        return false;
    }

}
