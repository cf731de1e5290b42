package com.zennevex.shikamaru.presentation.model;

/**
 * A point on the map chosen by the user or taken from a nearby answer.
 */
public class LocationModel {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
