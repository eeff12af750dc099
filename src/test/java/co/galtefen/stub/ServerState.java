package co.galtefen.stub;

import java.util.ArrayList;
import java.util.Arrays;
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

    /** The texts of a chat's messages, oldest first. */
    public static List<String> messages(long group) {
        Api api = BackendStub.start().mApi;
        List<String> out = new ArrayList<>();
        synchronized (api) {
            for (Api.Msg m : api.mMessages) if (m.group == group) out.add(m.text);
        }
        return out;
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
}
