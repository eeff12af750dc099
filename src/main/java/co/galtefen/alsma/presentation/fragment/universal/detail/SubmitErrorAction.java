/*
 * Rx error callback that forwards a Throwable, together with the fragment captured at creation, to
 * FormViewFragment.submitError.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

/**
 * Submit error occurred.
 */
final class SubmitErrorAction implements Action1<Throwable> {

    /**
     * Target fragment, kept for the lifetime of the action.
     */
    private final FormViewFragment fragment;

    /**
     * Create Action instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Action1<Throwable> create(final FormViewFragment fragment) {
        return new SubmitErrorAction(fragment);
    }

    private SubmitErrorAction(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final Throwable value) {
        // A static call, so the fragment is passed explicitly rather than used as the receiver.
        FormViewFragment.submitError(fragment, value);
    }
}
