/*
 * Reads the cached picture list for one unit from Realm and decodes it, at call time, into a
 * SkmrHousePicListRsp wrapped in a single-item Observable.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.object.UnitGalleryInfoRm;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.google.protobuf.InvalidProtocolBufferException;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * desc: 本地房源详情数据管理类
 */
@Singleton
public class DiskUnitDataStore {

    private final RealmManager realmManager;

    @Inject
    public DiskUnitDataStore(RealmManager realmManager) {
        this.realmManager = realmManager;
    }

    /**
     * 获取本地缓存的房源图片列表，没有缓存时返回null
     *
     * @param unitId 房源ID
     */
    public Observable<SkmrSearch.SkmrHousePicListRsp> getUnitGalleryInfo(String unitId) {
        SkmrSearch.SkmrHousePicListRsp skmrHousePicListRsp = null;
        try {
            UnitGalleryInfoRm unitGalleryInfoRm = realmManager.getUnitGalleryInfo(unitId);
            if (null != unitGalleryInfoRm) {
                skmrHousePicListRsp = SkmrSearch.SkmrHousePicListRsp.parseFrom(unitGalleryInfoRm.getPicList());
            }
        } catch (InvalidProtocolBufferException exception) {
            exception.printStackTrace();
        }

        // Callers must null-check the returned reference itself, not just its emissions. A missing
        // record and bytes that fail to parse both give null here rather than an Observable.
        return skmrHousePicListRsp != null ? Observable.just(skmrHousePicListRsp) : null;
    }
}
