/*
 * Pairs a cache flag with a protobuf nearby-info request; SearchRepository.searchNearby takes it.
 */
package com.zennevex.shikamaru.domain.model;

import com.zennevex.shikamaru.protobuf.SkmrSearch;

/**
 * 搜索附近参数
 */
public class SearchNearByParameter {
    public boolean useCache;
    public SkmrSearch.SkmrNearInfoReq req;
}
