/*
 * Handles a delete request for an identifiable item, and offers a clear operation.
 */
package co.galtefen.alsma.presentation.controllers.delegate.delete;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

public interface IDeleteItemDelegate extends IDelegate {
    void onDeleteClick(IIdentificable item);

    void clear();
}
