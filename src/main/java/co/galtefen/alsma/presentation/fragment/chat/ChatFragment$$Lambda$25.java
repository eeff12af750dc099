/*
 * Has no fields, so one shared instance is returned by every factory call; it casts each value to
 * Throwable and forwards it to ChatFragment._lambda$deleteMessage$581.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class ChatFragment$$Lambda$25 implements Action1 {
    private static final ChatFragment$$Lambda$25 instance = new ChatFragment$$Lambda$25();

    private ChatFragment$$Lambda$25() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$deleteMessage$581((Throwable) obj);
    }
}
