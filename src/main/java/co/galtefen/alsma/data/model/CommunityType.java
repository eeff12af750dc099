/*
 * Access types for a community, read from JSON through their serialized names.
 */
package co.galtefen.alsma.data.model;

import com.google.gson.annotations.SerializedName;

public enum CommunityType {

    @SerializedName("open") OPEN,

    @SerializedName("close") CLOSE,

    @SerializedName("password") PASSWORD;


    /**
     * Matches the constant name ignoring case, so "Open" gives OPEN. Returns null for unknown
     * values and for null input.
     */
    public static CommunityType get(String accountType) {
        for (CommunityType info : values()) {
            if (info.name().equalsIgnoreCase(accountType)) {
                return info;
            }
        }
        return null;
    }
}
