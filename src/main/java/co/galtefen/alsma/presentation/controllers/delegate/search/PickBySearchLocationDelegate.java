/*
 * Turns a submitted search string into map coordinates for picking a location. Each new search
 * first cancels the previous lookup. Only non-automatic searches then call the
 * address-to-coordinates API, showing progress while subscribed and applying the presenter's error
 * policies. The resulting latitude and longitude are passed to the PickMapDelegate when one is
 * present.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import co.galtefen.alsma.data.response.CoordinatesByAddressResponse;
import co.galtefen.alsma.presentation.controllers.delegate.pick.PickMapDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class PickBySearchLocationDelegate extends SearchDelegate {

    /**
     * Latest coordinate lookup, kept so the next search can cancel it.
     */
    private Subscription mSubscription;

    @Override
    protected void onStartSearch(String searchString, boolean auto) {
        // This cancellation also runs for automatic searches, so typing after a submit drops a
        // lookup that has not finished.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

        // Coordinates are looked up only for explicitly submitted searches
        if (!auto) {
            // The result is observed on the Android main thread, where the map delegate is
            // updated. Network failures follow the try-again policy, and API errors show a
            // message.
            mSubscription = getPresenter().getDataAdapter().getAlsmSDK().getApi().getCoordinatesByAddress(searchString)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showProgress)
                    .doOnUnsubscribe(this::cancelProgress)
                    .compose(getPresenter().getErrorHandler().<CoordinatesByAddressResponse>builder()
                            .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2)
                            .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                            .createPolicySingle())
                    .subscribe(response ->
                                getSingleDelegate(PickMapDelegate.class).ifPresent(pickMapDelegate -> pickMapDelegate.setPickCoordinates(response.lat, response.lon)),
                            throwable -> Timber.e(throwable, "Error loading coordinates")
                    );
            // The presenter is also given the subscription, in addition to the field that this
            // delegate uses for cancelling it.
            getPresenter().addSubscription(mSubscription);
        }

    }
}
