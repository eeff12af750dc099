/*
 * Lists media kinds; Gson maps the five lowercase names, while VIDEO_SERVICE and UNKNOWN have no
 * lowercase alias.
 */
package co.galtefen.alsma.data.model;

import com.google.gson.annotations.SerializedName;

public enum MediaType {
    @SerializedName("image")    IMAGE,
    @SerializedName("video")    VIDEO,
    @SerializedName("mixed")    MIXED,
    @SerializedName("text")     TEXT,
    @SerializedName("object")   OBJECT,
                                VIDEO_SERVICE,
                                UNKNOWN
}
