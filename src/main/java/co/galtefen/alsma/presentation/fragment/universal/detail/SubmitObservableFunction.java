/*
 * Rx mapping step in the submit chain. It hands each emitted Observable to
 * FormViewFragment.submitObservable and emits its result.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.Observable;
import rx.functions.Func1;

/**
 * Map an observable during submit.
 */
final class SubmitObservableFunction implements Func1<Observable, Object> {

    /**
     * Shared instance, and the class has no other fields.
     */
    private static final SubmitObservableFunction instance = new SubmitObservableFunction();

    /**
     * Create Func instance.
     *
     * @return Instance.
     */
    public static Func1 create() {
        return instance;
    }

    private SubmitObservableFunction() {
    }

    @Override
    public Object call(final Observable observable) {
        // The Observable is passed on as received, without being subscribed to here.
        return FormViewFragment.submitObservable(observable);
    }
}
