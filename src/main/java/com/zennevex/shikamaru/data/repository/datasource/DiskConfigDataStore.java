/*
 * Serves configuration and location data from the local RealmManager store as RxJava Observables.
 * The config getters read a stored protobuf blob, the operation config for banners and ads and the
 * global config for city, district, distance and filter data. They parse it into a SkmrMsg at call
 * time and defer only the extraction of one repeated field to subscription time. The location and
 * city methods read and write fields of the shared AppInfo record; the saves write immediately,
 * and the returned Observable re-reads the stored value when subscribed.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.object.AppInfo;
import com.zennevex.shikamaru.data.realm.object.GlobalConfig;
import com.zennevex.shikamaru.data.realm.object.LocalOpecationConfig;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.google.protobuf.InvalidProtocolBufferException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DiskConfigDataStore {
    private final RealmManager realmManager;

    @Inject
    public DiskConfigDataStore(RealmManager realmManager) {
        this.realmManager = realmManager;
    }

    /**
     * Returns null, not an empty Observable, when no operation config is stored or its bytes fail
     * to parse, so callers must null-check before subscribing.
     */
    public Observable<List<SkmrConfig.OperationConfig>> getBannerInfo() {
        Observable<List<SkmrConfig.OperationConfig>> rsp = null;
        LocalOpecationConfig rm= realmManager.getOperationConfig();
        if(rm != null){
            SkmrMain.SkmrMsg msg = null;
            try {
                // Parsing happens now, on the caller's thread, and again on every call, since
                // nothing is cached here.
                msg = SkmrMain.SkmrMsg.parseFrom(rm.getPbConfig());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            if(msg != null){
                // Copied into a final local because msg is reassigned above and the anonymous
                // class below can only capture a final or effectively final variable.
                final SkmrMain.SkmrMsg finalMsg = msg;
                // Each subscriber receives the same list once, followed by completion.
                rsp = Observable.create(new ObservableOnSubscribe<List<SkmrConfig.OperationConfig>>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<SkmrConfig.OperationConfig>> e) throws Exception {
                        e.onNext(finalMsg.getRsp().getOprationConfigRsp().getOperationConfigsList());
                        e.onComplete();
                    }
                });
            }
        }
        return rsp;
    }

    /**
     * Same pattern as getBannerInfo, reading the global config blob instead; each global-config
     * getter parses the whole blob and returns one of its lists.
     */
    public Observable<List<SkmrConfig.CityConfig>> getCityConfig() {
        Observable<List<SkmrConfig.CityConfig>> rsp = null;
        GlobalConfig rm= realmManager.getGlobalConfig();
        if(rm != null){
            SkmrMain.SkmrMsg msg = null;
            try {
                msg = SkmrMain.SkmrMsg.parseFrom(rm.getPbConfig());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            if(msg != null){
                final SkmrMain.SkmrMsg finalMsg = msg;
                rsp = Observable.create(new ObservableOnSubscribe<List<SkmrConfig.CityConfig>>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<SkmrConfig.CityConfig>> e) throws Exception {
                        e.onNext(finalMsg.getRsp().getGlobalConfigRsp().getCityConfigsList());
                        e.onComplete();
                    }
                });
            }
        }
        return rsp;
    }

    /**
     * Returns the cities list of the global config, or null under the same conditions as
     * getBannerInfo.
     */
    public Observable<List<SkmrConfig.CityInfo>> getCityList() {
        Observable<List<SkmrConfig.CityInfo>> rsp = null;
        GlobalConfig rm= realmManager.getGlobalConfig();
        if(rm != null){
            SkmrMain.SkmrMsg msg = null;
            try {
                msg = SkmrMain.SkmrMsg.parseFrom(rm.getPbConfig());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            if(msg != null){
                final SkmrMain.SkmrMsg finalMsg = msg;
                rsp = Observable.create(new ObservableOnSubscribe<List<SkmrConfig.CityInfo>>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<SkmrConfig.CityInfo>> e) throws Exception {
                        e.onNext(finalMsg.getRsp().getGlobalConfigRsp().getCitiesList());
                        e.onComplete();
                    }
                });
            }
        }
        return rsp;
    }

    /**
     * Returns the district configs from the global config, or null when it is missing or
     * unparsable.
     */
    public Observable<List<SkmrConfig.DistrictConfig>> getDistrictConfig() {
        Observable<List<SkmrConfig.DistrictConfig>> rsp = null;
        GlobalConfig rm= realmManager.getGlobalConfig();
        if(rm != null){
            SkmrMain.SkmrMsg msg = null;
            try {
                msg = SkmrMain.SkmrMsg.parseFrom(rm.getPbConfig());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            if(msg != null){
                final SkmrMain.SkmrMsg finalMsg = msg;
                rsp = Observable.create(new ObservableOnSubscribe<List<SkmrConfig.DistrictConfig>>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<SkmrConfig.DistrictConfig>> e) throws Exception {
                        e.onNext(finalMsg.getRsp().getGlobalConfigRsp().getDistrictConfigsList());
                        e.onComplete();
                    }
                });
            }
        }
        return rsp;
    }

    /**
     * Returns the distances list, made of CommonIntMap entries, from the global config.
     */
    public Observable<List<SkmrConfig.CommonIntMap>> getDistanceConfig() {
        Observable<List<SkmrConfig.CommonIntMap>> rsp = null;
        GlobalConfig rm= realmManager.getGlobalConfig();
        if(rm != null){
            SkmrMain.SkmrMsg msg = null;
            try {
                msg = SkmrMain.SkmrMsg.parseFrom(rm.getPbConfig());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            if(msg != null){
                final SkmrMain.SkmrMsg finalMsg = msg;
                rsp = Observable.create(new ObservableOnSubscribe<List<SkmrConfig.CommonIntMap>>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<SkmrConfig.CommonIntMap>> e) throws Exception {
                        e.onNext(finalMsg.getRsp().getGlobalConfigRsp().getDistancesList());
                        e.onComplete();
                    }
                });
            }
        }
        return rsp;
    }

    /**
     * Returns the sort configs of the first city config only, not those of the current city.
     */
    public Observable<List<SkmrConfig.ChooseConfigInfo>> getSearchFilters() {
        Observable<List<SkmrConfig.ChooseConfigInfo>> rsp = null;
        GlobalConfig rm= realmManager.getGlobalConfig();
        if(rm != null){
            SkmrMain.SkmrMsg msg = null;
            try {
                msg = SkmrMain.SkmrMsg.parseFrom(rm.getPbConfig());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            if(msg != null){
                final SkmrMain.SkmrMsg finalMsg = msg;
                rsp = Observable.create(new ObservableOnSubscribe<List<SkmrConfig.ChooseConfigInfo>>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<SkmrConfig.ChooseConfigInfo>> e) throws Exception {
                        // With no city configs stored, the indexed getter throws inside subscribe,
                        // which Observable.create delivers to the subscriber as onError.
                        e.onNext(finalMsg.getRsp().getGlobalConfigRsp().getCityConfigs(0).getSortConfigsList());
                        e.onComplete();
                    }
                });
            }
        }
        return rsp;
    }

    /**
     * Reads the same operation config list as getBannerInfo; both return the full list unfiltered.
     */
    public Observable<List<SkmrConfig.OperationConfig>> getAdInfo() {
        Observable<List<SkmrConfig.OperationConfig>> rsp = null;
        LocalOpecationConfig rm= realmManager.getOperationConfig();
        if(rm != null){
            SkmrMain.SkmrMsg msg = null;
            try {
                msg = SkmrMain.SkmrMsg.parseFrom(rm.getPbConfig());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            if(msg != null){
                final SkmrMain.SkmrMsg finalMsg = msg;
                rsp = Observable.create(new ObservableOnSubscribe<List<SkmrConfig.OperationConfig>>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<SkmrConfig.OperationConfig>> e) throws Exception {
                        e.onNext(finalMsg.getRsp().getOprationConfigRsp().getOperationConfigsList());
                        e.onComplete();
                    }
                });
            }
        }
        return rsp;
    }

    /**
     * Writes the location at call time, before anyone subscribes; the Observable then emits the
     * POI read back from the store.
     */
    public Observable<String> saveCurrentLoc(String poi, double lat, double lng, String adCode, String cityName) {
        AppInfo appInfo = realmManager.getAppInfo();
        appInfo.setCurrentPoi(poi);
        appInfo.setLat(lat);
        appInfo.setLng(lng);
        appInfo.setCurrentCityID(adCode);
        appInfo.setCurrentCityName(cityName);
        // Passes the modified record back to the store after all five fields are set.
        realmManager.setAppInfo(appInfo);
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) throws Exception {
                // Re-read at subscription time, so a later save made before subscribing would be
                // what is emitted.
                e.onNext(realmManager.getAppInfo().getCurrentPoi());
                e.onComplete();
            }
        });
    }

    /**
     * Emits a five-element array in the order POI, latitude, longitude, city id, city name, all
     * read when subscribed.
     */
    public Observable<String[]> getCurrentLoc() {
        return Observable.create(new ObservableOnSubscribe<String[]>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String[]> e) throws Exception {
                // Coordinates become strings by concatenation, so a latitude of 31.23 becomes
                // "31.23" and a latitude of 0 becomes "0.0"; callers must parse them back.
                String[] str = {realmManager.getAppInfo().getCurrentPoi(),
                        realmManager.getAppInfo().getLat()+"",
                        realmManager.getAppInfo().getLng()+"",
                        realmManager.getAppInfo().getCurrentCityID(),
                        realmManager.getAppInfo().getCurrentCityName()};
                e.onNext(str);
                e.onComplete();
            }
        });
    }

    /**
     * Changes only the city id, leaving POI, coordinates and city name as they were; like
     * saveCurrentLoc it writes before subscription.
     */
    public Observable<String> saveCurrentCity(String adCode) {
        AppInfo appInfo = realmManager.getAppInfo();
        appInfo.setCurrentCityID(adCode);
        realmManager.setAppInfo(appInfo);
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) throws Exception {
                e.onNext(realmManager.getAppInfo().getCurrentCityID());
                e.onComplete();
            }
        });
    }

    /**
     * Reads the city id when subscribed, so it reflects the latest save, whether from
     * saveCurrentCity or saveCurrentLoc.
     */
    public Observable<String> getCurrentCity() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) throws Exception {
                e.onNext(realmManager.getAppInfo().getCurrentCityID());
                e.onComplete();
            }
        });
    }
}
