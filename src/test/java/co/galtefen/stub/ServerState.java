package co.galtefen.stub;

import java.util.ArrayList;
import java.util.List;

/** What the tests read of the back-end stand-in's state, as another phone or an admin would see it. */
public final class ServerState {

    private ServerState() {
    }

    public static int instances() {
        return BackendStub.start().mApi.mInstances.size();
    }

    public static int sessions() {
        return BackendStub.start().mApi.mSessions.size();
    }

    /** The texts of a chat's messages, oldest first. */
    public static List<String> messages(long group) {
        Api api = BackendStub.start().mApi;
        List<String> out = new ArrayList<>();
        synchronized (api) {
            for (Api.Msg m : api.mMessages) if (m.group == group) out.add(m.text);
        }
        return out;
    }
}
