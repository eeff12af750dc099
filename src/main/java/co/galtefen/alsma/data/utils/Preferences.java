/*
 * Static access to the app's default SharedPreferences, with objects stored as Gson JSON strings.
 * initialize must run before any other call, because every method goes through the single
 * instance, which is null until then. Writes use apply, so they show in memory at once and reach
 * disk in the background. Missing keys read as null, false or 0 unless a default is passed.
 */
package co.galtefen.alsma.data.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Set;

public class Preferences {
    private static Preferences mInstance;
    private SharedPreferences mPreferences;
    private Context mContext;
    private Gson mGson;

    private Preferences(Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mGson = new Gson();
    }

    public static void initialize(Context context) {
        mInstance = new Preferences(context);
    }

    public static Preferences getInstance() {
        return mInstance;
    }

    /**
     * Strings count only when stored and non-empty, Booleans only when stored as true; any other
     * class gives false.
     */
    public static boolean has(String key, Class clazz) {
        boolean res = false;

        if (clazz == String.class) {
            String value = getInstance().mPreferences.getString(key, null);

            res = value != null && !value.isEmpty();
        } else if (clazz == Boolean.class) {
            res = getInstance().mPreferences.getBoolean(key, false);
        }

        return res;
    }

    /**
     * Gson writes a null object as the text null.
     */
    public static <T> void saveObject(String key, T object) {
        String value = mInstance.mGson.toJson(object);
        saveString(key, value);
    }

    public static <T> T getObject(String key, Class<T> classOfT) {
        String value = getString(key);
        // Null when the key is absent; stored JSON that does not fit the class makes Gson throw.
        return value != null ? mInstance.mGson.fromJson(value, classOfT) : null;
    }

    public static <T> T getObject(String key, Type typeOfT) {
        String value = getString(key);
        return value != null ? mInstance.mGson.fromJson(value, typeOfT) : null;
    }

    public static String getString(String key) {
        return getInstance().mPreferences.getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return getInstance().mPreferences.getString(key, defValue);
    }

    public static Set<String> getStringSet(String key) {
        return getInstance().mPreferences.getStringSet(key, null);
    }

    public static boolean getBoolean(String key) {
        return getInstance().mPreferences.getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getInstance().mPreferences.getBoolean(key, defaultValue);
    }

    public static void saveString(String key, String value) {
        getInstance().mPreferences.edit().putString(key, value).apply();
    }

    public static void removeString(String key) {
        getInstance().mPreferences.edit().remove(key).apply();
    }

    public static void saveStringSet(String key, Set<String> value) {
        getInstance().mPreferences.edit().putStringSet(key, value).apply();
    }

    public static void saveInteger(String key, int i) {
        getInstance().mPreferences.edit().putInt(key, i).apply();
    }

    public static void saveLong(String key, long l) {
        getInstance().mPreferences.edit().putLong(key, l).apply();
    }

    public static int getInteger(String key) {
        return getInstance().mPreferences.getInt(key, 0);
    }

    public static long getLong(String key) {
        return getInstance().mPreferences.getLong(key, 0);
    }

    public static long getLong(String key, long defVal) {
        return getInstance().mPreferences.getLong(key, defVal);
    }

    public static void saveBoolean(String key, Boolean aBoolean) {
        getInstance().mPreferences.edit().putBoolean(key, aBoolean).apply();
    }

    /**
     * Removes the key, the same as removeString.
     */
    public static void clear(String paramKey) {
        getInstance().mPreferences.edit().remove(paramKey).apply();
    }

    public static void saveFromMap(Object... keyValuesPairs) {

        // An odd count throws before anything is written.
        if (keyValuesPairs.length % 2 != 0) {
            throw new RuntimeException("Params must be paired. Last one is ignored");
        }

        SharedPreferences.Editor editor = getInstance().mPreferences.edit();
        for (int i = 0; i + 1 < keyValuesPairs.length; i = i + 2) {

            // Pairs with a null key or value are skipped, as are values that are neither String
            // nor Boolean; keys are cast to String.
            if (keyValuesPairs[i] == null || keyValuesPairs[i + 1] == null) continue;

            if (keyValuesPairs[i + 1] instanceof String) {
                editor.putString((String) keyValuesPairs[i], (String) keyValuesPairs[i + 1]);
            } else if (keyValuesPairs[i + 1] instanceof Boolean) {
                editor.putBoolean((String) keyValuesPairs[i], (Boolean) keyValuesPairs[i + 1]);
            }
        }

        // All accepted pairs are committed together in one apply.
        editor.apply();
    }

    public static void clear() {
        // Removes every key in the default preferences file, not only keys written through this
        // class.
        getInstance().mPreferences.edit().clear().apply();
    }
}
