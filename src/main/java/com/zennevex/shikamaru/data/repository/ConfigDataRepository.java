/*
 * Configuration repository over a disk store and a cloud store, both passed to the constructor and
 * assigned again by field injection. Server sync and version checks go straight to the cloud
 * store, while the current city and location are saved and read only on disk. The seven list
 * getters share one rule: with useCache true they ask disk first and use cloud only if disk
 * returns a null Observable; with false they go straight to cloud. Results are the stores'
 * Observables, with no added scheduling or error handling.
 */
package com.zennevex.shikamaru.data.repository;

import android.content.Context;

import com.zennevex.shikamaru.data.repository.datasource.CloudConfigDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskConfigDataStore;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConfigDataRepository implements ConfigRepository {

    private final Context context;

    /**
     * These fields are package-private and non-final so the members injector can overwrite the
     * values the constructor stored.
     */
    @Inject
    DiskConfigDataStore diskDataStore;
    @Inject
    CloudConfigDataStore cloudDataStore;

    @Inject
    ConfigDataRepository(
            Context context,
            DiskConfigDataStore diskConfigDataStore,
            CloudConfigDataStore cloudConfigDataStore) {
        this.context = context;
        this.diskDataStore = diskConfigDataStore;
        this.cloudDataStore = cloudConfigDataStore;
    }

    /**
     * The initialize flag is passed to the cloud store untouched. This layer adds no retry or
     * caching around the sync.
     */
    @Override
    public Observable<Void> syncWithServer(boolean initliaze) {
        return this.cloudDataStore.syncWithServer(initliaze);
    }

    /**
     * This calls syncWithOperationServer, a differently named method on the cloud store.
     */
    @Override
    public Observable<Void> syncOperationWithServer() {
        return this.cloudDataStore.syncWithOperationServer();
    }

    @Override
    public Observable<List<SkmrConfig.OperationConfig>> getBannerInfos(Boolean useCache) {
        Observable<List<SkmrConfig.OperationConfig>> bannerInfo = null;
        // useCache is a boxed Boolean, so this test unboxes it, and a null argument throws
        // NullPointerException before any store is called. Example: with true and a non-null disk
        // Observable, that Observable is returned even if it emits an empty list; with true and a
        // null disk result, or with false, the cloud call runs.
        if (useCache) {
            bannerInfo = this.diskDataStore.getBannerInfo();
        }
        if (bannerInfo == null) {
            bannerInfo = this.cloudDataStore.getBannerInfos();
        }
        return bannerInfo;
    }

    @Override
    public Observable<List<SkmrConfig.CityInfo>> getCityList(Boolean useCache) {
        Observable<List<SkmrConfig.CityInfo>> cityList = null;
        // The same boxed-Boolean unboxing applies in this and every following list getter, so null
        // is never treated as false.
        if (useCache) {
            cityList = this.diskDataStore.getCityList();
        }
        if (cityList == null) {
            cityList = this.cloudDataStore.getCityList();
        }
        return cityList;
    }

    @Override
    public Observable<List<SkmrConfig.CityConfig>> getCityConfig(Boolean useCache) {
        Observable<List<SkmrConfig.CityConfig>> cityConfig = null;
        if (useCache) {
            cityConfig = this.diskDataStore.getCityConfig();
        }
        if (cityConfig == null) {
            cityConfig = this.cloudDataStore.getCityConfig();
        }
        return cityConfig;
    }

    @Override
    public Observable<List<SkmrConfig.DistrictConfig>> getDistrictConfig(Boolean useCache) {
        Observable<List<SkmrConfig.DistrictConfig>> districtConfig = null;
        if (useCache) {
            districtConfig = this.diskDataStore.getDistrictConfig();
        }
        if (districtConfig == null) {
            districtConfig = this.cloudDataStore.getDistrictConfig();
        }
        return districtConfig;
    }

    @Override
    public Observable<List<SkmrConfig.CommonIntMap>> getDistanceConfig(Boolean useCache) {
        Observable<List<SkmrConfig.CommonIntMap>> distanceConfig = null;
        if (useCache) {
            distanceConfig = this.diskDataStore.getDistanceConfig();
        }
        if (distanceConfig == null) {
            distanceConfig = this.cloudDataStore.getDistanceConfig();
        }
        return distanceConfig;
    }

    @Override
    public Observable<List<SkmrConfig.ChooseConfigInfo>> getSearchFilters(Boolean useCache) {
        Observable<List<SkmrConfig.ChooseConfigInfo>> searchFilters = null;
        if (useCache) {
            searchFilters = this.diskDataStore.getSearchFilters();
        }
        if (searchFilters == null) {
            searchFilters = this.cloudDataStore.getSearchFilters();
        }
        return searchFilters;
    }

    /**
     * Ads use the same OperationConfig element type as banners, but each comes from its own store
     * method on both disk and cloud.
     */
    @Override
    public Observable<List<SkmrConfig.OperationConfig>> getAdInfo(Boolean useCache) {
        Observable<List<SkmrConfig.OperationConfig>> adInfo = null;
        if (useCache) {
            adInfo = this.diskDataStore.getAdInfo();
        }
        if (adInfo == null) {
            adInfo = this.cloudDataStore.getAdInfo();
        }
        return adInfo;
    }

    /**
     * This writes only to disk. The String the returned Observable emits is whatever the disk
     * store produces.
     */
    @Override
    public Observable<String> saveCurrentCity(String currentCity) {
        return this.diskDataStore.saveCurrentCity(currentCity);
    }

    @Override
    public Observable<String> getCurrentCity() {
        return this.diskDataStore.getCurrentCity();
    }

    /**
     * All five values go to the disk store in a single call. getCurrentLoc reads the saved
     * location back from that same store as a String array.
     */
    @Override
    public Observable<String> saveCurrentLoc(String currentPoi, double currentLat, double currentLng, String currentCity, String currentCityName) {
        return this.diskDataStore.saveCurrentLoc(currentPoi, currentLat, currentLng, currentCity, currentCityName);
    }

    @Override
    public Observable<String[]> getCurrentLoc() {
        return this.diskDataStore.getCurrentLoc();
    }

    /**
     * This always asks the cloud store; no cached upgrade info is consulted.
     */
    @Override
    public Observable<SkmrConfig.SkmrUpgradeConfigRsp> checkVersion() {
        return this.cloudDataStore.checkVersion();
    }
}
