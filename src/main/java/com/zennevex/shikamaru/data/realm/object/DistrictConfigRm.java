/*
 * Keeps area and subway data for a city as two binary blobs tagged with its city code.
 */
package com.zennevex.shikamaru.data.realm.object;

import io.realm.RealmObject;

public class DistrictConfigRm extends RealmObject {

    /**
     * There is no primary key, so several rows may share one city code and a query on it can
     * return more than one.
     */
    private String cityCode;
    private byte[] areas;
    private byte[] subways;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public byte[] getAreas() {
        return areas;
    }

    public void setAreas(byte[] areas) {
        this.areas = areas;
    }

    public byte[] getSubways() {
        return subways;
    }

    public void setSubways(byte[] subways) {
        this.subways = subways;
    }
}
