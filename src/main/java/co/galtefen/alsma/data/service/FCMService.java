package co.galtefen.alsma.data.service;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.provider.fcm.IFCMReceiver;
import co.galtefen.alsma.data.utils.Preferences;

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

    @Override
    public void onNewToken(String token) {
        // AlsmApi sends the token stored here when it registers the device and when it logs out.
        Preferences.saveString("device_token", token);
    }
}
