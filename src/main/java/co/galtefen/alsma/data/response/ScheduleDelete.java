/*
 * Request payload for deleting a schedule item, built only through the create factories.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.SessionManager;

public class ScheduleDelete {
  /**
   * Read from SessionManager at construction, so each instance keeps the session id current when
   * it was created.
   */
  String session_id = SessionManager.getSessionId();
  String id;
  Boolean include_sub_events;

  private ScheduleDelete(String id, boolean include_sub_events) {
    this.id = id;
    this.include_sub_events = include_sub_events;
  }

  /**
   * The Long is unboxed for Long.toString, so a null id throws NullPointerException.
   */
  public static ScheduleDelete create(Long id, boolean include_sub_events) {
    return create(Long.toString(id), include_sub_events);
  }

  public static ScheduleDelete create(String id, boolean include_sub_events) {
    return new ScheduleDelete(id, include_sub_events);
  }

}
