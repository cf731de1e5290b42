/*
 * Bean pairing a city code with a protobuf search-tip request, the same two values
 * SearchRepository.getSearchTip takes as arguments. Both fields stay null until their setters are
 * called, and the setters do no checking.
 */
package com.zennevex.shikamaru.domain.model;

import com.zennevex.shikamaru.protobuf.SkmrSearch;

public class SearchTipParameter {

    private String cityCode;
    private SkmrSearch.SkmrSearchTipListReq skmrSearchTipListReq;

    public SkmrSearch.SkmrSearchTipListReq getSkmrSearchTipListReq() {
        return skmrSearchTipListReq;
    }

    public void setSkmrSearchTipListReq(SkmrSearch.SkmrSearchTipListReq skmrSearchTipListReq) {
        this.skmrSearchTipListReq = skmrSearchTipListReq;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
