/*
 * Carries the coordinates parsed from "lat" and "lon" as floats.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

public class CoordinatesByAddressResponse extends BaseResponse {
    @SerializedName("lat")
    public float lat;

    @SerializedName("lon")
    public float lon;

}
