package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

/**
 * Handle an error of the submit.
 */
final class SubmitFailureAction implements Action1<Throwable> {

    private final FormViewFragment fragment;

    /**
     * Create Action instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Action1<Throwable> create(final FormViewFragment fragment) {
        return new SubmitFailureAction(fragment);
    }

    private SubmitFailureAction(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final Throwable e) {
        // Routes to submitFailure, which is distinct from the submitError and submitForm handlers
        // used by the other error actions.
        FormViewFragment.submitFailure(fragment, e);
    }
}
