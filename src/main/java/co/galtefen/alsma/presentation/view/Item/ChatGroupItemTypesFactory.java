package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;

/**
 * Creates the row view of a chat groups list for a row kind.
 */
public class ChatGroupItemTypesFactory {

    public static BasicItemView create(Context context, ItemViewType type) {
        switch (type) {
            case NOT_AUTH_HEADER:
                return new NotAuthHeaderItemView(context);
            case CHAT_GROUP_ITEM:
                return new ChatGroupItemView(context);
            default:
                throw new IllegalArgumentException("No chat group row for " + type);
        }
    }
}
