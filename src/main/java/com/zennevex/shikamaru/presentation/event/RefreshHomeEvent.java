/*
 * Event carrying an optional SkmrSearch.SkmrNearInfoReq for a home refresh; the request stays null
 * unless setSkmrNearInfoReq is called, so a receiver can get null.
 */
package com.zennevex.shikamaru.presentation.event;

import com.zennevex.shikamaru.protobuf.SkmrSearch;

public class RefreshHomeEvent implements EventInterface {

    private SkmrSearch.SkmrNearInfoReq skmrNearInfoReq;

    public SkmrSearch.SkmrNearInfoReq getSkmrNearInfoReq() {
        return skmrNearInfoReq;
    }

    public void setSkmrNearInfoReq(SkmrSearch.SkmrNearInfoReq skmrNearInfoReq) {
        this.skmrNearInfoReq = skmrNearInfoReq;
    }
}
