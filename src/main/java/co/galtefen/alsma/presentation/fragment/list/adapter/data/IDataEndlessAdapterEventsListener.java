package co.galtefen.alsma.presentation.fragment.list.adapter.data;

/**
 * Load events of an endless adapter: the first page, then each further page.
 */
public interface IDataEndlessAdapterEventsListener extends IDataAdapterEventsListener {

    void onStartMoreDataLoad();

    void onSuccessMoreDataLoad();

    void onErrorMoreDataLoad(Throwable throwable);
}
