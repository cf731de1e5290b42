/*
 * Serves search data to the domain layer by routing each call to one of two injected stores. Tips,
 * unit searches, nearby lists, house history and house detail go to the cloud store. Reading and
 * clearing unit history go to the disk store, and nearby location history is read from disk and
 * converted to the domain model. Only the nearby search chooses between the two stores, trying the
 * disk copy first when the caller asks for the cache.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.realm.object.SearchLocationHistory;
import com.zennevex.shikamaru.data.repository.datasource.CloudSearchDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskSearchDataStore;
import com.zennevex.shikamaru.domain.model.SearchNearByParameter;
import com.zennevex.shikamaru.domain.model.SearchNearbyHistory;
import com.zennevex.shikamaru.domain.model.SearchUnitHistoryModel;
import com.zennevex.shikamaru.domain.model.SearchUnitParameter;
import com.zennevex.shikamaru.domain.repository.SearchRepository;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 *
 * Repository 在本地和网络层次间追加了一层抽象, 是基于缓存策略的。当中其实是有一些缓存策略的。
 *
 */

@Singleton
public class SearchDataRepository implements SearchRepository {
    /**
     * Package-visible and annotated so the members injector can assign this field again after the
     * constructor has already set it.
     */
    @Inject
    DiskSearchDataStore diskDataStore;

    @Inject
    CloudSearchDataStore cloudDataStore;

    @Inject
    SearchDataRepository(DiskSearchDataStore diskDataStore, CloudSearchDataStore cloudDataStore) {
        this.diskDataStore = diskDataStore;
        this.cloudDataStore = cloudDataStore;
    }

    @Override
    public Observable<SkmrSearch.SkmrSearchTipListRsp> getSearchTip(SkmrSearch.SkmrSearchTipListReq req, String cityCode) {
        return cloudDataStore.getSearchTip(req, cityCode);
    }

    @Override
    public Observable<SkmrSearch.SkmrHouseListRsp> searchUnit(SkmrSearch.SkmrHouseListReq req, SearchUnitParameter parameter) {
        return cloudDataStore.searchUnit(req, parameter);
    }

    @Override
    public Observable<List<SearchUnitHistoryModel>> getSearchUnitHistory(int unitType, int maxCount) {
        return diskDataStore.getSearchUnitHistory(unitType, maxCount);
    }

    /**
     * Returns a raw Observable, so callers get no element type; the type code is passed to the
     * disk store's clearSearchHistory unchanged.
     */
    @Override
    public Observable clearSearchUnitHistory(int type) {
        return diskDataStore.clearSearchHistory(type);
    }

    @Override
    public Observable<SkmrSearch.SkmrNearInfoRsp> searchNearby(SearchNearByParameter parameter) {
        // Starts as null so that one check picks the cloud request in two cases: when useCache is
        // false, and when useCache is true but getHomeNear hands back null. For example, useCache
        // true with a null from disk still ends with cloudDataStore.searchNearby(parameter.req).
        Observable<SkmrSearch.SkmrNearInfoRsp> info = null;
        if (parameter.useCache) {
            info = diskDataStore.getHomeNear();
        }

        if (info == null) {
            info = cloudDataStore.searchNearby(parameter.req);
        }

        return info;
    }

    @Override
    public Observable<SearchNearbyHistory> getSearchNearbyHistory(String adCode) {
        // Only longitude and latitude are copied into the new SearchNearbyHistory; any other field
        // keeps its default value.
        return diskDataStore.getSearchLocationHistory(adCode)
                .map(new Function<SearchLocationHistory, SearchNearbyHistory>() {
                    @Override
                    public SearchNearbyHistory apply(@NonNull SearchLocationHistory searchLocationHistory) throws Exception {
                        SearchNearbyHistory searchNearbyHistory = new SearchNearbyHistory();
                        searchNearbyHistory.setLongitude(searchLocationHistory.getLongitude());
                        searchNearbyHistory.setLatitude(searchLocationHistory.getLatitude());
                        return searchNearbyHistory;
                    }
                });
    }

    @Override
    public Observable<SkmrSearch.SkmrNearListRsp> getSearchNearList(SkmrSearch.SkmrNearListReq req, String cityCode, String nextid) {
        return cloudDataStore.searchNearbyList(req, cityCode, nextid);
    }

    @Override
    public Observable<SkmrSearch.SkmrHouseHistoryRsp> getHouseHistory(String id, String type, String nextid) {
        return cloudDataStore.getHouseHistory(id, type, nextid);
    }

    @Override
    public Observable<SkmrSearch.SkmrHouseInfoRsp> getHouseDetail(String id) {
        return cloudDataStore.getHouseDetail(id);
    }
}
