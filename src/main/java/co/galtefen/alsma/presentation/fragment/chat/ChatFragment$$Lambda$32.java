/*
 * Error callback that keeps the ChatFragment given to the factory; each received value is cast to
 * Throwable and forwarded with that fragment to ChatFragment._lambda$showPeopleFragment$589.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class ChatFragment$$Lambda$32 implements Action1 {
    private final ChatFragment arg$1;

    private ChatFragment$$Lambda$32(ChatFragment chatFragment) {
        this.arg$1 = chatFragment;
    }

    public static Action1 lambdaFactory$(ChatFragment chatFragment) {
        return new ChatFragment$$Lambda$32(chatFragment);
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$showPeopleFragment$589(this.arg$1, (Throwable) obj);
    }
}
