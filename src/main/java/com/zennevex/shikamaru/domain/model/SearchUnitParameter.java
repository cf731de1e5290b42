/*
 * Bean for a house-list search that holds a city code, a paging cursor, a protobuf house-list
 * request and a noHistory flag. The flag is a primitive, so it is false unless setNoHistory(true)
 * is called. SearchRepository.searchUnit takes a house-list request as its own argument next to
 * this object, which also holds one. The setters only assign.
 */
package com.zennevex.shikamaru.domain.model;

import com.zennevex.shikamaru.protobuf.SkmrSearch;

/**
 * 搜索房源接口
 */
public class SearchUnitParameter {
    private String cityCode;
    private String nextid;
    private SkmrSearch.SkmrHouseListReq skmrHouseListReq;
    private boolean noHistory;

    public SkmrSearch.SkmrHouseListReq getSkmrHouseListReq() {
        return skmrHouseListReq;
    }

    public void setSkmrHouseListReq(SkmrSearch.SkmrHouseListReq skmrHouseListReq) {
        this.skmrHouseListReq = skmrHouseListReq;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getNextid() {
        return nextid;
    }

    public void setNextid(String nextid) {
        this.nextid = nextid;
    }

    public boolean isNoHistory() {
        return noHistory;
    }

    public void setNoHistory(boolean noHistory) {
        this.noHistory = noHistory;
    }
}
