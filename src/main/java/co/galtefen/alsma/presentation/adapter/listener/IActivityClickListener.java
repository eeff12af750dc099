package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.models.view.AlsmaActivity;

/**
 * Receives a click on one of an item's activities (action buttons); sender is the item or its id.
 */
public interface IActivityClickListener {

    void onActionClick(Object sender, AlsmaActivity activity);
}
