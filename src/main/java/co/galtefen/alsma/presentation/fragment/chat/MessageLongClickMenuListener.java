/*
 * Context-menu listener that captures a ChatFragment and the AlsmChatMessage it was created for; a
 * selection forwards both, plus the chosen item index, to
 * ChatFragment._lambda$onMessageLongClick$604.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.models.chat.AlsmChatMessage;
import co.galtefen.alsma.presentation.dialog.ChatContextMenu;

final class MessageLongClickMenuListener implements ChatContextMenu.MenuSelectionListener {

    private final ChatFragment fragment;
    /**
     * Fixed at creation, so each message needs its own listener from create(); one listener cannot
     * be reused for a different message.
     */
    private final AlsmChatMessage message;

    private MessageLongClickMenuListener(ChatFragment fragment, AlsmChatMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    public static ChatContextMenu.MenuSelectionListener create(ChatFragment fragment, AlsmChatMessage message) {
        return new MessageLongClickMenuListener(fragment, message);
    }

    @Override
    public void onMenuItemSelected(int i) {
        ChatFragment._lambda$onMessageLongClick$604(fragment, message, i);
    }
}
