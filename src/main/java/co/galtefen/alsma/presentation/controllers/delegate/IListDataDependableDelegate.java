package co.galtefen.alsma.presentation.controllers.delegate;

import co.galtefen.alsma.data.response.base.IExploreResponse;

/**
 * Told of each loaded page of the screen's list (load type 0 for the first page, 2 for later ones).
 */
public interface IListDataDependableDelegate extends IDataDependableDelegate {
    void onSuccessDataLoad(IExploreResponse response, int loadType);
}
