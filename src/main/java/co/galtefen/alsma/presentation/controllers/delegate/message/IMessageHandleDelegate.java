package co.galtefen.alsma.presentation.controllers.delegate.message;

import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

public interface IMessageHandleDelegate extends IDelegate {
    /**
     * @return true when the message is consumed
     */
    boolean handleMessage(IMessage message);
}
