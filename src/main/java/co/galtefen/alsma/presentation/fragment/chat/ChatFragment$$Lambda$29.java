/*
 * IRouter bound to one ChatFragment: onData passes its Object argument on without any cast to
 * ChatFragment._lambda$onChatEditClick$87da61d6$1, so any type checking happens in that method.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.presentation.router.IRouter;

final class ChatFragment$$Lambda$29 implements IRouter {
    private final ChatFragment arg$1;

    private ChatFragment$$Lambda$29(ChatFragment chatFragment) {
        this.arg$1 = chatFragment;
    }

    public static IRouter lambdaFactory$(ChatFragment chatFragment) {
        return new ChatFragment$$Lambda$29(chatFragment);
    }

    @Override
    public void onData(Object obj) {
        ChatFragment._lambda$onChatEditClick$87da61d6$1(this.arg$1, obj);
    }
}
