package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.alsma.data.model.IIdentificable;

import com.google.gson.annotations.SerializedName;

/**
 * A checked address: its parts by location level data_name, plus the coordinates it was checked
 * for, which AlsmApi copies in from the request.
 */
public class CheckAndGetAddressResponse implements IIdentificable {

    @SerializedName("data")
    private ExploreItemField data;

    private transient double latitude;
    private transient double longitude;

    public ExploreItemField getData() {
        return data;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Has no identity; both ids are always null.
     */
    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getItemId() {
        return null;
    }
}
