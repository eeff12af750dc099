/*
 * RxJava callback tied to one ChatFragment: each emitted value is cast to Long and passed with
 * that fragment to ChatFragment._lambda$addCheckReadSubscription$571, so any non-Long value throws
 * ClassCastException.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class ChatFragment$$Lambda$11 implements Action1 {
    private final ChatFragment arg$1;

    private ChatFragment$$Lambda$11(ChatFragment chatFragment) {
        this.arg$1 = chatFragment;
    }

    public static Action1 lambdaFactory$(ChatFragment chatFragment) {
        return new ChatFragment$$Lambda$11(chatFragment);
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$addCheckReadSubscription$571(this.arg$1, (Long) obj);
    }
}
