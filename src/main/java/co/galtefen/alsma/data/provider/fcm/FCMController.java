/*
 * Receives raw push messages and parses each into a MessageRaw, using a Gson instance that routes
 * IMessage values through MessageDeserializer. Messages that parse are republished on the hot
 * stream returned by fcmMessages(). Subscribers see only messages that arrive after they
 * subscribe, because nothing is buffered or replayed.
 */
package co.galtefen.alsma.data.provider.fcm;

import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.data.model.message.MessageRaw;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Class for controlling an incoming data from FCM
 */
public class FCMController implements IFCMReceiver, IFCMProvider {
    // Observable subject for messages from FCM
    private PublishSubject<MessageRaw> mMessagesSubject;

    // Gson parser
    private Gson mGson;

    public FCMController() {
        mMessagesSubject = PublishSubject.create();
        mGson = new GsonBuilder().registerTypeAdapter(IMessage.class, new MessageDeserializer()).create();
    }

    @Override
    public void onReceiveMessage(RemoteMessage remoteMessage) {
        MessageRaw message = null;
        // A JsonSyntaxException is logged and the message dropped: message stays null, so nothing
        // is emitted. Other exceptions propagate to the caller.
        try {
            message = new MessageRaw(remoteMessage, mGson);
        } catch (JsonSyntaxException e) {
            Timber.e(e, "Error parsing incoming message");
        }
        if (message != null) {
            mMessagesSubject.onNext(message);
        }
    }

    @Override
    public Observable<MessageRaw> fcmMessages() {
        return mMessagesSubject;
    }
}
