/*
 * Records a searched location as a Realm row, holding the user and city it belongs to plus its
 * latitude and longitude.
 */
package com.zennevex.shikamaru.data.realm.object;

import io.realm.RealmObject;

public class SearchLocationHistory extends RealmObject {

    /**
     * There is no primary key or index, so repeat searches of the same spot are stored as separate
     * rows unless callers check first.
     */
    private String userID;
    private String cityID;
    /**
     * Primitive doubles default to 0.0 and can never be null.
     */
    private double latitude;
    private double longitude;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
