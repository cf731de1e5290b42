/*
 * Favorites repository that forwards every call unchanged to a single cloud data store, with no
 * disk path. The store is passed to the constructor and assigned again by field injection. Adding,
 * cancelling, querying, listing, filter lookup and counting all return the cloud store's
 * Observable, leaving subscription and error handling to the caller.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudFavoriteDataStore;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;
import com.zennevex.shikamaru.protobuf.SkmrFavorite;
import com.zennevex.shikamaru.protobuf.SkmrMain;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FavoriteDataRepository implements FavoriteRepository {
    /**
     * This field is package-private so FavoriteDataRepository_MembersInjector can overwrite it
     * after construction.
     */
    @Inject CloudFavoriteDataStore cloudDataStore;

    @Inject
    FavoriteDataRepository(CloudFavoriteDataStore cloudFavoriteDataStore) {
        this.cloudDataStore = cloudFavoriteDataStore;
    }

    @Override
    public Observable<SkmrMain.SkmrRsp> addFavorite(String itemId, String itemType) {
        return cloudDataStore.addFavorite(itemId, itemType);
    }

    /**
     * Takes only the item ID, whereas addFavorite and queryFavorite also pass an item type.
     */
    @Override
    public Observable<SkmrMain.SkmrRsp> cancelFavorite(String itemId) {
        return cloudDataStore.cancelFavorite(itemId);
    }

    @Override
    public Observable<SkmrFavorite.SkmrFavoriteQueryRsp> queryFavorite(String itemId, String itemType) {
        return cloudDataStore.queryFavorite(itemId, itemType);
    }

    /**
     * The request object and nextId go to the cloud store as separate arguments. This layer
     * neither merges them nor keeps paging state between calls.
     */
    @Override
    public Observable<SkmrFavorite.SkmrFavoriteListRsp> getFavoriteList(SkmrFavorite.SkmrFavoriteListReq skmrFavoriteListReq, String nextId) {
        return cloudDataStore.getFavoriteList(skmrFavoriteListReq, nextId);
    }

    @Override
    public Observable<SkmrFavorite.SkmrFavoriteFiltersRsp> getFavoriteFilterList() {
        return cloudDataStore.getFavoriteFilterList();
    }

    @Override
    public Observable<SkmrFavorite.SkmrFavoriteTotalRsp> getFavoriteCount() {
        return cloudDataStore.getFavoriteCount();
    }
}
