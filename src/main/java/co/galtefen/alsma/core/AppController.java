/*
 * The constructor subscribes to SDK and FCM streams and turns their emissions into side effects.
 * Push messages become system notifications, and sign-outs cancel all notifications. Locale
 * emissions update resources and date formatting, and account changes update the stored user name.
 * The returned subscriptions are not kept, so the listeners run for as long as their sources emit.
 * Notification ids come from a chat group id when it parses, otherwise from NOTIFICATION_ID, and
 * clearChatGroupNotification applies the same mapping when cancelling.
 */
package co.galtefen.alsma.core;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.change.Change;
import co.galtefen.alsma.data.model.message.IChatMessage;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.utils.AndroidVersionHelper;

import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class AppController {

    private final Application mApplication;

    /**
     * Fallback id shared by every notification without a usable group id, so each such
     * notification replaces the previous one.
     */
    public static final int NOTIFICATION_ID = 100;

    public AppController(Application application, IFCMProvider fcmProvider, AlsmSDK alsmSDK) {
        this.mApplication = application;
        subscribeForFCM(alsmSDK, fcmProvider);
        subscribeLocale(alsmSDK);
        subscribeForUserChange(alsmSDK);
    }

    private void subscribeForFCM(AlsmSDK alsmSDK, IFCMProvider fcmProvider) {
        // The buffer absorbs bursts while the main thread falls behind; each message is then
        // handled on the main thread.
        fcmProvider.fcmMessages()
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // no notification for messages of the chat that is currently open
                    boolean showWithNotification = !(message.getData() instanceof IChatMessage)
                            || App.getCurrentChatOpened() == null
                            || !App.getCurrentChatOpened().equals(((IChatMessage) message.getData()).getChatGroupId());

                    if (showWithNotification) {
                        Intent onClickAction;
                        // The target is fixed when the message arrives: MainActivity if a session
                        // is active, otherwise AuthActivity.
                        if (alsmSDK.isSeanceActive()) {
                            onClickAction = new Intent(mApplication, MainActivity.class);
                            onClickAction.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        } else {
                            onClickAction = new Intent(mApplication, AuthActivity.class);
                            onClickAction.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }

                        // With null data the intent carries no extras.
                        if (message.getData() != null) {
                            final Bundle bundle = new Bundle();
                            MainActivity.packMessageExtra(message.getData(), bundle);
                            onClickAction.putExtras(bundle);
                        }

                        String groupId = null;

                        if (message.getData() instanceof IChatMessage)
                            groupId = ((IChatMessage) message.getData()).getChatGroupId();
                        // Example: "42" gives 42; "abc" fails to parse and is logged, leaving -1;
                        // "3000000000" narrows to -1294967296. Each negative result becomes
                        // NOTIFICATION_ID 100.
                        int id = -1;
                        if (!TextUtils.isEmpty(groupId)) {
                            try {
                                id = (int) Long.parseLong(groupId);
                            } catch (NumberFormatException e) {
                                Timber.i("Error parse group id %s", groupId);
                            }
                        }
                        if (id < 0) {
                            id = NOTIFICATION_ID;
                        }

                        sendNotification(id, R.drawable.ic_chat_push, message.getAlert(), mApplication.getString(R.string.app_name), onClickAction);
                    }
                });

        // Each false emission cancels every notification of the app; true emissions do nothing.
        alsmSDK.authentications()
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(authorized -> {
                    if (!authorized) {
                        final NotificationManager notifications =
                                (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);

                        notifications.cancelAll();
                    }
                });
    }

    public void clearChatGroupNotification(long groupId){
        final NotificationManager notifications =
                (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);

        // Same narrowing as when posting: the cast keeps the low 32 bits, and a negative result
        // falls back to NOTIFICATION_ID.
        int id = (int) groupId;
        if (id < 0) {
            id = NOTIFICATION_ID;
        }
        notifications.cancel(id);
    }

    private void subscribeLocale(AlsmSDK alsmSDK) {

        alsmSDK.locale()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
            final Resources res = mApplication.getResources();
            // Copies the current configuration so that only the locale and, where supported, the
            // layout direction change.
            final Configuration config = new Configuration(res.getConfiguration());
            Locale.setDefault(l);
            config.locale = l;
            // setLayoutDirection is available only from API 17, so older devices keep their
            // current direction.
            if (AndroidVersionHelper.hasJellyBeanMr1()) {
                config.setLayoutDirection(l);
            }
            // Null metrics leave the display metrics unchanged.
            res.updateConfiguration(config, null);
            DateTimeUtils.getInstance().setLocale(l);
        });
    }

    private void subscribeForUserChange(AlsmSDK alsmSDK) {
        // There is no observeOn here, so this runs on whatever thread emits the change.
        alsmSDK.dataChanges().subscribe(iChange -> {
            if(iChange instanceof Change){
                AlsmUser u = alsmSDK.getAccount();

                // Only a change whose item id equals the signed-in user's id copies a non-null
                // name from the response into the account.
                if( u != null && !TextUtils.isEmpty(u.getId())
                        && ((Change) iChange).getChangedItemId().isPresent()
                        && u.getId().equals(((Change) iChange).getChangedItemId().get())) {

                    ((Change) iChange).getDataResponse().ifPresent(response -> {
                        SubmitResponse sr = response;
                        if(sr.getName()!=null){
                            u.setName(sr.getName());
                        }
                    });
                }
                // Runs for every Change, including changes to other items, and saves the account
                // even when nothing was updated.
                alsmSDK.saveAccount();
            }
        });
    }

    private void sendNotification(int id, @DrawableRes int icon, String messageBody, String title, Intent intent) {
        // The notification id is the request code, so each notification id has its own
        // PendingIntent. A newer notification with the same id replaces the older one and its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                mApplication, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + mApplication.getPackageName() + "/" + R.raw.notification_sound);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(mApplication)
                        .setSmallIcon(icon)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(id, notificationBuilder.build());
    }
}
