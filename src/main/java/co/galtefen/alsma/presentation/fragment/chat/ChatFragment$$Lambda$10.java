/*
 * Holds no state, so the factory returns one shared instance; call casts the received value to
 * Throwable and hands it to ChatFragment._lambda$acceptNewContactRequest$570.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class ChatFragment$$Lambda$10 implements Action1 {
    private static final ChatFragment$$Lambda$10 instance = new ChatFragment$$Lambda$10();

    private ChatFragment$$Lambda$10() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$acceptNewContactRequest$570((Throwable) obj);
    }
}
