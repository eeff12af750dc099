/*
 * Supplies one page of data as an observable for a given limit and page index.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import co.galtefen.alsma.data.response.base.IExploreResponse;

import rx.Observable;

public interface IDataEndlessAdapterDataProvider<D> {

    Observable<? extends IExploreResponse<? extends D>> getData(int limit, int page);
}
