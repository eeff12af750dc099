package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

/**
 * Fetching of the form data finished with error.
 */
final class FetchDataErrorAction implements Action1<Throwable> {

    private final FormViewFragment fragment;

    /**
     * Create Action instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Action1<Throwable> create(final FormViewFragment fragment) {
        return new FetchDataErrorAction(fragment);
    }

    private FetchDataErrorAction(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final Throwable value) {
        // Same method name as the success path. The Throwable parameter type alone selects the
        // error overload.
        FormViewFragment.fetchData(fragment, value);
    }
}
