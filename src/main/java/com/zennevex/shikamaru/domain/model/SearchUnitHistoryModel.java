/*
 * Holds one stored search: who ran it, its adCode, a hash string, when it was last updated, a
 * readable address and the search request as raw bytes. Only the address and the request bytes can
 * be read back through getters.
 */
package com.zennevex.shikamaru.domain.model;

/**
 * 一条搜索历史: 序列化的搜索请求及其位置
 */
public class SearchUnitHistoryModel {

    private String userID;
    private String adCode;
    private String md5;
    private long updateTime;
    private String address;
    /**
     * The setter and getter hand over the same array reference, so changing the array a caller got
     * or passed in also changes this model.
     */
    private byte[] pbSkmrUnitListReq;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public byte[] getPbSkmrUnitListReq() {
        return pbSkmrUnitListReq;
    }

    public void setPbSkmrUnitListReq(byte[] pbSkmrUnitListReq) {
        this.pbSkmrUnitListReq = pbSkmrUnitListReq;
    }
}
