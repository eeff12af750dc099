/*
 * Maps fields shared by server responses through Gson names; subclasses inherit them, so the id,
 * error and authentication fields can be read on each subclass.
 */
package co.galtefen.alsma.data.response;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("id")
    public String id;

    @SerializedName("user_id")
    public long userId;

    @SerializedName("person_id")
    public long personId;

    @SerializedName("instance_id")
    public String instanceId;

    @SerializedName("error_id")
    public String errorId;

    @Nullable
    @SerializedName("error")
    public String errorMessage;

    @SerializedName("username_exists")
    public boolean hasUser;

    @SerializedName("user_authenticated")
    public boolean isAuthenticated;
}
