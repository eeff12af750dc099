/*
 * A Subscriber that ignores items and completion and logs any error through Timber, using the
 * message given at construction.
 */
package co.galtefen.alsma.utils.rx;

import android.support.annotation.CallSuper;

import rx.Subscriber;

import timber.log.Timber;

public class ExceptionLoggerSubscriber<T> extends Subscriber<T> {

    private final String mErrorMessage;

    public ExceptionLoggerSubscriber(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * CallSuper requires overriding subclasses to call this method, so the log entry is still
     * written.
     */
    @CallSuper
    @Override
    public void onError(Throwable e) {
        Timber.e(e, mErrorMessage);
    }

    @Override
    public void onNext(T t) {

    }
}
