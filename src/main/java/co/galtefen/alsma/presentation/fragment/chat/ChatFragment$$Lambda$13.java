/*
 * Keeps no fields, so one static instance serves every factory call; each received value is cast
 * to Throwable and passed to ChatFragment._lambda$update$573.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class ChatFragment$$Lambda$13 implements Action1 {
    private static final ChatFragment$$Lambda$13 instance = new ChatFragment$$Lambda$13();

    private ChatFragment$$Lambda$13() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$update$573((Throwable) obj);
    }
}
