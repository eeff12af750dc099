package co.galtefen.alsma.interactor;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.ListExploreResponse;

import rx.Observable;

/**
 * Autocomplete of a form field: explores the field's selection view with the typed text as the
 * autocomplete value, as AutocompleteHelper does for form views.
 */
public class AutocompleteResolver {

    private static final AutocompleteResolver sInstance = new AutocompleteResolver();

    public static AutocompleteResolver getInstance() {
        return sInstance;
    }

    /**
     * The field is looked up among the views the SDK holds; an unknown field id fails the
     * Observable with NoSuchElementException.
     */
    public Observable<ListExploreResponse> get(long fieldId, String query) {
        final AlsmSDK sdk = AlsmSDK.getInstance();
        return Observable.fromCallable(() -> sdk.findField(fieldId).get().getSelectionViewId())
                .flatMap(sdk::getViewInfoById)
                .flatMap(view -> sdk.getApi().<ListExploreResponse>explore(ExploreRequest.newBuilder()
                        .autocompleteValue(query)
                        .setSelectorId(view.getSelectorId())
                        .build(), ListExploreResponse.class).toObservable());
    }
}
