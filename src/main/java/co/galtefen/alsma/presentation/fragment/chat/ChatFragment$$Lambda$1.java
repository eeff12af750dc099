/*
 * Click listener bound to the ChatFragment given to the factory: every click is forwarded, with
 * that fragment and the clicked view, to ChatFragment._lambda$onViewCreated$561, and each factory
 * call builds a new listener.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import android.view.View;

final class ChatFragment$$Lambda$1 implements View.OnClickListener {
    private final ChatFragment arg$1;

    private ChatFragment$$Lambda$1(ChatFragment chatFragment) {
        this.arg$1 = chatFragment;
    }

    public static View.OnClickListener lambdaFactory$(ChatFragment chatFragment) {
        return new ChatFragment$$Lambda$1(chatFragment);
    }

    @Override
    public void onClick(View view) {
        ChatFragment._lambda$onViewCreated$561(this.arg$1, view);
    }
}
