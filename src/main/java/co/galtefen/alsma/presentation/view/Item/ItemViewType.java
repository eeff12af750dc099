package co.galtefen.alsma.presentation.view.Item;

/**
 * Row kinds of the chat lists; adapters use the ordinal as the RecyclerView view type.
 */
public enum ItemViewType {
    NOT_AUTH_HEADER,
    CHAT_GROUP_ITEM,
    GROUP_HEADER_ITEM,
    USER_MESSAGE_ITEM,
    OWN_MESSAGE_ITEM,
    FOOTER_ITEM;

    public static ItemViewType getTypeByIndex(int index) {
        return values()[index];
    }
}
