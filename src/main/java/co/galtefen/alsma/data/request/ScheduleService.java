/*
 * Maps personal schedule endpoints to Retrofit calls: loading items in a date range, creating,
 * updating and deleting an item, and listing an item's participants. Loading posts form fields,
 * while create, update and delete send JSON bodies. Every call returns an Observable.
 */
package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.models.schedule.AlsmParticipantsResponse;
import co.galtefen.alsma.data.models.schedule.AlsmRequestSchedule;
import co.galtefen.alsma.data.response.ScheduleDelete;
import co.galtefen.alsma.data.response.ScheduleResponse;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ScheduleService {

    /**
     * schedule_from and schedule_to are preformatted strings, and the caller sets their format.
     */
    @FormUrlEncoded
    @POST("/api/user/load_my_schedule")
    Observable<ScheduleResponse> getMySchedule(@Field("session_id") String session_id,
                                          @Field("schedule_from") String schedule_from,
                                          @Field("schedule_to") String schedule_to);

    @POST("/api/user/add_my_schedule_item")
    Observable<ScheduleResponse> createSchedule(@Body AlsmRequestSchedule alsmRequestSchedule);

    @HTTP(method = "PUT", path = "/api/user/update_my_schedule_item", hasBody = true)
    Observable<ScheduleResponse> updateSchedule(@Body AlsmRequestSchedule alsmRequestSchedule);

    @HTTP(method = "DELETE", path = "/api/user/remove_my_schedule_item", hasBody = true)
    Observable<ScheduleResponse> deleteSchedule(@Body ScheduleDelete scheduleDelete);

    @GET("/api/user/get_my_schedule_item_participants")
    Observable<AlsmParticipantsResponse> getParticipants(@Query("session_id") String sessionId, @Query("id") String id);
}
