/*
 * Callback holding one ChatFragment: each emitted value is cast to Boolean and passed, with that
 * fragment, to ChatFragment._lambda$leaveGroup$590, so a non-Boolean emission throws
 * ClassCastException.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class ChatFragment$$Lambda$35 implements Action1 {
    private final ChatFragment arg$1;

    private ChatFragment$$Lambda$35(ChatFragment chatFragment) {
        this.arg$1 = chatFragment;
    }

    public static Action1 lambdaFactory$(ChatFragment chatFragment) {
        return new ChatFragment$$Lambda$35(chatFragment);
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$leaveGroup$590(this.arg$1, (Boolean) obj);
    }
}
