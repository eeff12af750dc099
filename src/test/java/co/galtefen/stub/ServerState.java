package co.galtefen.stub;

import java.util.HashSet;
import java.util.Set;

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

    public static Set<String> sessionIds() {
        return new HashSet<>(BackendStub.start().mApi.mSessions.keySet());
    }

    public static boolean seanceStarted(String sessionId) {
        return BackendStub.start().mApi.mSessions.get(sessionId).seance;
    }

    /** The app version the server requires (the seed's settings.AndroidVersion). */
    public static void setAndroidVersion(String version) {
        BackendStub.start().mApi.mSeed.getAsJsonObject("settings").addProperty("AndroidVersion", version);
    }
}
