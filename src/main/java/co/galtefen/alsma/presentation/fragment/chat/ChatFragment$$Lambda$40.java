/*
 * Stateless, so the factory always returns one shared instance; call casts the value to Throwable
 * and passes it to ChatFragment._lambda$editParticipants$593.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class ChatFragment$$Lambda$40 implements Action1 {
    private static final ChatFragment$$Lambda$40 instance = new ChatFragment$$Lambda$40();

    private ChatFragment$$Lambda$40() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$editParticipants$593((Throwable) obj);
    }
}
