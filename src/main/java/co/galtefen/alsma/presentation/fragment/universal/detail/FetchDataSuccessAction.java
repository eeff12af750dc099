package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;

import rx.functions.Action1;

/**
 * Fetching of the form data finished successfully.
 */
final class FetchDataSuccessAction implements Action1<BaseMapExploreResponse> {

    private final FormViewFragment fragment;

    /**
     * Create Action instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Action1<BaseMapExploreResponse> create(final FormViewFragment fragment) {
        return new FetchDataSuccessAction(fragment);
    }

    private FetchDataSuccessAction(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final BaseMapExploreResponse value) {
        // The static type BaseMapExploreResponse picks this fetchData overload. Changing the
        // parameter type would send the call to a different overload.
        FormViewFragment.fetchData(fragment, value);
    }
}
