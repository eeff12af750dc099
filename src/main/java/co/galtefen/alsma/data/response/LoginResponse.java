package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to check_username: hasUser ("username_exists") and, for a known user, the email and name.
 */
public class LoginResponse extends BaseResponse {

    @SerializedName("email")
    public String userEmail;

    @SerializedName("name")
    public String userName;
}
