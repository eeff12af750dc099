/*
 * Retrofit interface for the view endpoints: explore, submit, activity submit, view info lookup,
 * menu download and view assembly download. Retrofit maps each method to an HTTP call.
 * @FormUrlEncoded methods send their @Field values as a form body, @Body methods pass a request
 * object to the configured converter, and @Query values are appended to the URL. Results come back
 * as RxJava 1 Observable or Single streams. Methods typed ResponseBody hand the raw payload to the
 * caller to parse, while the others are converted into response models.
 */
package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.request.models.TreeExploreRequest;
import co.galtefen.alsma.data.response.DownloadMenuResponse;
import co.galtefen.alsma.data.response.DownloadViewsAssembleResponse;
import co.galtefen.alsma.data.response.ExploreRawResponse;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.ViewInfoResponse;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

/**
 * Every path begins with '/', so Retrofit resolves it from the host root and ignores any path
 * segment in the base URL.
 */
public interface ViewService {

    @FormUrlEncoded
    @POST("/api/view/explore")
    Observable<ResponseBody> explore(@Field("session_id") String session_id,
                                     @Field("selector_id") Long selectorId);

    /**
     * Paged variant. Passing null for page or limit leaves that key out of the form body instead
     * of sending an empty value.
     */
    @FormUrlEncoded
    @POST("/api/view/explore")
    Observable<ResponseBody> explore(@Field("session_id") String session_id,
                                                         @Field("selector_id") Long selectorId,
                                                         @Field("item_id") Long itemId,
                                                         @Field("page") Integer page,
                                                         @Field("limit") Integer limit);

    /**
     * Same endpoint, but with string ids. The String argument types select this overload, and it
     * sends no paging fields.
     */
    @FormUrlEncoded
    @POST("/api/view/explore")
    Observable<ResponseBody> explore(@Field("session_id") String session_id,
                                     @Field("selector_id") String selectorId,
                                     @Field("item_id") String itemId);


    /**
     * This is the only form-encoded overload that returns a Single. The autocompleteValue
     * parameter is sent under the search_value key.
     */
    @FormUrlEncoded
    @POST("/api/view/explore")
    Single<ResponseBody> explore(@Field("session_id") String session_id,
                                                         @Field("selector_id") Long selectorId,
                                                         @Field("item_id") Long itemId,
                                                         @Field("search_value") String autocompleteValue,
                                                         @Field("page") Integer page,
                                                         @Field("limit") Integer limit);

    /**
     * Despite its name, this returns the unparsed ResponseBody. Only the JSON-body overload below
     * is converted to ExploreRawResponse.
     */
    @FormUrlEncoded
    @POST("/api/view/explore")
    Observable<ResponseBody> exploreWithRawResponse(@Field("session_id") String session_id,
                                                         @Field("selector_id") String selectorId);


    @POST("/api/view/explore")
    Single<ResponseBody> explore(@Body TreeExploreRequest request);

    @POST("/api/view/explore")
    Single<ResponseBody> explore(@Body ExploreRequest request);

    @POST("/api/view/explore")
    Single<ExploreRawResponse> exploreWithRawResponse(@Body ExploreRequest request);

    /**
     * Submit accepts either a hand-built JsonObject or a SubmitRequest. Both go to the same
     * endpoint and are parsed into SubmitResponse.
     */
    @POST("/api/view/submit")
    Observable<SubmitResponse> submit(@Body JsonObject request);

    @POST("/api/view/submit")
    Single<SubmitResponse> submit(@Body SubmitRequest request);

    @POST("/api/view/submit_activity")
    Observable<SubmitResponse> submitActivity(@Body JsonObject request);

    @POST("/api/view/submit_activity")
    Single<SubmitResponse> submitActivity(@Body SubmitActivityRequest request);

    /**
     * This endpoint has two lookups: this one identifies the view by view_id, and the next by
     * view_sn. A null query value is dropped from the URL.
     */
    @GET("/api/view/get_view_info")
    Single<ViewInfoResponse> getViewInfoByViewId(@Query("session_id") String  session_id,
                                                  @Query("view_id") String viewId,
                                                  @Query("language_id") Long languageId);

    @GET("/api/view/get_view_info")
    Single<ViewInfoResponse> getViewInfoBySymbolicNameSingle(@Query("session_id") String session_id,
                                                              @Query("view_sn") String viewSymbolicName,
                                                              @Query("language_id") Long languageId);


    /**
     * The three view identifiers are separate query parameters, and any that is null is omitted. A
     * caller can therefore send view_sn, view_id, prev_menu_item_id or any mix of them.
     */
    @GET("/api/view/download_view_menu")
    Observable<DownloadMenuResponse> downloadViewMenu(@Query("session_id") String sessionId,
                                                        @Query("view_sn") String viewSymbolic,
                                                        @Query("view_id") String viewId,
                                                        @Query("prev_menu_item_id") String prevMenuItemId,
                                                        @Query("language_id") Long languageId);


    @GET("/api/instance/download_views/")
    Observable<DownloadViewsAssembleResponse> downloadViewsAssemble(
            @Query("session_id") String session_id,
            @Query("language_id") Long languageId);

    /**
     * Declared as Void, so Retrofit discards the response body and the stream only reports success
     * or failure.
     */
    @GET("/api/instance/assembly_views_update_completed/")
    Observable<Void> notifySuccessViewsAssembleLoadComplete(@Query("session_id") String session_id);

}
