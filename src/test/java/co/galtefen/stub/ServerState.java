package co.galtefen.stub;

import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** What the tests read of the back-end stand-in's state, as another phone or an admin would see it. */
public final class ServerState {

    private ServerState() {
    }

    /** A test rule: the back-end stand-in runs from before each test until after it, with the seed's state. */
    public static ExternalResource running() {
        return new ExternalResource() {
            @Override
            protected void before() {
                BackendStub.start();
            }

            @Override
            protected void after() {
                BackendStub.stop();
            }
        };
    }

    /** The ids of the agenda events in the person's schedule. */
    public static List<String> scheduledEvents(long person) {
        List<String> out = new ArrayList<>();
        synchronized (BackendStub.start().mApi) {
            for (com.google.gson.JsonObject item : BackendStub.start().mApi.mSchedules) {
                if (item.get("owner").getAsLong() == person && item.has("event_id")) out.add(item.get("event_id").getAsString());
            }
        }
        return out;
    }

    /** A copy of the stored row of the selector whose name (in any language) is the given one, or null. */
    public static com.google.gson.JsonObject rowNamed(String selector, String name) {
        synchronized (BackendStub.start().mApi) {
            for (com.google.gson.JsonObject row : BackendStub.start().mApi.mRows.get(selector)) {
                if (row.has("name") && row.get("name").toString().contains("\"" + name + "\"")) return Api.copy(row).getAsJsonObject();
            }
            return null;
        }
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

    /** The app version the server requires (the seed's settings.AndroidVersion). */
    public static void setAndroidVersion(String version) {
        BackendStub.start().mApi.mSeed.getAsJsonObject("settings").addProperty("AndroidVersion", version);
    }

    /** Turns the instance setting login_feature (download_settings_update) on or off; on in the seed. */
    public static void setLoginFeature(boolean on) {
        BackendStub.start().mApi.mSeed.getAsJsonObject("settings").addProperty("login_feature", on);
    }

    /** The person logged in on the app's session (the first one), 0 when anonymous. */
    public static long sessionPerson() {
        return BackendStub.start().mApi.mSessions.values().iterator().next().person;
    }

    public static boolean online(long person) {
        return BackendStub.start().mApi.mPersons.get(person).online;
    }

    /** Whether the person has an open chat socket. */
    public static boolean socketOpen(long person) {
        return BackendStub.start().mApi.mSockets.isConnected(person);
    }

    /** The ids of the server's rows of a selector, e.g. places. */
    public static List<String> rowIds(String selector) {
        Api api = BackendStub.start().mApi;
        List<String> out = new ArrayList<>();
        synchronized (api) {
            for (com.google.gson.JsonObject row : api.mRows.get(selector)) out.add(row.get("id").getAsString());
        }
        return out;
    }

    /** The device token registered on the app's session (the first one). */
    public static String deviceToken() {
        return BackendStub.start().mApi.mSessions.values().iterator().next().deviceToken;
    }

    /** The language of the app's session (the first one). */
    public static long language() {
        return BackendStub.start().mApi.mSessions.values().iterator().next().lang;
    }

    /** Runs the action while the server holds back its answers, as a slow network would; they go once it ends. */
    public static void slowly(Runnable action) {
        synchronized (BackendStub.start().mApi) {
            action.run();
        }
    }

    /** Whether a person with the email exists, and is a member of the community. */
    public static Boolean member(String email) {
        for (Api.Person p : BackendStub.start().mApi.mPersons.values()) {
            if (p.email().equals(email)) {
                return p.member;
            }
        }
        return null;
    }

    public static int passwordResets() {
        return BackendStub.start().mApi.mPasswordResets.size();
    }

    /** How many requests the server got on the path, e.g. /api/auth/check_username. */
    public static int calls(String path) {
        Api api = BackendStub.start().mApi;
        synchronized (api) {
            int n = 0;
            for (String p : api.mCalls) {
                n += p.equals(path) ? 1 : 0;
            }
            return n;
        }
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

    public static int scheduleCount() {
        return BackendStub.start().mApi.mSchedules.size();
    }

    /** A copy of the schedule item of that name the server holds, or null. */
    public static JsonObject schedule(String name) {
        synchronized (BackendStub.start().mApi) { // not between a request's changes
            for (JsonObject item : BackendStub.start().mApi.mSchedules) {
                if (item.has("name") && name.equals(item.get("name").getAsString())) {
                    return Api.copy(item).getAsJsonObject();
                }
            }
            return null;
        }
    }

    /** The server's form of a date ("yyyy-MM-ddTHH:mm:ssZ", UTC) and back. */
    public static String dt(long millis) {
        return Api.dt(millis);
    }

    public static Date date(String dt) {
        return new Date(Api.parseDt(dt, 0));
    }

    /** How many messages of a chat the person hasn't read. */
    public static int unread(long person, long group) {
        Api api = BackendStub.start().mApi;
        int n = 0;
        synchronized (api) {
            for (Api.Msg m : api.mMessages) if (m.group == group && m.author != person && !m.readBy.contains(person)) n++;
        }
        return n;
    }

    /** The chat's name and participants, or null when there is no such chat. */
    public static String group(long group) {
        Api api = BackendStub.start().mApi;
        synchronized (api) {
            Api.Group g = api.mGroups.get(group);
            return g == null ? null : g.name + " " + g.users;
        }
    }

    /** The newest chat whose participants are exactly these persons, or 0. */
    public static long groupOf(Long... persons) {
        Api api = BackendStub.start().mApi;
        long found = 0;
        synchronized (api) {
            for (Api.Group g : api.mGroups.values()) if (new HashSet<>(g.users).equals(new HashSet<>(Arrays.asList(persons)))) found = g.id;
        }
        return found;
    }

    public static boolean isContact(long person, long other) {
        Api api = BackendStub.start().mApi;
        synchronized (api) {
            return api.mPersons.get(person).contacts.contains(other);
        }
    }

    public static boolean isBlocked(long person, long other) {
        Api api = BackendStub.start().mApi;
        synchronized (api) {
            return api.mPersons.get(person).blocked.contains(other);
        }
    }

    /** A copy of the stored row of the selector with the id, or null. */
    public static JsonObject row(String selector, String id) {
        synchronized (BackendStub.start().mApi) {
            for (JsonObject row : BackendStub.start().mApi.mRows.get(selector)) {
                if (id.equals(row.get("id").getAsString())) {
                    return (JsonObject) Api.copy(row);
                }
            }
            return null;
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
            List<String> out = new ArrayList<>();
            for (JsonObject a : BackendStub.start().mApi.mActivities) {
                out.add(a.get("view_id").getAsString() + "/" + a.get("activity").getAsString() + "/" + a.get("person").getAsString());
            }
            return out;
        }
    }
}
