package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import java.util.List;

import rx.Observable;

/**
 * Source of the whole item list for DataAdapter.
 */
public interface IDataAdapterDataProvider<D> {

    Observable<? extends List<? extends D>> getData();
}
