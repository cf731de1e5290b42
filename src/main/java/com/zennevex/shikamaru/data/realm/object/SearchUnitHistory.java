/*
 * Records one unit search per row, holding the user, an area code, an address, a unit type, the
 * request bytes, an md5 string and an update time. The indexed time makes sorting or filtering
 * history by recency cheap. The other fields are plain columns with no uniqueness rule.
 */
package com.zennevex.shikamaru.data.realm.object;

import io.realm.RealmObject;
import io.realm.annotations.Index;

public class SearchUnitHistory extends RealmObject {
    private String userID;
    private String adCode;
    private String md5;


    /**
     * The index speeds Realm queries and sorts on this column. As a primitive long, an unset time
     * reads as 0 and sorts before any real time in ascending order.
     */
    @Index
    private long updateTime;
    private String address;
    private int unitType;
    /**
     * Nullable binary column stored as given and not parsed by this class.
     */
    private byte[] pbSkmrUnitListReq;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public byte[] getPbSkmrUnitListReq() {
        return pbSkmrUnitListReq;
    }

    public void setPbSkmrUnitListReq(byte[] pbSkmrUnitListReq) {
        this.pbSkmrUnitListReq = pbSkmrUnitListReq;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
