package co.galtefen.alsma.data.service;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.provider.fcm.IFCMReceiver;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Every incoming message is passed to the receiver from the app component. This service
        // holds no handling of its own.
        final IFCMReceiver receiver = App.getApplication(this).getAppComponent().getFCMReceiver();
        receiver.onReceiveMessage(remoteMessage);
    }
}
