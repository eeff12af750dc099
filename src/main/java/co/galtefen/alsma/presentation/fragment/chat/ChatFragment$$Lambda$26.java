/*
 * Func1 mapper that keeps only a Parameters object, not a fragment. For each value, cast to
 * IViewType, it returns whatever ChatFragment._lambda$onChatSettingsClick$582 produces for that
 * Parameters and item, and that becomes the mapped result.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;

import rx.functions.Func1;

final class ChatFragment$$Lambda$26 implements Func1 {
    private final Parameters arg$1;

    private ChatFragment$$Lambda$26(Parameters parameters) {
        this.arg$1 = parameters;
    }

    public static Func1 lambdaFactory$(Parameters parameters) {
        return new ChatFragment$$Lambda$26(parameters);
    }

    @Override
    public Object call(Object obj) {
        return ChatFragment._lambda$onChatSettingsClick$582(this.arg$1, (IViewType) obj);
    }
}
