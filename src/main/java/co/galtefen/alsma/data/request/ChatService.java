/*
 * Maps chat endpoints to Retrofit calls: querying, sending, editing and deleting messages,
 * managing groups, blocking contacts and handling invitations. The form-field calls return
 * Observables of typed responses. Many others send their parameters in the URL query string or a
 * JSON body and return Single<Void>, so callers learn only success or failure. Paths are used
 * exactly as written, including trailing slashes, and start at the host root.
 */
package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.request.models.CreateGroupRequest;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.ChatGroupEditResponse;
import co.galtefen.alsma.data.response.ChatGroupsResponse;
import co.galtefen.alsma.data.response.ChatMessagesResponse;
import co.galtefen.alsma.data.response.CreateChatGroupResponse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

/**
 * Retrofit interface for executing endpoints connected with the chat
 */
public interface ChatService {
        /**
         * last_message_id and limit select a page of messages. Retrofit leaves any null argument
         * out of the form.
         */
        @FormUrlEncoded
        @POST("/api/chat/get_messages")
        Observable<ChatMessagesResponse> getMessages(@Field("session_id") String session_id,
                                                     @Field("group_id") Long group_id,
                                                     @Field("search") String search,
                                                     @Field("last_message_id") String last_message_id,
                                                     @Field("limit") Integer limit);

    /**
     * Paged by page and limit, not by a message id. group_id is a String here, while getMessages
     * takes a Long.
     */
    @FormUrlEncoded
    @POST("/api/chat/get_groups")
    Observable<ChatGroupsResponse> getGroups(@Field("session_id") String session_id,
                                             @Field("group_id") String group_id,
                                             @Field("search_value") String search,
                                             @Field("page") Integer page,
                                             @Field("limit") Integer limit,
                                             @Field("not_auth") Integer not_auth);

    /**
     * Both overloads hit the same send_message path with different fields. This one targets a
     * numeric group or person id and can attach a file_id. The other uses a string group_id plus a
     * client dt and a guid.
     */
    @FormUrlEncoded
    @POST("/api/chat/send_message")
    Observable<BaseResponse> sendMessage(@Field("session_id") String session_id,
                                         @Field("group_id") Long group_id,
                                         @Field("to_person_id") Long to_person_id,
                                         @Field("file_id") Long file_id,
                                         @Field("msg") String message);

    @FormUrlEncoded
    @POST("/api/chat/send_message")
    Observable<BaseResponse> sendMessage(@Field("session_id") String session_id,
                                         @Field("group_id") String group_id,
                                         @Field("msg") String msg,
                                         @Field("dt") String dt,
                                         @Field("guid") String guid);

    @PUT("/api/chat/edit_group")
    Observable<ChatGroupEditResponse> editGroup(@Body JsonObject request);

    /**
     * createGroup and createAlsmChatGroup send the same request to the same path. They differ only
     * in how the response is parsed: as a CreateChatGroupResponse or as an AlsmChatGroup.
     */
    @POST("/api/chat/create_group")
    Observable<CreateChatGroupResponse> createGroup(@Body CreateGroupRequest createGroup);

    @POST("/api/chat/create_group")
    Observable<AlsmChatGroup> createAlsmChatGroup(@Body CreateGroupRequest createGroup);

    @FormUrlEncoded
    @POST("/api/chat/delete_group")
    Observable<BaseResponse> deleteGroup(@Field("session_id") String session_id,
                                         @Field("group_id") Long group_id);

    @POST("/api/chat/mark_as_read")
    Observable<BaseResponse> readMessages(@Body JsonObject body);

    /**
     * These Query-only POSTs send no body; session_id and person_id travel in the URL.
     */
    @POST("/api/chat/unblock_contact")
    Single<Void> unblockContact(@Query("session_id") String sessionId, @Query("person_id") String personId);

    @POST("/api/chat/delete_contact")
    Single<Void> deleteContact(@Query("session_id") String sessionId, @Query("person_id") String personId);

    @POST("/api/chat/accept_invite/")
    Single<Void> acceptInvite(@Query("session_id") String sessionId, @Query("group_id") Long groupId,
                                                 @Query("person_id") String personId);

    @POST("/api/chat/block_invite/")
    Single<Void> blockInvite(@Query("session_id") String sessionId, @Query("group_id") Long groupId,
                             @Query("person_id") String personId);

    /**
     * The ids are primitive longs, so both are always sent. The boxed Long ids elsewhere may be
     * null and are then dropped from the request.
     */
    @DELETE("/api/chat/delete_message/")
    Single<Void> removeMessage(@Query("session_id") String sessionId,
                                                     @Query("group_id") long groupId, @Query("id") long id);

    @POST("/api/chat/delete_invite/")
    Single<Void> deleteInvite(@Query("session_id") String sessionId, @Query("group_id") Long groupId);

    @POST("/api/chat/block_contact")
    Single<Void> blockContact(@Query("session_id") String sessionId, @Query("person_id") String personId);

    @PUT("/api/chat/update_message/")
    Single<Void> updateMessage(@Body JsonElement jo);

    /**
     * Returns Single<Object>, so the caller has to inspect the shape of the reply itself.
     */
    @POST("/api/chat/remove_group_participants/")
    Single<Object> removeParticipants(@Body JsonElement object);
}
