package co.galtefen.alsma.presentation.view.Item;

/**
 * Receives the actions on a chat row; position is the row's item id (its adapter position).
 */
public interface ItemActionListener {

    void onAction(int position, ItemActionType actionType, Object payload);
}
