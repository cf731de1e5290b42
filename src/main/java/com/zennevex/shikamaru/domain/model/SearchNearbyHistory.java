/*
 * Stores the longitude and latitude of the last nearby search as doubles; a new instance reads 0.0
 * for both until the setters are called.
 */
package com.zennevex.shikamaru.domain.model;

/**
 * 上次附近搜索的位置
 */
public class SearchNearbyHistory {

    private double longitude;
    private double latitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
