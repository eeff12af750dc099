package co.galtefen.alsma.data.provider.fcm;

import co.galtefen.alsma.data.model.message.MessageRaw;

import rx.Observable;

/**
 * Source of the parsed push messages.
 */
public interface IFCMProvider {

    Observable<MessageRaw> fcmMessages();
}
