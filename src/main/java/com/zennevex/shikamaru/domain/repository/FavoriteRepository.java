package com.zennevex.shikamaru.domain.repository;

import com.zennevex.shikamaru.protobuf.SkmrFavorite;
import com.zennevex.shikamaru.protobuf.SkmrMain;

import io.reactivex.Observable;

/**
 * addFavorite and queryFavorite take a type alongside houseId, but cancelFavorite takes houseId
 * alone. getFavoriteList takes its paging cursor apart from the request, matching the fields of
 * GerFavoriteListParameter.
 */
public interface FavoriteRepository {
    /**
     * 获取筛选条件
     * @return
     */
    Observable<SkmrFavorite.SkmrFavoriteFiltersRsp> getFavoriteFilterList();

    /**
     * 获取收藏列表
     *
     * @param req
     * @return
     */
    Observable<SkmrFavorite.SkmrFavoriteListRsp> getFavoriteList(SkmrFavorite.SkmrFavoriteListReq req, String nextId);

    /**
     * 收藏某个房源
     *
     * @param houseId
     * @return
     */
    Observable<SkmrMain.SkmrRsp> addFavorite(String houseId, String type);

    /**
     * 取消收藏
     *
     * @param houseId
     * @return
     */
    Observable<SkmrMain.SkmrRsp> cancelFavorite(String houseId);

    /**
     * 查询房源是否已经被收藏
     *
     * @param houseId
     * @param type
     * @return
     */
    Observable<SkmrFavorite.SkmrFavoriteQueryRsp> queryFavorite(String houseId, String type);

    /**
     * 获取收藏总数
     *
     * @return
     */
    Observable<SkmrFavorite.SkmrFavoriteTotalRsp> getFavoriteCount();
}
