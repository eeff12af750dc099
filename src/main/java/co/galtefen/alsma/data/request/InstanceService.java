/*
 * Maps instance-level endpoints to Retrofit calls: registering the app instance with platform and
 * language details, fetching instance settings, and fetching terms and conditions for a language.
 * Registration posts form fields without a session. The other two are GET calls with query
 * parameters and return a Single.
 */
package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.TermsAndCondsResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

/**
 * Retrofit interface for executing endpoints connected with the instance
 */
public interface InstanceService {

    /**
     * Every value is a caller-supplied string, and Retrofit drops any null value from the form
     * body.
     */
    @FormUrlEncoded
    @POST("/api/instance/register_instance")
    Observable<BaseResponse> registerInstance(@Field("product_ver_id") String product_ver_id,
                                              @Field("preprod_instance_id") String preprod_instance_id,
                                              @Field("ui_platform") String ui_platform,
                                              @Field("environment") String environment,
                                              @Field("os_name") String os_name,
                                              @Field("system_lang_code") String language);


    @GET("/api/instance/download_settings_update")
    Single<InstancePreferences> getInstancePreferences(@Query("session_id") String sessionId);

    /**
     * language_id is a String here but a Long in LocationService.
     */
    @GET("/api/instance/terms_and_conds")
    Single<TermsAndCondsResponse> getTermsAndConds(@Query("session_id") String sessionId,
                                                   @Query("language_id") String language_id);
}
