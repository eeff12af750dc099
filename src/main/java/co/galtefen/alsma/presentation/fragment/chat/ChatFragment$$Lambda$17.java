/*
 * Error callback that keeps an AlsmChatMessage rather than a fragment: each Throwable is passed,
 * with that message, to ChatFragment._lambda$sendMessage$577. The message is fixed when the
 * factory runs, not when the error arrives.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.models.chat.AlsmChatMessage;

import rx.functions.Action1;

final class ChatFragment$$Lambda$17 implements Action1 {
    private final AlsmChatMessage arg$1;

    private ChatFragment$$Lambda$17(AlsmChatMessage alsmChatMessage) {
        this.arg$1 = alsmChatMessage;
    }

    public static Action1 lambdaFactory$(AlsmChatMessage alsmChatMessage) {
        return new ChatFragment$$Lambda$17(alsmChatMessage);
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$sendMessage$577(this.arg$1, (Throwable) obj);
    }
}
