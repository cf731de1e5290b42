/*
 * Reads search-related records through RealmManager and exposes them to callers as RxJava
 * Observables. Every method does its Realm lookup when it is called, not when it is subscribed,
 * and then wraps the captured result in an Observable that emits it once and completes.
 * getHomeNear fetches its record eagerly like the others but decodes the stored bytes only at
 * subscription. Each subscription replays the same captured value rather than reading Realm again.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.object.HomeNearRm;
import com.zennevex.shikamaru.data.realm.object.SearchLocationHistory;
import com.zennevex.shikamaru.data.realm.object.SearchUnitHistory;
import com.zennevex.shikamaru.domain.model.SearchUnitHistoryModel;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * desc: 本地数据管理类
 */
@Singleton
public class DiskSearchDataStore {

    private final RealmManager realmManager;

    @Inject
    public DiskSearchDataStore(RealmManager realmManager) {
        this.realmManager = realmManager;
    }

    /**
     * 获取所有搜索历史记录
     *
     * @param unitType 房源类型
     * @param maxCount 最大条数
     */
    public Observable<List<SearchUnitHistoryModel>> getSearchUnitHistory(int unitType, int maxCount) {
        // RM对象
        List<SearchUnitHistory> searchUnitHistories = realmManager.getSearchUnitHistory(unitType, maxCount);
        // Model对象
        final List<SearchUnitHistoryModel> models = new ArrayList<SearchUnitHistoryModel>(
                searchUnitHistories.size());

        // Copies each Realm record field by field into a SearchUnitHistoryModel. A record whose
        // copy throws is logged and skipped, and the loop goes on, so with five records and a
        // failure on the third, four models are emitted.
        for (int i = 0; i < searchUnitHistories.size(); i++) {
            SearchUnitHistory searchUnitHistory = searchUnitHistories.get(i);
            try {
                SearchUnitHistoryModel model = new SearchUnitHistoryModel();
                model.setPbSkmrUnitListReq(searchUnitHistory.getPbSkmrUnitListReq());
                model.setAddress(searchUnitHistory.getAddress());
                model.setAdCode(searchUnitHistory.getAdCode());
                model.setMd5(searchUnitHistory.getMd5());
                model.setUpdateTime(searchUnitHistory.getUpdateTime());
                model.setUserID(searchUnitHistory.getUserID());

                // 添加
                models.add(model);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // The list is complete before this Observable exists, so subscribers see the history as it
        // was when the method was called, and every subscription emits that same list instance.
        return Observable.create(new ObservableOnSubscribe<List<SearchUnitHistoryModel>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<SearchUnitHistoryModel>> e) throws Exception {
                e.onNext(models);
                e.onComplete();
            }
        });
    }


    /**
     * 清除所有搜索历史记录
     *
     * @param unitType 房源类型
     */
    public Observable clearSearchHistory(int unitType) {
        // The delete runs here, on the calling thread, as soon as the method is called.
        // Subscribing only reports the captured result, and never subscribing does not stop the
        // delete.
        final boolean isDeleteSuccess = realmManager.clearSearchUnitHistory(unitType);
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(isDeleteSuccess);
                e.onComplete();
            }
        });
    }


    /**
     * 通过行政编号获取区域查询历史
     *
     * @param adCode 行政编号
     */
    public Observable<SearchLocationHistory> getSearchLocationHistory(String adCode) {
        // Looked up when the method is called and emitted unchanged to each subscriber, without
        // being copied into a model as getSearchUnitHistory does.
        final SearchLocationHistory locationModel = realmManager.getSearchLocationHistory(adCode);
        return Observable.create(new ObservableOnSubscribe<SearchLocationHistory>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<SearchLocationHistory> e) throws Exception {
                e.onNext(locationModel);
                e.onComplete();
            }
        });
    }


    /**
     * 获取首页附近信息
     */
    public Observable<SkmrSearch.SkmrNearInfoRsp> getHomeNear() {
        final HomeNearRm homeNearRm = realmManager.getHomeNear();
        return Observable.create(new ObservableOnSubscribe<SkmrSearch.SkmrNearInfoRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<SkmrSearch.SkmrNearInfoRsp> e) throws Exception {
                // Parsing runs on each subscription, so the stored bytes are decoded again every
                // time. A parse failure thrown here reaches the subscriber as onError, because
                // Observable.create forwards exceptions thrown from subscribe.
                SkmrSearch.SkmrNearInfoRsp skmrNearInfoRsp = SkmrSearch.SkmrNearInfoRsp.parseFrom(homeNearRm.getHomeByte());
                e.onNext(skmrNearInfoRsp);
                e.onComplete();
            }
        });
    }

}
