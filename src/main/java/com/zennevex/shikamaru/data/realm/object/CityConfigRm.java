/*
 * Stores per-city configuration as three binary blobs keyed by city code, one row per city. Realm
 * keeps the bytes as given, and the caller decodes them.
 */
package com.zennevex.shikamaru.data.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CityConfigRm extends RealmObject {

    /**
     * The unique city code means that saving a config for a city already stored, with
     * update-on-insert, replaces its row.
     */
    @PrimaryKey
    private String cityCode;

    /**
     * Each blob column is nullable and stored whole.
     */
    private byte[] basicConfigInfo;
    private byte[] chooseConfigInfo;
    private byte[] sortConfigs;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public byte[] getBasicConfigInfo() {
        return basicConfigInfo;
    }

    public void setBasicConfigInfo(byte[] basicConfigInfo) {
        this.basicConfigInfo = basicConfigInfo;
    }

    public byte[] getChooseConfigInfo() {
        return chooseConfigInfo;
    }

    public void setChooseConfigInfo(byte[] chooseConfigInfo) {
        this.chooseConfigInfo = chooseConfigInfo;
    }

    public byte[] getSortConfigs() {
        return sortConfigs;
    }

    public void setSortConfigs(byte[] sortConfigs) {
        this.sortConfigs = sortConfigs;
    }
}
