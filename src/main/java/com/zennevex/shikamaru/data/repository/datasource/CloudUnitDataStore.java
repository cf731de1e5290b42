/*
 * Fetches a unit's picture list through the API client and stores a copy of each reply in the
 * Realm store, under the unit's id, before passing it on. Unlike the search and subscription
 * stores, this constructor does not set authorization on the client. Only the id is sent, with no
 * request envelope built here.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.object.UnitGalleryInfoRm;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrMsg;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrHousePicListRsp;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudUnitDataStore {

    private final PBApi api;
    private final RealmManager realmManager;

    @Inject
    public CloudUnitDataStore(PBApi api, RealmManager realmManager) {
        this.api = api;
        this.realmManager = realmManager;
    }

    /**
     * id is final so the mapping function can tag the cached entry with it.
     */
    public Observable<SkmrHousePicListRsp> getUnitGalleryInfo(final String id) {

        return this.api.getUnitGalleryInfo(id).map(new Function<SkmrMsg, SkmrHousePicListRsp>() {
            @Override
            public SkmrHousePicListRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                SkmrHousePicListRsp housePicListRsp = skmrMsg.getRsp().getHousePicListRsp();

                UnitGalleryInfoRm rm = new UnitGalleryInfoRm();
                // The setters chain, so one expression records the house id and the serialized
                // picture list.
                rm.setHouseId(id)
                        .setPicList(housePicListRsp.toByteArray());
                // This write is not guarded, so a storage exception inside the mapping function
                // reaches the subscriber as an error instead of the reply.
                realmManager.addUnitGalleryInfo(rm);

                return housePicListRsp;
            }
        });
    }

}
