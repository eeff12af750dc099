/*
 * RxJava callback that fixes a ChatFragment and a String at factory time. Each emission is cast to
 * Void, which has no instances, so only null passes. It is forwarded with both captured values to
 * ChatFragment._lambda$editOk$578.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class ChatFragment$$Lambda$20 implements Action1 {
    private final ChatFragment arg$1;
    private final String arg$2;

    private ChatFragment$$Lambda$20(ChatFragment chatFragment, String str) {
        this.arg$1 = chatFragment;
        this.arg$2 = str;
    }

    public static Action1 lambdaFactory$(ChatFragment chatFragment, String str) {
        return new ChatFragment$$Lambda$20(chatFragment, str);
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$editOk$578(this.arg$1, this.arg$2, (Void) obj);
    }
}
