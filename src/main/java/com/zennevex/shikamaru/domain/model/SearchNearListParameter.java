/*
 * Bean carrying a city code, a paging cursor and a protobuf near-list request, the same three
 * values SearchRepository.getSearchNearList takes as separate arguments. Each field starts null.
 * The setters only assign, with no checks, so a caller must set all three before the values are
 * passed on.
 */
package com.zennevex.shikamaru.domain.model;

import com.zennevex.shikamaru.protobuf.SkmrSearch;

/**
 * 按小区、写字楼搜索的
 */
public class SearchNearListParameter {
    private String cityCode;
    private String nextid;
    private SkmrSearch.SkmrNearListReq skmrNearListReq;

    public SkmrSearch.SkmrNearListReq getSkmrNearListReq() {
        return skmrNearListReq;
    }

    public void setSkmrNearListReq(SkmrSearch.SkmrNearListReq skmrNearListReq) {
        this.skmrNearListReq = skmrNearListReq;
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
}
