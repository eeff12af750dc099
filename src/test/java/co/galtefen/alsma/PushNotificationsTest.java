/*
 * Feeds server pushes to the app's FCMService and checks the notifications it posts, as seen
 * through Robolectric's shadow notification manager. Each test builds a push with push(), waits
 * for a notification id with posted(), then fires its content intent with tap(), which returns the
 * last activity intent started. A chat push is expected under its chat group's id and a view push
 * under id 100. The ServerState rule keeps the stub back-end running, so logging in and opening a
 * chat load real stub data.
 */
package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.data.service.FCMService;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.stub.ServerState;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

/** J32: a push becomes a notification; tapping it shows what it points at. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    /**
     * Shadow of the application's NotificationManager; posted() and the assertions read
     * notifications from it by id.
     */
    private final ShadowNotificationManager mNotifications = shadowOf((NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Runs the stub server around each test, so login and chat loading have something to talk to.
     */
    @Rule
    public final ExternalResource mBackend = ServerState.running();

    @Test
    public void aChatPushOpensThatChatAndNoneIsPostedForTheChatOnScreen() throws Exception {
        AppDriver.startApp();
        MainActivity main = AppDriver.logIn("ann@example.com", "annpass1");
        push("Ben Cohen: Are you there?", "{\"type\":\"chat_msg\",\"chat_group_id\":\"1\"}");
        // A push for chat group 1 is expected under notification id 1.
        Notification notification = posted(1);
        assertEquals("Ben Cohen: Are you there?", shadowOf(notification).getContentText());
        // The title is the app name, not the sender; the sender appears only in the content text.
        assertEquals(main.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        // a newer push for another chat leaves this notification pointing at its own chat
        push("Eve Stone: See you there", "{\"type\":\"chat_msg\",\"chat_group_id\":\"2\"}");
        posted(2);
        // Removing chat 2's notification leaves only chat 1's, so the tap can only lead to chat 1.
        RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).cancel(2);

        // The activity is running, so the tap arrives through onNewIntent rather than a fresh
        // launch.
        new Instrumentation().callActivityOnNewIntent(main, tap(notification, MainActivity.class));
        // The chat is open only once the fragment is shown and has loaded this message, which can
        // take up to 30 seconds.
        AppDriver.runUntil(() -> AppDriver.shownFragment(main.getSupportFragmentManager(), ChatFragment.class) != null
                && AppDriver.findText(AppDriver.shownFragment(main.getSupportFragmentManager(), ChatFragment.class).getView(), "Great, I saved you a seat.") != null, 30000);
        // Opening a chat clears that chat's notification.
        assertNull(mNotifications.getNotification(1));

        push("Ben Cohen: Hello?", "{\"type\":\"chat_msg\",\"chat_group_id\":\"1\"}");
        push("Eve Stone: Who brings the map?", "{\"type\":\"chat_msg\",\"chat_group_id\":\"2\"}");
        // Waiting for chat 2's notification before checking id 1 gives both pushes time to be
        // handled; only the chat on screen stays silent.
        posted(2);
        assertNull(mNotifications.getNotification(1));
    }

    @Test
    public void aPushWhileTheAppIsNotRunningGoesThroughTheLauncherToTheItem() throws Exception {
        push("New photos of Museum of Art", "{\"type\":\"on_click_view_msg\",\"view_id\":\"43\",\"item_id\":\"3\"}");
        // A view push is expected under notification id 100.
        Intent tapped = tap(posted(100), AuthActivity.class);
        Robolectric.buildActivity(AuthActivity.class, tapped).setup();
        // Follows the chain of started activities for up to 60 seconds until MainActivity appears.
        MainActivity main = AppDriver.follow(MainActivity.class, 60000);
        View screen = main.getWindow().getDecorView();
        AppDriver.runUntil(() -> AppDriver.findText(screen, "Museum of Art is open every day. Come and visit!") != null, 30000);
    }

    /** The server's push as FCM hands it to the app's messaging service. */
    private static void push(String alert, String data) {
        // The keys "alert" and "data" are the fields the service reads; data carries the JSON that
        // names the target.
        Map<String, String> map = new HashMap<>();
        map.put("alert", alert);
        map.put("data", data);
        // setupService creates the service through its lifecycle; the message is then handed over
        // directly, without any FCM transport.
        Robolectric.setupService(FCMService.class).onMessageReceived(new RemoteMessage(map));
    }

    private Notification posted(int id) {
        // Waits up to 10 seconds for the id to appear, then reads the notification again.
        AppDriver.runUntil(() -> mNotifications.getNotification(id) != null, 10000);
        return mNotifications.getNotification(id);
    }

    /** Taps the notification: its intent starts the activity of the given class. */
    private static Intent tap(Notification notification, Class<?> activity) throws Exception {
        // Sending the PendingIntent makes Robolectric record the activity start instead of
        // performing it.
        notification.contentIntent.send();
        // Drains the queue of recorded starts and keeps the last one, so earlier starts by the app
        // cannot be mistaken for the tap's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Fails unless the tap targets the expected activity class.
        assertEquals(activity.getName(), started.getComponent().getClassName());
        return started;
    }
}
