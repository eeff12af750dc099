/*
 * Captures nothing, so the factory hands out a single shared instance; each emitted value is cast
 * to BaseResponse and passed to ChatFragment._lambda$sendMessage$576.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.response.BaseResponse;

import rx.functions.Action1;

final class ChatFragment$$Lambda$16 implements Action1 {
    private static final ChatFragment$$Lambda$16 instance = new ChatFragment$$Lambda$16();

    private ChatFragment$$Lambda$16() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$sendMessage$576((BaseResponse) obj);
    }
}
