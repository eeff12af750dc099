/*
 * Maps authentication and account endpoints to Retrofit calls. Most send form-encoded fields, but
 * setOnlineStatus posts a JSON body built by the caller. createNewSession is the only one keyed by
 * instance_id; every other form call carries a session_id. Paths start with a slash, so Retrofit
 * resolves them from the host root, whatever path the base URL has. resetPassword returns a Single
 * and the rest return Observables.
 */
package co.galtefen.alsma.data.request;

import android.support.annotation.Nullable;

import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.LoginResponse;
import co.galtefen.alsma.data.response.SessionResponse;
import co.galtefen.alsma.data.response.StartSeanceResponse;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Single;

/**
 * Retrofit interface for executing endpoints connected with the authentication
 */
public interface AuthUserService {

    @FormUrlEncoded
    @POST("/api/auth/create_session")
    Observable<SessionResponse> createNewSession(@Field("instance_id") String instance_id);

    @FormUrlEncoded
    @POST("/api/auth/check_username")
    Observable<LoginResponse> createUserExistence(@Field("username") String username,
                                                  @Field("session_id") String session_id);

    @FormUrlEncoded
    @POST("/api/auth/check_community_pwd")
    Observable<BaseResponse> checkCommunityPwd(@Field("session_id") String session_id,
                                               @Field("community_password") @Nullable String community_password);


    /**
     * Field names mix camelCase (firstName, lastName) with snake_case. They must match the server
     * exactly, so they must not be renamed for consistency.
     */
    @FormUrlEncoded
    @POST("/api/auth/signup")
    Observable<BaseResponse> signUp(@Field("session_id") String session_id,
                                    @Field("firstName") String firstName,
                                    @Field("lastName") String lastName,
                                    @Field("email") String email,
                                    @Field("password") String password,
                                    @Field("community_password") String community_password);


    /**
     * client_dt is sent as a preformatted string whose format the caller chooses. seanceEnd uses
     * the same response type.
     */
    @FormUrlEncoded
    @POST("/api/auth/seance_start")
    Observable<StartSeanceResponse> seanceStart(@Field("client_dt") String client_dt,
                                            @Field("session_id") String session_id);



    @FormUrlEncoded
    @POST("/api/auth/seance_end")
    Observable<StartSeanceResponse> seanceEnd(@Field("client_dt") String client_dt,
                                              @Field("session_id") String session_id);



    @FormUrlEncoded
    @POST("/api/auth/authenticateUser")
    Observable<BaseResponse> authenticate(@Field("session_id") String session_id,
                                          @Field("password") String password);

    @FormUrlEncoded
    @POST("/api/auth/join_community")
    Observable<BaseResponse> joinCommunity(@Field("session_id") String session_id,
                                           @Field("community_password") @Nullable String community_password);

    /**
     * device_type and device_token are plain strings chosen by the caller. logout can send the
     * same token, or leave it out of the form when it is null.
     */
    @FormUrlEncoded
    @POST("/api/user/register_device_token")
    Observable<BaseResponse> registerDeviceToken(@Field("session_id") String session_id,
                                                 @Field("device_type") String device_type,
                                                 @Field("device_token") String device_token);

    @FormUrlEncoded
    @POST("/api/auth/resetpassword")
    Single<BaseResponse> resetPassword(@Field("session_id") String session_id,
                                       @Field("email") String email);

    @FormUrlEncoded
    @POST("/api/auth/logout")
    Observable<BaseResponse> logout(@Field("session_id") String session_id,
                                    @Field("device_token") @Nullable String device_token);

    /**
     * This call is not form-encoded: the JsonObject is serialized as the request body, so any
     * session id has to be placed inside it by the caller.
     */
    @POST("/api/user/set_online_status")
    Observable<BaseResponse> setOnlineStatus(@Body JsonObject body);
}
