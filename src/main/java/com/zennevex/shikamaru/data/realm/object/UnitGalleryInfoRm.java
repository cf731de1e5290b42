/*
 * Caches a house's picture list as a binary blob keyed by house ID, with setters that return the
 * object for chaining.
 */
package com.zennevex.shikamaru.data.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class UnitGalleryInfoRm extends RealmObject {

    /**
     * Matches the field name below, so queries such as equalTo(ID, id) avoid a raw string.
     * Renaming the field means updating this constant too.
     */
    public static final String ID = "houseId";

    // identity
    @PrimaryKey
    @Index
    private String houseId;

    private byte[] picList;


    public String getHouseId() {
        return houseId;
    }

    /**
     * Returns this so calls chain, as in new UnitGalleryInfoRm().setHouseId(id).setPicList(bytes).
     */
    public UnitGalleryInfoRm setHouseId(String houseId) {
        this.houseId = houseId;
        return this;
    }

    public byte[] getPicList() {
        return picList;
    }

    public UnitGalleryInfoRm setPicList(byte[] picList) {
        this.picList = picList;
        return this;
    }

}
