/*
 * Runs the register flow against the stub server, prepareApplication then register, and checks how
 * the stored session id is replaced. A session cleared by the SDK, or one the server does not
 * know, ends with a new id that the server holds.
 */
package co.galtefen.alsma.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import co.galtefen.stub.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;

/** The register flow as AuthActivity runs it: prepareApplication, then register. */
@RunWith(RobolectricTestRunner.class)
public class AlsmaRegisterFlowTest {

    @Rule
    public final ExternalResource mBackend = ServerState.running();

    /** Runs the flow to its end; returns its error, or null. */
    private static Throwable register() {
        Context context = RuntimeEnvironment.getApplication();
        AlsmaRegisterFlow flow = AlsmaRegisterFlow.getInstance();
        TestSubscriber<Boolean> subscriber = new TestSubscriber<>();
        flow.prepareApplication(context).toObservable().flatMap(prepared -> flow.register(context)).subscribe(subscriber);
        subscriber.awaitTerminalEvent(60, TimeUnit.SECONDS);
        subscriber.assertTerminalEvent();
        return subscriber.getOnErrorEvents().isEmpty() ? null : subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void aSessionClearedByTheAppOrUnknownToTheServerIsReplacedByANewOne() {
        assertNull(register());
        String first = SessionManager.getSessionId();
        // Clearing the SDK also removes the stored session id.
        AlsmSDK.getInstance().clear();
        assertNull(SessionManager.getSessionId());
        assertNull(register());
        String second = SessionManager.getSessionId();
        assertNotEquals(first, second);
        // After re-registering, the server knows only the new session, and the stub still counts
        // one instance.
        assertEquals(Collections.singleton(second), ServerState.sessionIds());
        assertEquals(1, ServerState.instances());

        SessionManager.saveSessionId("unknown");
        // A session id unknown to the server is replaced by a new one, and the stub now counts a
        // second instance.
        assertNull(register());
        assertEquals(2, ServerState.instances());
        assertTrue(ServerState.sessionIds().contains(SessionManager.getSessionId()));
        assertNotEquals(second, SessionManager.getSessionId());
    }
}
