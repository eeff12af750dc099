/*
 * Stateless consumer that casts each element to AlsmChatMessage and passes it to
 * ChatFragment._lambda$null$594; its single shared instance carries no fragment reference.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.models.chat.AlsmChatMessage;

import com.annimon.stream.function.Consumer;

final class ChatMessageConsumer implements Consumer {

    private static final ChatMessageConsumer instance = new ChatMessageConsumer();

    private ChatMessageConsumer() {
    }

    public static Consumer create() {
        return instance;
    }

    @Override
    public void accept(Object o) {
        ChatFragment._lambda$null$594((AlsmChatMessage) o);
    }
}
