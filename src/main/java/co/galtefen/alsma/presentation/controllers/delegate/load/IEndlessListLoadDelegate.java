package co.galtefen.alsma.presentation.controllers.delegate.load;

import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;

/**
 * Loads a list page by page for an endless adapter.
 */
public interface IEndlessListLoadDelegate<D> extends IListLoadDelegate, ListEndlessAdapter.ListEndlessCallback<D> {
}
