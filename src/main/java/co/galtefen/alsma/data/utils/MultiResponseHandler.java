package co.galtefen.alsma.data.utils;

import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;

import rx.Observable;

/**
 * Splits map-shaped explore responses (form views) into their values, one emission each.
 */
public class MultiResponseHandler {

    private static final MultiResponseHandler sInstance = new MultiResponseHandler();

    public static MultiResponseHandler getInstance() {
        return sInstance;
    }

    public Observable.Transformer<BaseMapExploreResponse<?>, Object> handle() {
        return responses -> responses.flatMap(response -> Observable.from(response.getMapItems().values()));
    }
}
