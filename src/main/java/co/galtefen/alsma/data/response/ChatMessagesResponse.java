package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.chat.AlsmChatMessage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a group's messages, oldest first. A page as long as limit means older ones remain.
 */
public class ChatMessagesResponse extends BaseResponse {

    @SerializedName("messages")
    public List<AlsmChatMessage> chatMessages;

    @SerializedName("limit")
    public int limit;
}
