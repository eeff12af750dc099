package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.chat.AlsmChatGroup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The edited group, as the first element of "info".
 */
public class ChatGroupEditResponse extends BaseResponse {

    @SerializedName("info")
    private List<AlsmChatGroup> info;

    public List<AlsmChatGroup> getInfo() {
        return info;
    }
}
