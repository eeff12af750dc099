/*
 * Rx error callback that forwards a Throwable and its captured fragment to
 * FormViewFragment.submitForm.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

/**
 * Submitting has failed.
 */
final class SubmitFormErrorAction implements Action1<Throwable> {

    /**
     * Each instance is bound to the fragment given to create.
     */
    private final FormViewFragment fragment;

    /**
     * Create Action instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Action1<Throwable> create(final FormViewFragment fragment) {
        return new SubmitFormErrorAction(fragment);
    }

    private SubmitFormErrorAction(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final Throwable e) {
        // The fragment is passed explicitly because submitForm is static.
        FormViewFragment.submitForm(fragment, e);
    }
}
