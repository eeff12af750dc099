/*
 * RxJava callback bound to the ChatFragment passed to the factory: each emission is cast to
 * ChatGroupEditResponse and handed, with that fragment, to
 * ChatFragment._lambda$editParticipants$592. Any other value type fails the cast.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.response.ChatGroupEditResponse;

import rx.functions.Action1;

final class ChatFragment$$Lambda$39 implements Action1 {
    private final ChatFragment arg$1;

    private ChatFragment$$Lambda$39(ChatFragment chatFragment) {
        this.arg$1 = chatFragment;
    }

    public static Action1 lambdaFactory$(ChatFragment chatFragment) {
        return new ChatFragment$$Lambda$39(chatFragment);
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$editParticipants$592(this.arg$1, (ChatGroupEditResponse) obj);
    }
}
