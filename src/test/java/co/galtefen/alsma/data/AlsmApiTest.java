package co.galtefen.alsma.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.model.view.type.MapViewType;
import co.galtefen.alsma.presentation.model.view.type.TreeViewType;
import co.galtefen.stub.BackendStub;
import co.galtefen.stub.ServerState;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's AlsmApi (as AlsmSDK holds it) against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlsmApiTest {

    @Before
    public void setUp() {
        BackendStub.start();
    }

    @After
    public void tearDown() {
        BackendStub.stop();
    }

    @Test
    public void anInstanceRegistersStartsASessionAndASeanceAndAnUnknownSessionIsRefused() {
        AlsmApi api = AlsmSDK.getInstance().getApi();
        SessionManager.saveInstanceId(api.registerInstance("1", "0", "phone", "native", "android", "en")
                .toBlocking().single().instanceId);
        String session = api.createSession().toBlocking().single().sessionId;
        SessionManager.saveSessionId(session);
        api.startSeance().toBlocking().single();
        assertTrue(AlsmSDK.getInstance().isSeanceActive());
        assertTrue(ServerState.seanceStarted(session));
        assertEquals(1, ServerState.instances());

        SessionManager.saveSessionId("unknown");
        RuntimeException refused = assertThrows(RuntimeException.class, () -> api.startSeance().toBlocking().single());
        // The register flow answers an ApiError by creating a new session (AlsmaRegisterFlow.register).
        assertEquals(401, ((ApiError) refused.getCause()).getStatus());
    }

    @Test
    public void aViewIsReadAsTheTypeItsViewTypeSnNamesAndAnUnknownTypeFails() {
        Gson gson = AlsmSDK.getInstance().getApi().getGson();
        IViewType tree = gson.fromJson("{\"view_type_sn\":\"tree\",\"view_id\":\"12\"}", IViewType.class);
        assertEquals(TreeViewType.class, tree.getClass());
        assertEquals("12", tree.getViewId());
        assertEquals(MapViewType.class, gson.fromJson("{\"view_type_sn\":\"map\"}", IViewType.class).getClass());
        assertThrows(IllegalArgumentException.class, () -> gson.fromJson("{\"view_type_sn\":\"carousel\"}", IViewType.class));
    }
}
