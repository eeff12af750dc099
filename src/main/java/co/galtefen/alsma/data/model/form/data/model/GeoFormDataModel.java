/*
 * Holds a location as latitude and longitude, set once by the constructor and then only read
 * through the getters.
 */
package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;

/**
 * A location: {"lat": …, "lon": …}.
 */
public class GeoFormDataModel extends BaseFormDataModel {
    private double lat;
    private double lon;

    public GeoFormDataModel(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
