/*
 * Shared Rx error callback that casts each emitted value to Throwable and passes it to
 * ChatFragment._lambda$sendReadMessages$596; it keeps no fragment reference.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class SendReadMessagesErrorAction implements Action1 {

    private static final SendReadMessagesErrorAction instance = new SendReadMessagesErrorAction();

    private SendReadMessagesErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ChatFragment._lambda$sendReadMessages$596((Throwable) o);
    }
}
