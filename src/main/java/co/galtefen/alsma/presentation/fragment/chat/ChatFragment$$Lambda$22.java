/*
 * Action0 that calls showProgress on the ChatFragment captured by the factory; it takes no
 * argument and returns nothing.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action0;

final class ChatFragment$$Lambda$22 implements Action0 {
    private final ChatFragment arg$1;

    private ChatFragment$$Lambda$22(ChatFragment chatFragment) {
        this.arg$1 = chatFragment;
    }

    public static Action0 lambdaFactory$(ChatFragment chatFragment) {
        return new ChatFragment$$Lambda$22(chatFragment);
    }

    @Override
    public void call() {
        this.arg$1.showProgress();
    }
}
