/*
 * RxJava callback bound to the ChatFragment given to the factory: each emitted value is cast to
 * ChatMessagesResponse and forwarded with the fragment to ChatFragment._lambda$update$572. A value
 * of another type fails the cast.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.response.ChatMessagesResponse;

import rx.functions.Action1;

final class ChatFragment$$Lambda$12 implements Action1 {
    private final ChatFragment arg$1;

    private ChatFragment$$Lambda$12(ChatFragment chatFragment) {
        this.arg$1 = chatFragment;
    }

    public static Action1 lambdaFactory$(ChatFragment chatFragment) {
        return new ChatFragment$$Lambda$12(chatFragment);
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$update$572(this.arg$1, (ChatMessagesResponse) obj);
    }
}
