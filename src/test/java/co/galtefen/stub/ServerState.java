package co.galtefen.stub;

import java.util.HashSet;
import java.util.List;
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

    /** A copy of the stored row of the selector with the id, or null. */
    public static com.google.gson.JsonObject row(String selector, String id) {
        synchronized (BackendStub.start().mApi) {
            for (com.google.gson.JsonObject row : BackendStub.start().mApi.mRows.get(selector)) {
                if (id.equals(row.get("id").getAsString())) {
                    return (com.google.gson.JsonObject) Api.copy(row);
                }
            }
            return null;
        }
    }

    /** The id of the selector's newest row. */
    public static String lastId(String selector) {
        synchronized (BackendStub.start().mApi) {
            List<com.google.gson.JsonObject> rows = BackendStub.start().mApi.mRows.get(selector);
            return rows.get(rows.size() - 1).get("id").getAsString();
        }
    }

    public static int rows(String selector) {
        synchronized (BackendStub.start().mApi) {
            return BackendStub.start().mApi.mRows.get(selector).size();
        }
    }

    /** The bytes of the stored file, or null. */
    public static byte[] file(String id) {
        synchronized (BackendStub.start().mApi) {
            Api.FileRec f = BackendStub.start().mApi.mFiles.get(Long.parseLong(id));
            return f == null ? null : f.bytes;
        }
    }

    /** The activities submitted so far, each "view id/activity/person id". */
    public static List<String> activities() {
        synchronized (BackendStub.start().mApi) {
            List<String> out = new java.util.ArrayList<>();
            for (com.google.gson.JsonObject a : BackendStub.start().mApi.mActivities) {
                out.add(a.get("view_id").getAsString() + "/" + a.get("activity").getAsString() + "/" + a.get("person").getAsString());
            }
            return out;
        }
    }
}
