/*
 * Describes one action attached to an item, as read from JSON by Gson: a type name plus optional
 * parameters. The name alone decides equality and hashing. It also yields a derived text key that
 * is built on first request and cached until the name changes. Whether the action needs sign-in is
 * taken from the parameters, and the answer is no when there are none.
 */
package co.galtefen.alsma.data.models.view;

import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.IAuthenticable;

import com.google.gson.annotations.SerializedName;

import io.realm.annotations.Ignore;

import java.util.Locale;

public class AlsmaActivity implements IAuthenticable {

    public final static String ACTIVITY_PHONE = "phone";

    public final static String ACTIVITY_DETAILS = "details";
    public final static String ACTIVITY_CHAT = "chat";
    public final static String ACTIVITY_CHAT_GROUP = "chat_group";
    public final static String APP_MODE = "app_mode";
    public final static String ACTIVITY_SCHEDULE = "schedulable";
    public final static String RELOAD = "reload";

    public final static String OPEN_EXPLORE = "explore";
    public static final String OPEN_AGENDA = "events";
    public static final String LONG_CLICK = "long_click";
    public static final String ACTIVITY_UNBLOCK = "activity_unblock";

    /**
     * Format for the symbolic name; the activity name fills the single placeholder.
     */
    private static final String SYMBOLIC_NAME_CONCAT = "%s_activitytext";

    @SerializedName("name")
    String mName;

    @SerializedName("params")
    AlsmaActivityParams mParams;

    @Ignore
    private String __symbolicName;

    public AlsmaActivity() {
    }

    public AlsmaActivity(@Nullable String name, @Nullable AlsmaActivityParams params) {
        mName = name;
        mParams = params;
    }

    public String getIconSn() {
        return mParams == null
               ? null
               : mParams.getIconSn();
    }

    public String getTypeName() {
        return mName;
    }

    /**
     * Built lazily with Locale.US, so the result does not depend on the device locale: name "chat"
     * gives "chat_activitytext", and a null name gives "null_activitytext".
     */
    public String getSymbolicName() {
        if (__symbolicName == null) __symbolicName = String.format(Locale.US, SYMBOLIC_NAME_CONCAT, mName);
        return __symbolicName;
    }

    public AlsmaActivityParams getParams() {
        return mParams;
    }

    public void setName(String name) {
        mName = name;
        // Clears the cached symbolic name so that the next getSymbolicName call rebuilds it from
        // the new name instead of returning the old one.
        __symbolicName = null;
    }

    public void setParams(AlsmaActivityParams params) {
        mParams = params;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AlsmaActivity that = (AlsmaActivity) o;

        // Params are not compared: two activities with the same name are equal whatever their
        // parameters, which keeps equals consistent with hashCode.
        return mName != null
               ? mName.equals(that.mName)
               : that.mName == null;
    }

    @Override
    public int hashCode() {
        return mName != null ? mName.hashCode() : 0;
    }

    @Override
    public boolean needAuth() {
        // Missing params count as no authentication needed.
        return mParams != null && mParams.isNeedAuth();
    }
}
