/*
 * A latitude and longitude pair from JSON, with either value allowed to be missing.
 */
package co.galtefen.alsma.data.model;

public class GeoItem {

    private Double lat;
    private Double lon;

    public GeoItem() {
    }

    public GeoItem(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLatitude() {
        // A missing value reads as 0. isValid is what tells a real 0 apart from an absent one.
        return lat == null ? 0d : lat;
    }

    public double getLongitude() {
        return lon == null ? 0d : lon;
    }

    public boolean isValid() {
        return lat != null && lon != null;
    }
}
