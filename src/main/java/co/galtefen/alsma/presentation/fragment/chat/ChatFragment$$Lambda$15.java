/*
 * Casts its argument to Throwable and forwards it to ChatFragment._lambda$onLoadMore$575; with
 * nothing captured, the factory always returns the same static instance.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class ChatFragment$$Lambda$15 implements Action1 {
    private static final ChatFragment$$Lambda$15 instance = new ChatFragment$$Lambda$15();

    private ChatFragment$$Lambda$15() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$onLoadMore$575((Throwable) obj);
    }
}
