/*
 * Receives a click on a list item that implements IClickable.
 */
package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.model.IClickable;

public interface IClickableClickListener {

    void onItemClick(IClickable item);
}
