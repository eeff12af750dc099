/*
 * Shared Rx error callback that casts the emitted value to Throwable and passes it, without any
 * fragment, to ChatFragment._lambda$deleteChatRequest$568.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class DeleteChatErrorAction implements Action1 {

    private static final DeleteChatErrorAction instance = new DeleteChatErrorAction();

    private DeleteChatErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ChatFragment._lambda$deleteChatRequest$568((Throwable) o);
    }
}
