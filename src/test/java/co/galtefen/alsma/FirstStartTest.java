/*
 * Drives a cold app launch under Robolectric against the stub backend rule and waits for
 * MainActivity. It then polls the window's texts until the four tab titles show. The backend must
 * count exactly one instance and one session, and a second launch must leave both counts at one.
 */
package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.stub.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the first start prepares the app, registers it and reaches MainActivity's start screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    /**
     * JUnit runs this rule's before and after steps around the test method, so the stub backend is
     * up while the app talks to it.
     */
    @Rule
    public final ExternalResource mBackend = ServerState.running();

    @Test
    public void firstStartReachesTheStartScreenAndASecondLaunchRegistersNoNewInstance() {
        AppDriver.launch();
        MainActivity main = AppDriver.follow(MainActivity.class, 60000);
        View root = main.getWindow().getDecorView();
        // The texts are gathered afresh on every poll, because the view tree can still change
        // after the activity appears.
        AppDriver.runUntil(() -> StartProgram.texts(root, new StringBuilder()).toString().contains("Schedule"), 30000);
        // The full text goes in each assertion message, so a failure shows what was actually on
        // screen.
        String texts = StartProgram.texts(root, new StringBuilder()).toString();
        for (String title : new String[]{"Explore", "Chat", "Schedule", "More"}) {
            assertTrue(texts, texts.contains(title));
        }
        assertEquals(1, ServerState.instances());
        assertEquals(1, ServerState.sessions());

        // Counts still at one after this launch mean the app reused its existing registration and
        // session.
        AppDriver.launch();
        AppDriver.follow(MainActivity.class, 60000);
        assertEquals(1, ServerState.instances());
        assertEquals(1, ServerState.sessions());
    }
}
