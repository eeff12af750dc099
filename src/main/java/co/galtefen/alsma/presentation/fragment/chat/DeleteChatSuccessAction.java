/*
 * Rx success callback holding one ChatFragment; each call casts the emitted value to Void and
 * forwards it with the fragment to ChatFragment._lambda$deleteChatRequest$567.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class DeleteChatSuccessAction implements Action1 {

    private final ChatFragment fragment;

    private DeleteChatSuccessAction(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ChatFragment fragment) {
        return new DeleteChatSuccessAction(fragment);
    }

    @Override
    public void call(Object o) {
        ChatFragment._lambda$deleteChatRequest$567(fragment, (Void) o);
    }
}
