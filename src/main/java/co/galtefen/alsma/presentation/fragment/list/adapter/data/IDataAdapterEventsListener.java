package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import co.galtefen.alsma.data.response.base.IExploreResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Load events of a data adapter. The load type is 0 for the first (full) load.
 */
public interface IDataAdapterEventsListener {

    @Retention(RetentionPolicy.SOURCE)
    @interface LoadType {
    }

    void onStartDataLoad(@LoadType int loadType);

    /**
     * data is null when the adapter does not load through an explore response.
     */
    void onSuccessDataLoad(IExploreResponse data, @LoadType int loadType);

    void onErrorDataLoad(Throwable throwable, @LoadType int loadType);
}
