package co.galtefen.stub;

import com.google.gson.JsonObject;

import java.util.Date;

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

    public static int scheduleCount() {
        return BackendStub.start().mApi.mSchedules.size();
    }

    /** A copy of the schedule item of that name the server holds, or null. */
    public static JsonObject schedule(String name) {
        for (JsonObject item : BackendStub.start().mApi.mSchedules) {
            if (item.has("name") && name.equals(item.get("name").getAsString())) {
                return Api.copy(item).getAsJsonObject();
            }
        }
        return null;
    }

    /** The server's form of a date ("yyyy-MM-ddTHH:mm:ssZ", UTC) and back. */
    public static String dt(long millis) {
        return Api.dt(millis);
    }

    public static Date date(String dt) {
        return new Date(Api.parseDt(dt, 0));
    }
}
