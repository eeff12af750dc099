/*
 * Gson-mapped page of chat groups with unread counters; JSON "row_count" lands in limit, and page
 * and pageCount give the position in the paged list.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.chat.AlsmChatGroup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatGroupsResponse extends BaseResponse {
    @SerializedName("groups")
    public List<AlsmChatGroup> chatGroups;

    @SerializedName("unread_cnt")
    public int unreadCnt;

    @SerializedName("unread_invites_cnt")
    public int unreadInvitesCount;

    @SerializedName("page")
    public int page;

    @SerializedName("row_count")
    public int limit;

    @SerializedName("page_count")
    public int pageCount;
}
