package com.zennevex.shikamaru.domain.repository;

import com.zennevex.shikamaru.protobuf.SkmrConfig;

import io.reactivex.Observable;

import java.util.List;

/**
 * 数据仓库接口
 */
public interface ConfigRepository {
    /**
     * 同步配置
     */
    Observable<Void> syncWithServer(boolean useCache);

    /**
     * 同步运营数据接口
     */
    Observable<Void> syncOperationWithServer();

    /**
     * 获取当前城市地址
     *
     * @return
     */
    Observable<String> getCurrentCity();

    /**
     * 检查apk是否需要升级
     *
     * @return
     */
    Observable<SkmrConfig.SkmrUpgradeConfigRsp> checkVersion();

    /**
     * 拿location的缓存
     */
    Observable<String[]> getCurrentLoc();


    /**
     * 下载搜索筛选条件
     */
    Observable<List<SkmrConfig.ChooseConfigInfo>> getSearchFilters(Boolean useCache);

    /**
     * 下载城市列表
     */
    Observable<List<SkmrConfig.CityInfo>> getCityList(Boolean useCache);

    /**
     * 下载运行配置
     */
    Observable<List<SkmrConfig.CityConfig>> getCityConfig(Boolean useCache);

    /**
     * 下载地铁距离配置
     */
    Observable<List<SkmrConfig.CommonIntMap>> getDistanceConfig(Boolean useCache);

    /**
     * 下载行政区域配置
     */
    Observable<List<SkmrConfig.DistrictConfig>> getDistrictConfig(Boolean useCache);

    /**
     * 下载首页轮播配置
     */
    Observable<List<SkmrConfig.OperationConfig>> getBannerInfos(Boolean useCache);

    /**
     * 下载附近列表广告配置
     */
    Observable<List<SkmrConfig.OperationConfig>> getAdInfo(Boolean useCache);


    /**
     * 保存切换后的城市
     *
     * @return
     */
    Observable<String> saveCurrentCity(String cityCode);

    /**
     * 保存当前定位
     *
     * @param cityCode
     * @param lng
     * @param lat
     * @param city
     * @param address
     * @return
     */
    Observable<String> saveCurrentLoc(String cityCode, double lng, double lat, String city, String address);
}
