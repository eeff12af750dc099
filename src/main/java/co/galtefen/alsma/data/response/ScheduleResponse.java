package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.schedule.AlsmSchedule;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * "schedule" is the item a save returned; "schedules" the items a load returned.
 */
public class ScheduleResponse extends BaseResponse {

    @SerializedName("schedule")
    public AlsmSchedule mSchedule;

    @SerializedName("schedules")
    private List<AlsmSchedule> schedules;

    public List<AlsmSchedule> getSchedules() {
        return schedules;
    }
}
