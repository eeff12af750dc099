/*
 * Rx callback that receives an Integer submit result and forwards it, with the captured fragment,
 * to FormViewFragment.submitResult.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

/**
 * Handle the submit result.
 */
final class SubmitResultAction implements Action1<Integer> {

    /**
     * Bound once in the constructor, with a new action for each create call.
     */
    private final FormViewFragment fragment;

    /**
     * Create Action instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Action1<Integer> create(final FormViewFragment fragment) {
        return new SubmitResultAction(fragment);
    }

    private SubmitResultAction(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final Integer result) {
        // The Integer stays boxed, so a null emission reaches submitResult as null.
        FormViewFragment.submitResult(fragment, result);
    }
}
