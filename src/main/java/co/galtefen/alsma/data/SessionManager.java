/*
 * Keeps the session id and instance id in a static singleton: they are cached in memory and
 * persisted through Preferences. User and persona ids are only written to Preferences. initialize
 * must run before any other static method, because getInstance returns the field unchecked and an
 * earlier call throws NullPointerException. The constructor loads both cached values from
 * Preferences.
 */
package co.galtefen.alsma.data;

import android.content.Context;
import android.support.annotation.Nullable;

import co.galtefen.alsma.data.utils.Preferences;

public class SessionManager {

    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_INSTANCE_ID = "instance_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_PERSONA_ID = "persona_id";

    private String mSessionId;
    private String mInstanceId;

    private static SessionManager sInstance;

    /**
     * Each call replaces the instance with a fresh one reloaded from Preferences.
     */
    public static void initialize(Context context) {
        sInstance = new SessionManager();
    }

    private static SessionManager getInstance() {
        return sInstance;
    }

    private SessionManager() {
        mSessionId = Preferences.getString(KEY_SESSION_ID);
        mInstanceId = Preferences.getString(KEY_INSTANCE_ID);
    }

    @Nullable
    public static String getSessionId() {
        return getInstance().mSessionId;
    }

    @Nullable
    public static String getInstanceId() {
        return getInstance().mInstanceId;
    }

    /**
     * Writes both the cached field and Preferences, so getSessionId returns the new value now and
     * after the next initialize.
     */
    public static void saveSessionId(String sessionId) {
        getInstance().mSessionId = sessionId;
        Preferences.saveString(KEY_SESSION_ID, sessionId);
    }

    /**
     * Chosen for String arguments. It updates the cache as well, unlike the Object overload below.
     */
    public static void saveInstanceId(String instanceId) {
        getInstance().mInstanceId = instanceId;
        Preferences.saveString(KEY_INSTANCE_ID, instanceId);
    }

    /**
     * Not cached. Nothing in this class reads KEY_USER_ID back.
     */
    public static void saveUserId(long userId) {
        Preferences.saveLong(KEY_USER_ID, userId);
    }

    public static void savePersonaId(long personaId) {
        Preferences.saveLong(KEY_PERSONA_ID, personaId);
    }

    /**
     * Only chosen when the argument's static type is not String. It stores a numeric id as a string in Preferences
     * and leaves the cached mInstanceId untouched. Non-numeric strings are logged and dropped, and
     * other types are ignored.
     */
    public static void saveInstanceId(Object instanceId) {
        if (instanceId instanceof String) {
            try {
                // Parsing and then reformatting normalizes the value. For example, "0042" is
                // stored as "42".
                long id = Long.parseLong((String) instanceId);
                Preferences.saveString(KEY_INSTANCE_ID, String.valueOf(id));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (instanceId instanceof Long) {
            Preferences.saveString(KEY_INSTANCE_ID, String.valueOf(instanceId));
        }
    }
}
