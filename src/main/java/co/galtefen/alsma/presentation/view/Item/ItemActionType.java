/*
 * Gesture kinds that BasicItemView passes to ItemActionListener.
 */
package co.galtefen.alsma.presentation.view.Item;

public enum ItemActionType {
    ON_ITEM_CLICK,
    ON_ITEM_LONG_CLICK
}
