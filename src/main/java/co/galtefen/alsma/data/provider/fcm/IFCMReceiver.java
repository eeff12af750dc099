package co.galtefen.alsma.data.provider.fcm;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Takes the push messages FCMService receives.
 */
public interface IFCMReceiver {

    void onReceiveMessage(RemoteMessage remoteMessage);
}
