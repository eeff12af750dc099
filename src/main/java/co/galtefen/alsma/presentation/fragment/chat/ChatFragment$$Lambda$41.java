/*
 * Callback that fixes a ChatFragment and a raw List at factory time. Each emitted value is cast to
 * Boolean and passed, with the fragment and that same List, to
 * ChatFragment._lambda$sendReadMessages$595.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import java.util.List;

import rx.functions.Action1;

final class ChatFragment$$Lambda$41 implements Action1 {
    private final ChatFragment arg$1;
    private final List arg$2;

    private ChatFragment$$Lambda$41(ChatFragment chatFragment, List list) {
        this.arg$1 = chatFragment;
        // Only the reference is stored, so later changes to the caller's list are visible when
        // call runs.
        this.arg$2 = list;
    }

    public static Action1 lambdaFactory$(ChatFragment chatFragment, List list) {
        return new ChatFragment$$Lambda$41(chatFragment, list);
    }

    @Override
    public void call(Object obj) {
        ChatFragment._lambda$sendReadMessages$595(this.arg$1, this.arg$2, (Boolean) obj);
    }
}
