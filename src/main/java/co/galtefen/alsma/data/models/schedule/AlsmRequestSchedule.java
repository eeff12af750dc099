/*
 * Holds the fields of a schedule event request. The lists start empty rather than null. The two
 * getters turn nullable wrapper fields into a string id and a plain boolean.
 */
package co.galtefen.alsma.data.models.schedule;

import java.util.ArrayList;
import java.util.List;

public class AlsmRequestSchedule {
    List<AlsmRequestAlert> alerts = new ArrayList<>();
    List<String> parties = new ArrayList<>();
    String color;
    String end_dt;
    String id;
    String location;
    String name;
    String notes;
    String start_dt;
    String type;
    Long event_id;
    public String session_id;
    Boolean include_sub_events;

    public boolean hasId() {
        return !(id == null);
    }

    public String getId() {
        // Gives event_id as decimal text, so 42 becomes "42", and gives null when it is unset.
        return event_id == null ? null : Long.toString(event_id);
    }

    public boolean getIncludeSubEvents() {
        // A null value counts as false.
        return include_sub_events == null ? false : include_sub_events;
    }
}
