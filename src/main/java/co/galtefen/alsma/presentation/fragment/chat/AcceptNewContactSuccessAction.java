/*
 * Rx success callback holding one ChatFragment; each call casts the emitted value to Void and
 * hands it, with the fragment, to ChatFragment._lambda$acceptNewContactRequest$569.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class AcceptNewContactSuccessAction implements Action1 {

    private final ChatFragment fragment;

    private AcceptNewContactSuccessAction(ChatFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ChatFragment fragment) {
        return new AcceptNewContactSuccessAction(fragment);
    }

    @Override
    public void call(Object o) {
        ChatFragment._lambda$acceptNewContactRequest$569(fragment, (Void) o);
    }
}
