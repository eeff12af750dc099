/*
 * Stateless, so a single static instance is reused; each received value is cast to Throwable and
 * passed to ChatFragment._lambda$editOk$579.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class ChatFragment$$Lambda$21 implements Action1 {
    private static final ChatFragment$$Lambda$21 instance = new ChatFragment$$Lambda$21();

    private ChatFragment$$Lambda$21() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$editOk$579((Throwable) obj);
    }
}
