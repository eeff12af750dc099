/*
 * Handles a screen's add action; setNewableId supplies an id beforehand.
 */
package co.galtefen.alsma.presentation.controllers.delegate.add;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

public interface IAddActionDelegate extends IDelegate {
    void setNewableId(String id);

    void onAddClick();
}
