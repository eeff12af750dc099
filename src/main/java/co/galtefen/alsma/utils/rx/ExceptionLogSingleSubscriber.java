/*
 * A SingleSubscriber that logs any error through Timber with the message fixed at construction.
 * newInstance returns an anonymous subclass whose onSuccess forwards the value to the given
 * action, so callers only supply the success handling.
 */
package co.galtefen.alsma.utils.rx;

import co.galtefen.alsma.utils.Preconditions;

import rx.SingleSubscriber;
import rx.functions.Action1;

import timber.log.Timber;

public class ExceptionLogSingleSubscriber<T> extends SingleSubscriber<T> {

    public static <T> ExceptionLogSingleSubscriber<T> newInstance(String errorMessage, final Action1<T> successAction) {
        Preconditions.checkNotNull(successAction, "Action must not be null");

        return new ExceptionLogSingleSubscriber<T>(errorMessage) {
            @Override
            public void onSuccess(T value) {
                successAction.call(value);
            }
        };
    }

    private final String mErrorMessage;

    public ExceptionLogSingleSubscriber(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    /**
     * Empty by default, so a plain instance reacts only to errors. The subclass built by
     * newInstance overrides it.
     */
    @Override
    public void onSuccess(T value) {
    }

    @Override
    public void onError(Throwable error) {
        Timber.e(error, mErrorMessage);
    }
}
