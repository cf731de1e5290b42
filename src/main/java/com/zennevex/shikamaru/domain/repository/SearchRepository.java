/*
 * Declares the search operations, each returned as an RxJava Observable: autocomplete tips, lists
 * of residential compounds and office buildings, nearby search, house-list search, house detail
 * and history, and search histories. The paged calls take a nextid cursor next to the protobuf
 * request and a city code. Several signatures mirror the parameter beans. getSearchTip takes the
 * same values as SearchTipParameter, getSearchNearList the same as SearchNearListParameter, and
 * getHouseHistory the same as GetHouseHistoryParameter. getSearchUnitHistory takes the user and
 * city codes as ints, while the other calls take the city code as a String.
 */
package com.zennevex.shikamaru.domain.repository;

import com.zennevex.shikamaru.domain.model.SearchNearByParameter;
import com.zennevex.shikamaru.domain.model.SearchNearbyHistory;
import com.zennevex.shikamaru.domain.model.SearchUnitHistoryModel;
import com.zennevex.shikamaru.domain.model.SearchUnitParameter;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import io.reactivex.Observable;

import java.util.List;

public interface SearchRepository {

    /**
     * 获取自动完成提示
     *
     * @param req
     * @param cityCode
     * @return
     */
    Observable<SkmrSearch.SkmrSearchTipListRsp> getSearchTip(SkmrSearch.SkmrSearchTipListReq req, String cityCode);

    /**
     * 获取小区和写字楼列表
     *
     * @param req
     * @param cityCode
     * @param nextid
     * @return
     */
    Observable<SkmrSearch.SkmrNearListRsp> getSearchNearList(SkmrSearch.SkmrNearListReq req, String cityCode, String nextid);

    /**
     * 获取搜索历史记录
     *
     * @param cityCode
     * @return
     */
    Observable<SearchNearbyHistory> getSearchNearbyHistory(String cityCode);

    /**
     * 根据楼盘id来获取
     *
     * @param id
     * @return
     */
    Observable<SkmrSearch.SkmrHouseHistoryRsp> getHouseHistory(String id, String nextid, String type);

    /**
     * 获取房源明细
     *
     * @param id
     * @return
     */
    Observable<SkmrSearch.SkmrHouseInfoRsp> getHouseDetail(String id);


    /**
     * Takes its cache flag and request from a SearchNearByParameter instead of from separate
     * arguments.
     */
    Observable<SkmrSearch.SkmrNearInfoRsp> searchNearby(SearchNearByParameter parameter);

    /**
     * The first argument is a house-list request, despite its name. SearchUnitParameter also
     * carries one, together with the city code, cursor and noHistory flag.
     */
    Observable<SkmrSearch.SkmrHouseListRsp> searchUnit(SkmrSearch.SkmrHouseListReq skmrSearchTipListReq, SearchUnitParameter parameter);

    /**
     * 获取按标题的搜索历史记录
     *
     * @param userId
     * @param cityCode
     * @return
     */
    Observable<List<SearchUnitHistoryModel>> getSearchUnitHistory(int userId, int cityCode);


    /**
     * Returns a raw Observable, so callers get no element type. Like getSearchUnitHistory, it
     * takes the user id as an int.
     */
    Observable clearSearchUnitHistory(int userIdInt);

}
