/*
 * Rx success callback capturing a ChatFragment and a name when created; each call casts the
 * emitted value to ChatGroupEditResponse and forwards all three to ChatFragment._lambda$null$585.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.response.ChatGroupEditResponse;

import rx.functions.Action1;

final class GroupEditSuccessAction implements Action1 {

    private final ChatFragment fragment;
    /**
     * Fixed when create() runs, so a call always uses this value, not any name chosen afterwards.
     */
    private final String name;

    private GroupEditSuccessAction(ChatFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    public static Action1 create(ChatFragment fragment, String name) {
        return new GroupEditSuccessAction(fragment, name);
    }

    @Override
    public void call(Object o) {
        ChatFragment._lambda$null$585(fragment, name, (ChatGroupEditResponse) o);
    }
}
