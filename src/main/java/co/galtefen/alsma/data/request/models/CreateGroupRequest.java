/*
 * Gson-serialized body for creating a group, carrying a session id, an optional name and the
 * participant ids as strings under the keys session_id, name and participants.
 */
package co.galtefen.alsma.data.request.models;

import com.google.gson.annotations.SerializedName;

public class CreateGroupRequest {

    @SerializedName("session_id")
    final String sessionId;
    @SerializedName("name")
    final String groupName;
    @SerializedName("participants")
    final String[] participants;


    /**
     * Converts numeric ids through longToString and then delegates to the String[] constructor.
     * For example, {7L, 42L} becomes {"7", "42"}.
     */
    public CreateGroupRequest(String sessionId, String groupName, Long[] participantsIds) {
        this(sessionId, groupName, longToString(participantsIds));
    }

    public CreateGroupRequest(String sessionId, String groupName, String[] participantsIds) {
        this.sessionId = sessionId;
        this.groupName = groupName;
        this.participants = participantsIds;
    }

    /**
     * Leaves the group name null, for requests that carry only participants.
     */
    public CreateGroupRequest(String sessionId, String[] participantsIds) {
        this.sessionId = sessionId;
        this.participants = participantsIds;
        groupName = null;
    }

    /**
     * Returns null for a null array. Each element is unboxed by Long.toString, so the elements
     * must be non-null.
     */
    private static String[] longToString(Long[] longs) {
        String[] participantsStrings;
        if (longs == null) {
            participantsStrings = null;
        } else {
            participantsStrings = new String[longs.length];
            for (int i = 0; i < longs.length; i++ ) {
                participantsStrings[i] = Long.toString(longs[i]);
            }
        }
        return participantsStrings;
    }
}
