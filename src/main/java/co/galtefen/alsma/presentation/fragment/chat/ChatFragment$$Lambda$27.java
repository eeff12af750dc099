/*
 * Callback bound to one ChatFragment: each emitted value is cast to a support-library Fragment and
 * passed, along with the bound ChatFragment, to ChatFragment._lambda$onChatSettingsClick$583.
 * Values of other types fail the cast.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.support.v4.app.Fragment;

import rx.functions.Action1;

final class ChatFragment$$Lambda$27 implements Action1 {
    private final ChatFragment arg$1;

    private ChatFragment$$Lambda$27(ChatFragment chatFragment) {
        this.arg$1 = chatFragment;
    }

    public static Action1 lambdaFactory$(ChatFragment chatFragment) {
        return new ChatFragment$$Lambda$27(chatFragment);
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$onChatSettingsClick$583(this.arg$1, (Fragment) obj);
    }
}
