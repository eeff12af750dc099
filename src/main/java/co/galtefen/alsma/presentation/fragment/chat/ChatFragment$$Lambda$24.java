/*
 * RxJava callback capturing a ChatFragment and the AlsmChatMessage to act on. Each emission is
 * cast to Void, so only null gets through the cast, and is forwarded with both captured values to
 * ChatFragment._lambda$deleteMessage$580. The message is chosen when the factory runs.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.models.chat.AlsmChatMessage;

import rx.functions.Action1;

final class ChatFragment$$Lambda$24 implements Action1 {
    private final ChatFragment arg$1;
    private final AlsmChatMessage arg$2;

    private ChatFragment$$Lambda$24(ChatFragment chatFragment, AlsmChatMessage alsmChatMessage) {
        this.arg$1 = chatFragment;
        this.arg$2 = alsmChatMessage;
    }

    public static Action1 lambdaFactory$(ChatFragment chatFragment, AlsmChatMessage alsmChatMessage) {
        return new ChatFragment$$Lambda$24(chatFragment, alsmChatMessage);
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$deleteMessage$580(this.arg$1, this.arg$2, (Void) obj);
    }
}
