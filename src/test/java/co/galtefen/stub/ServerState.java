package co.galtefen.stub;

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
}
