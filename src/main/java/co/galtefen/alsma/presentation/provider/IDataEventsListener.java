/*
 * Exposes a stream of IChange events for subscribers to observe.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.model.change.IChange;

import rx.Observable;

public interface IDataEventsListener {
    Observable<IChange> dataChanges();
}
