/*
 * Gson reads a chat group from the "group" key beside BaseResponse's fields.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.chat.AlsmChatGroup;

import com.google.gson.annotations.SerializedName;

public class CreateChatGroupResponse extends BaseResponse {

    @SerializedName("group")
    public AlsmChatGroup group;
}
