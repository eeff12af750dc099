package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action0;

/**
 * Show progress while submitting the form.
 */
final class ShowProgressOnSubmitAction implements Action0 {

    private final FormViewFragment fragment;

    /**
     * Create Action instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Action0 create(final FormViewFragment fragment) {
        return new ShowProgressOnSubmitAction(fragment);
    }

    private ShowProgressOnSubmitAction(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        // Makes the same call as ShowProgressAction. Because they are separate types, either can
        // change without affecting the other.
        fragment.showProgress();
    }
}
