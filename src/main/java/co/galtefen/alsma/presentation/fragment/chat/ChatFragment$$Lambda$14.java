/*
 * RxJava callback that keeps one ChatFragment: every emission is cast to ChatMessagesResponse and
 * handed, together with that fragment, to ChatFragment._lambda$onLoadMore$574. Each factory call
 * creates a separate instance holding its own reference.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.response.ChatMessagesResponse;

import rx.functions.Action1;

final class ChatFragment$$Lambda$14 implements Action1 {
    private final ChatFragment arg$1;

    private ChatFragment$$Lambda$14(ChatFragment chatFragment) {
        this.arg$1 = chatFragment;
    }

    public static Action1 lambdaFactory$(ChatFragment chatFragment) {
        return new ChatFragment$$Lambda$14(chatFragment);
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$onLoadMore$574(this.arg$1, (ChatMessagesResponse) obj);
    }
}
