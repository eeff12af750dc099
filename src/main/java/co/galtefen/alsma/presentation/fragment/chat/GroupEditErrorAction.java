/*
 * Shared Rx error callback that casts the emitted value to Throwable and forwards it to
 * ChatFragment._lambda$null$586, with no fragment attached.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import rx.functions.Action1;

final class GroupEditErrorAction implements Action1 {

    private static final GroupEditErrorAction instance = new GroupEditErrorAction();

    private GroupEditErrorAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ChatFragment._lambda$null$586((Throwable) o);
    }
}
