/*
 * Pairs a paging cursor with a protobuf favorite-list request, matching the two arguments of
 * FavoriteRepository.getFavoriteList.
 */
package com.zennevex.shikamaru.domain.model;

import com.zennevex.shikamaru.protobuf.SkmrFavorite;

/**
 * 获取收藏列表参数
 */
public class GerFavoriteListParameter {
    public String nextId;
    public SkmrFavorite.SkmrFavoriteListReq req;
}
