/*
 * Routes chat messages to the chat group screen, holding one back until the presenter's setup
 * completes and showing it then. Messages that are not IChatMessage return false.
 */
package co.galtefen.alsma.presentation.controllers.delegate.message;

import co.galtefen.alsma.data.model.message.IChatMessage;
import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.presentation.controllers.delegate.BasePostSetupDelegate;

public class ChatMessageHandlerDelegate extends BasePostSetupDelegate implements IMessageHandleDelegate {

    /**
     * Only the most recent message received before setup is kept; earlier ones are overwritten.
     */
    IChatMessage mPostChatMessage;

    @Override
    public boolean handleMessage(IMessage message) {
        if (message instanceof IChatMessage) {
            IChatMessage chatMessage = (IChatMessage) message;

            if (isSetupComplete()) {
                show(chatMessage);
            } else {
                mPostChatMessage = chatMessage;
            }

            // True is returned even when showing is deferred.
            return true;
        }

        return false;
    }

    private void show(IChatMessage chatMessage) {
        getPresenter().showChatGroupScreen(chatMessage.getChatGroupId());
    }

    @Override
    public void onSetupComplete() {
        super.onSetupComplete();
        if (mPostChatMessage != null)
            show(mPostChatMessage);
    }
}
