/*
 * Func1 mapper bound to a ChatFragment. Each incoming value is cast to IPickerViewType, and the
 * result of ChatFragment._lambda$showPeopleFragment$587 for that fragment and value is returned as
 * the mapped item.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.model.view.type.IPickerViewType;

import rx.functions.Func1;

final class ChatFragment$$Lambda$30 implements Func1 {
    private final ChatFragment arg$1;

    private ChatFragment$$Lambda$30(ChatFragment chatFragment) {
        this.arg$1 = chatFragment;
    }

    public static Func1 lambdaFactory$(ChatFragment chatFragment) {
        return new ChatFragment$$Lambda$30(chatFragment);
    }

    @Override
    public Object call(Object obj) {
        return ChatFragment._lambda$showPeopleFragment$587(this.arg$1, (IPickerViewType) obj);
    }
}
