/*
 * Drives the home search screen. It asks LocationManager for a position, decides which city code
 * to query, loads nearby houses and that city's banners, and pushes the results to a
 * HomeSearchView. onLocationSuccess stores the located city in SearchUtils and calls
 * cityStatusJudge, which branches on the "appFirstLaunch" preference; both location callbacks then
 * clear that flag. The chosen city is kept in shared preferences under
 * "lastSelectCityCode"/"lastSelectCityName" and through the SaveCurrentCity use case. setView must
 * run before any callback reaches the view, and destroy nulls the view and disposes every use
 * case.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.zennevex.shikamaru.domain.interactor.AddFavorite;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetBannerInfos;
import com.zennevex.shikamaru.domain.interactor.GetCityList;
import com.zennevex.shikamaru.domain.interactor.GetSearchNearbyHistory;
import com.zennevex.shikamaru.domain.interactor.SaveCurrentCity;
import com.zennevex.shikamaru.domain.interactor.SaveCurrentLoc;
import com.zennevex.shikamaru.domain.interactor.SearchNearby;
import com.zennevex.shikamaru.domain.model.FavoriteParameter;
import com.zennevex.shikamaru.domain.model.SearchNearByParameter;
import com.zennevex.shikamaru.domain.model.SearchNearbyHistory;
import com.zennevex.shikamaru.presentation.manager.LocationManager;
import com.zennevex.shikamaru.presentation.manager.PermissionManager;
import com.zennevex.shikamaru.presentation.mapper.HomeBannerModelMapper;
import com.zennevex.shikamaru.presentation.model.HomeBannerModel;
import com.zennevex.shikamaru.presentation.model.LocationModel;
import com.zennevex.shikamaru.presentation.utils.DownloadFileUtils;
import com.zennevex.shikamaru.presentation.utils.SPUtils;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.view.HomeSearchView;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;

/**
 * 首页的p层，获取搜索页面附近房源和，Banner
 */
public class HomeSearchPresenter implements Presenter , LocationManager.GDLocationListener{

    private GetBannerInfos getBannerInfos;
    private GetCityList getCityList;
    private GetSearchNearbyHistory getSearchNearbyHistory;
    private SaveCurrentCity saveCurrentCity;
    private SaveCurrentLoc saveCurrentLoc;

    private HomeBannerModelMapper homeBannerModelMapper;
    private HomeSearchView homeSearchView;
    private SearchNearby searchNearby;
    private Context activity;

    /**
     * Only gates showLoadingView; nothing in this class sets it except setFirstIn.
     */
    private boolean firstIn;

    /**
     * Null until onCitySelect runs; SaveCityObserver reads it when the city save completes.
     */
    private SkmrConfig.CityInfo currentCityInfo;

    /**
     * Stores the injected use cases and context; the favorite use case goes to the field declared
     * further down.
     */
    @Inject
    HomeSearchPresenter(GetBannerInfos getBannerInfos , GetCityList getCityList ,
                        HomeBannerModelMapper homeBannerModelMapper , SearchNearby searchNearby ,
                        Context activity, GetSearchNearbyHistory getSearchNearbyHistory,
                        SaveCurrentCity saveCurrentCity, SaveCurrentLoc saveCurrentLoc,
                        AddFavorite addFavorite) {
        this.getBannerInfos = getBannerInfos;
        this.getCityList = getCityList;
        this.getSearchNearbyHistory = getSearchNearbyHistory;
        this.saveCurrentCity = saveCurrentCity;
        this.saveCurrentLoc = saveCurrentLoc;
        this.homeBannerModelMapper = homeBannerModelMapper;
        this.searchNearby = searchNearby;
        this.activity = activity;
        this.addFavorite = addFavorite;
    }


    public void setView(HomeSearchView view) {
        homeSearchView = view;
    }


    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

    /**
     * Clears the view and disposes the banner, city list, location-save, history, nearby,
     * city-save and favorite use cases.
     */
    @Override
    public void destroy() {
        homeSearchView = null;
        getBannerInfos.dispose();
        searchNearby.dispose();
        saveCurrentCity.dispose();
        addFavorite.dispose();
        getCityList.dispose();
        saveCurrentLoc.dispose();
        getSearchNearbyHistory.dispose();
    }

    /**
     * Code "0" is only used to pick the banner config whose city code equals "0"; see
     * renderBannerList.
     */
    public void initialize() {
        loadBannerList("0");
    }


    public void showLoadingView(){
        // While firstIn is true no spinner is shown, but hideLoadingView still hides
        // unconditionally.
        if (!firstIn)
            homeSearchView.showLoading();
    }

    public void hideLoadingView(){
        homeSearchView.hideLoading();
    }

    AddFavorite addFavorite;


    /**
     * A null house is ignored. The request carries the house id and an empty type, and both
     * overrides only forward to DefaultObserver, so this presenter does nothing with the response
     * itself.
     */
    public void addFavorite(SkmrSearch.HouseBasic skmrCommonInfo) {
        if(skmrCommonInfo != null) {
            FavoriteParameter parameter = new FavoriteParameter(skmrCommonInfo.getHouseId());
            parameter.type = "";
            addFavorite.execute(new DefaultObserver<SkmrMain.SkmrRsp>() {
                @Override
                public void onNext(SkmrMain.SkmrRsp skmrRsp) {
                    super.onNext(skmrRsp);
                }

                @Override
                public void onError(Throwable exception) {
                    super.onError(exception);
                }
            }, parameter);
        }
    }

    /**
     * 打开定位
     */
    public void getLocationInfo() {
        // Registers this presenter as the listener, so the result arrives in onLocationSuccess or
        // onLocationFailed.
        LocationManager.getInstance().getLocation(this);
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {

        // Name and adcode must be stored before cityStatusJudge, because it reads
        // getCityCodeFromLocation to compare with the saved city.
        SearchUtils.setCityNameFromLocation(aMapLocation.getCity());
        SearchUtils.setCityCodeFromLocation(aMapLocation.getAdCode());
        cityStatusJudge(aMapLocation.getCity());
        SearchUtils.setLng(aMapLocation.getLongitude());
        SearchUtils.setLat(aMapLocation.getLatitude());
        // Cleared only after cityStatusJudge, because cityStatusJudge and getCityList both read
        // isFirstLaunch synchronously to choose their branch and observer; clearing it earlier
        // would send a first launch down the returning-user path.
        SPUtils.getPrefs(activity).edit().putBoolean("appFirstLaunch", false).apply();
    }

    @Override
    public void onLocationFailed() {
        // With a network it queries the last selected city from preferences; without one it shows
        // the empty view and sends no request.
        if (PermissionManager.getInstance().hasNetWork(activity)) {
            String lastSelectCityCode = SPUtils.getPrefs(activity).getString("lastSelectCityCode", "");
            getNearBy(lastSelectCityCode);
        } else {
            showEmptyView();
        }
        SPUtils.getPrefs(activity).edit().putBoolean("appFirstLaunch", false).apply();
    }

    /**
     * 用户选择城市
     */
    public void onCitySelect(SkmrConfig.CityInfo model) {
        // The code goes into SearchUtils first and is read back from there into preferences, so
        // both hold the same value.
        SearchUtils.setCityCodeFromSelect(model.getAdcode());
        SPUtils.getPrefs(activity).edit().putString("lastSelectCityCode", SearchUtils.getCityCodeFromSelect())
                .putString("lastSelectCityName" , model.getName()).apply();
        refreshCityName(model.getName());
        // Must be assigned before saveCurrentCity runs, because SaveCityObserver.onComplete reads
        // it to start the history lookup, which then triggers the nearby query.
        currentCityInfo = model;
        saveCurrentCity.execute(new SaveCityObserver() , model.getAdcode());
        saveLoc(model);
    }

    /**
     * Packs the city into a five-string array in fixed positions: an empty cgid, lat, lng, adcode,
     * name. Doubles become text by concatenation, e.g. 22.5 becomes "22.5". SaveCurrentLoc
     * receives only the bare array, so the positions must not move.
     */
    private void saveLoc(SkmrConfig.CityInfo model){

        String cgid = "";
        String lat = model.getLat() + "";
        String lng = model.getLng() + "";
        String cityCode = model.getAdcode();
        String cityName = model.getName();
        String[] str = {cgid , lat ,lng ,cityCode ,cityName};
        setSaveCurrentLoc(str);
    }

    /**
     * 当前城市修改后
     * 显示最近浏览位置
     */
    public void getLastLocaton(String adCode) {
        // The history result itself is not used; LastLocationObserver queries nearby for adCode on
        // both success and error.
        getSearchNearbyHistory.execute(new LastLocationObserver(adCode) , adCode);
    }

    /**
     * Publishes the coordinates as the user-selected location held by LocationManager.
     */
    private void saveLatLng(double lat , double lng){
        LocationModel locationModel = new LocationModel();
        locationModel.setLat(lat);
        locationModel.setLng(lng);
        LocationManager.getInstance().setUserSelectLocation(locationModel);
    }


    private void refreshCityName(String name) {
        homeSearchView.refreshCityName(changeCityName(name));
    }

    /**
     * replace removes every "市", not only a trailing one. Applying it twice gives the same result,
     * so cityStatusJudge can pass an already-shortened name to refreshCityName.
     */
    private String changeCityName(String name){
        if(name.contains("市")){
            name = name.replace("市" , "");
        }
        return name;
    }

    /**
     * The use case only receives true; the code stays in BannerObserver to select the matching
     * config from the returned list.
     */
    private void loadBannerList(String code) {
        getBannerInfos.execute(new BannerObserver(code), true);
    }

    /**
     * Banner 点击事件
     */
    public void onBannerClick(HomeBannerModel banner) {
        homeSearchView.navigatorBanner(banner);
    }

    /**
     * 通过adcode逐一匹配操作配置页面数据
     * @param operationConfigs list
     */
    private void renderBannerList(final List<SkmrConfig.OperationConfig> operationConfigs , String adcode) {
        // The first config whose city code equals adcode wins. If nothing matches, or the list is
        // empty, no banners are rendered and no splash check is made.
        for (int i = 0; i < operationConfigs.size(); i++) {
            SkmrConfig.OperationConfig operationConfig = operationConfigs.get(i);
            if (adcode.equals(operationConfig.getCityCode())) {
                getAdvInfo(operationConfig.getAdvInfo());
                homeSearchView.renderBannerList(homeBannerModelMapper.transform(operationConfig.getBannersList()));
                break;
            }
        }
    }



    /**
     * 开机广告，图片有更新且未过期时下载
     * @param advInfo
     */
    private void getAdvInfo(SkmrConfig.AdvInfo advInfo) {
        try {
            long endTime = advInfo.getEndTimestamp();
            String picUrl = advInfo.getPicUrl();
            // A download happens only when three things hold: the URL is non-empty, the end
            // timestamp (compared with currentTimeMillis, so in milliseconds) is still in the
            // future, and the URL differs from the one already stored. Any exception is logged,
            // not rethrown.
            if (!TextUtils.isEmpty(picUrl) && endTime > System.currentTimeMillis() && !picUrl.equals(SPUtils.getPrefs(activity).getString("splashImgUrl", ""))) {
                downloadPic(picUrl);
            }
        }catch (Exception e){
            Logger.e(e.toString());
        }

    }


    /**
     * APP 启动页，开机广告
     * @param imgUrl
     */
    private void downloadPic(String imgUrl) {
        // The URL is recorded and the show count reset before downloading, so the next banner load
        // with the same URL skips the download. The file is saved as "splash.jpg".
        SPUtils.getPrefs(activity).edit().putInt("splashImgShowCount", 0).putString("splashImgUrl", imgUrl).apply();
        DownloadFileUtils.downloadFile(activity, imgUrl, "splash.jpg");
    }


    public void showGpsSettingView() {
        homeSearchView.showOpenGps();
    }

    public void hideGpsSettingView() {
        homeSearchView.hideOpenGps();
    }


    private boolean isFirstLaunch(){
        // Defaults to true when the flag was never written; both location callbacks write false.
        return SPUtils.getPrefs(activity).getBoolean("appFirstLaunch", true) ;
    }


    /**
     * 定位后判断城市状态
     */
    private void cityStatusJudge(String cityName) {
        // 如果是第一次启动，走业务逻辑
        if (isFirstLaunch()) {
            // On first launch getCityList picks CityListObserver, which queries nearby for the
            // located city if it is open. The located code is also saved as both cache and last
            // selection.
            getCityList();
            //记录首次加载的地址
            saveCurrentCityInCache(SearchUtils.getCityCodeFromLocation());
            refreshCityName(changeCityName(cityName));
            SPUtils.getPrefs(activity).edit().putString("lastSelectCityCode", SearchUtils.getCityCodeFromLocation())
                    .putString("lastSelectCityName" , changeCityName(cityName)).apply();
        } else {
            // 不是第一次启动，可能有选择过地址
            String lastSelectCityCode = SPUtils.getPrefs(activity).getString("lastSelectCityCode", "");
            // 定位城市与上次选择的城市一致
            if (SearchUtils.getCityCodeFromLocation().equals(lastSelectCityCode)) {
                refreshCityName(changeCityName(cityName));
                saveCurrentCityInCache(SearchUtils.getCityCodeFromLocation());
                getNearBy(lastSelectCityCode);
            } else {
                //直接展示上次的结果，用户可能没点开，或者不需要更换
                refreshCityName(SPUtils.getPrefs(activity).getString("lastSelectCityName", ""));
                saveCurrentCityInCache(SPUtils.getPrefs(activity).getString("lastSelectCityCode", ""));
                //判断当前城市是否支持
                getCityList();
            }
        }
    }


    public void saveCurrentCityInCache(String cityCode) {
        // The result goes to a plain DefaultObserver. Unlike onCitySelect, this does not trigger
        // the history lookup.
        saveCurrentCity.execute(new DefaultObserver<String>() ,cityCode);
    }

    private void getCityList() {
        Logger.d("search","getCityConfigs");
        // The observer is picked from the flag's value at call time, which is why the flag is
        // cleared only after cityStatusJudge returns.
        getCityList.execute(isFirstLaunch() ? new CityListObserver():new CityListNotFistLaunchObserver(), true);
    }

    private void currentCityNotOpen() {
        Logger.d("search","currentCityNotOpen");
        homeSearchView.showCityTip();
    }

    public void refreshNearBy() {
    }

    public void getNearBy(String cityCode) {
        Logger.d("search","getNearBy");
        SkmrSearch.SkmrNearInfoReq.Builder builder = SkmrSearch.SkmrNearInfoReq.newBuilder();
        // Coordinates and the 1000 radius are added only when LocationManager has a stored
        // location; otherwise the request carries just the city code.
        AMapLocation aMapLocation = LocationManager.getInstance().getLocation();
        if (aMapLocation != null) {
            builder.setLat(aMapLocation.getLatitude());
            builder.setLng(aMapLocation.getLongitude());
            builder.setDistance(1000);
        }

        builder.setCityCode(cityCode);
        getNearBy(builder.build());

        // Reloads banners for the same code, so the banners follow the queried city.
        loadBannerList(cityCode);

    }

    private void getNearBy(SkmrSearch.SkmrNearInfoReq req) {
        // 无网络时使用缓存
        SearchNearByParameter parameter = new SearchNearByParameter();
        parameter.req = req;
        // The cache is used only when there is no network.
        parameter.useCache = !PermissionManager.getInstance().hasNetWork(activity);
        searchNearby.execute(new NearByObserver(), parameter);
    }

    //注册观察者Observer
    private final class BannerObserver extends DefaultObserver<List<SkmrConfig.OperationConfig>> {

        /**
         * City code that renderBannerList matches against each config.
         */
        private String code;

        public BannerObserver(String code) {
            this.code = code;
        }

        @Override
        public void onNext(List<SkmrConfig.OperationConfig> operationConfigs) {
            renderBannerList(operationConfigs , code);
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
        }
    }


    //注册观察者Observer
    private final class CityListObserver extends DefaultObserver<List<SkmrConfig.CityInfo>> {

        @Override
        public void onError(Throwable e) {
            // Errors fall back to the fixed code 440300, after showing the city tip.
            currentCityNotOpen();
            getNearBy("440300");
        }

        @Override
        public void onNext(List<SkmrConfig.CityInfo> cityInfos) {

            boolean isContainCity = false;

            if (cityInfos != null) {
                for (SkmrConfig.CityInfo cityInfo : cityInfos) {
                    // A city counts only when its adcode equals the located code and its status
                    // value is 0. A matching entry with another status does not stop the scan.
                    if (SearchUtils.getCityCodeFromLocation().equals(cityInfo.getAdcode())) {
                        if (cityInfo.getStatusValue() == 0) {
                            isContainCity = true;
                            getNearBy(cityInfo.getAdcode());
                            break;
                        }
                    }
                }

                // 城市未开启服务
                if (!isContainCity) {
                    currentCityNotOpen();
                    getNearBy("440300");
                }
            } else {
                currentCityNotOpen();
                getNearBy("440300");
            }

        }
    }

    private final class CityListNotFistLaunchObserver extends DefaultObserver<List<SkmrConfig.CityInfo>> {

        @Override
        public void onNext(List<SkmrConfig.CityInfo> cityInfos) {

            // On later launches an open located city opens the change-city dialog instead of
            // querying. A closed city queries the last selected code. A null list or an error
            // falls back to 440300.
            boolean isContainCity = false;
            if (cityInfos != null) {
                for (SkmrConfig.CityInfo cityInfo : cityInfos) {
                    if (SearchUtils.getCityCodeFromLocation().equals(cityInfo.getAdcode())) {
                        if (cityInfo.getStatusValue() == 0) {
                            isContainCity = true;
                            showChangeCityDialog(cityInfo);
                            break;
                        }
                    }
                }

                // 城市未开启服务
                if (!isContainCity) {
                    currentCityNotOpen();
                    getNearBy(SPUtils.getPrefs(activity).getString("lastSelectCityCode", ""));
                }

            } else {
                currentCityNotOpen();
                getNearBy("440300");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            currentCityNotOpen();
            getNearBy("440300");
        }
    }

    //注册观察者Observer
    private final class LastLocationObserver extends DefaultObserver<SearchNearbyHistory> {

        /**
         * Code queried after the history lookup, whichever way it ends.
         */
        private String adCode;

        public LastLocationObserver(String adCode){
            this.adCode = adCode;
        }

        @Override
        public void onNext(SearchNearbyHistory searchNearbyHistory) {
            super.onNext(searchNearbyHistory);
            getNearBy(adCode);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            getNearBy(adCode);
        }
    }

    private void showChangeCityDialog(SkmrConfig.CityInfo cityInfo){
        Logger.d("search","showChangeCityDialog");
        homeSearchView.showChangeCity(cityInfo);
    }

    //注册观察者Observer
    private final class NearByObserver extends DefaultObserver<SkmrSearch.SkmrNearInfoRsp> {

        /**
         * Any failure of the nearby request shows the empty view.
         */
        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            showEmptyView();
        }

        @Override
        public void onNext(SkmrSearch.SkmrNearInfoRsp rsp) {
            super.onNext(rsp);
            showNearBy(rsp);
        }
    }

    /**
     * Runs on completion only. It reads currentCityInfo at that moment, so a second selection
     * before completion queries the later city.
     */
    private final class SaveCityObserver extends DefaultObserver<String>{
        @Override
        public void onComplete() {
            super.onComplete();
            getLastLocaton(currentCityInfo.getAdcode());
        }
    }

    private void showNearBy(SkmrSearch.SkmrNearInfoRsp skmrNearInfoRsp) {
        // The view is hidden and rendered first, then the response's coordinates are stored.
        // Exceptions, including those from a nulled view after destroy, are only logged.
        try {
            homeSearchView.hideLoading();
            homeSearchView.renderNearByList(skmrNearInfoRsp);

            // 将位置存储在全局
            saveLatLng(skmrNearInfoRsp.getCommonNearInfo().getLat() , skmrNearInfoRsp.getCommonNearInfo().getLng());
        }catch (Exception e){
            Logger.e(e.toString());
        }

    }

    /**
     * Hides loading and shows the empty state. Failures are logged like in showNearBy.
     */
    private void showEmptyView() {
        try {
            homeSearchView.hideLoading();
            homeSearchView.showEmptyGps();
        }catch (Exception e){
            Logger.e(e.toString());
        }

    }

    /**
     * Sends the given request as is, without adding location or reloading banners.
     */
    public void refreshNearBy(SkmrSearch.SkmrNearInfoReq req) {
        getNearBy(req);
    }

    public void setSaveCurrentLoc(String[] str){
        // The result goes to a plain DefaultObserver and is not used here.
        saveCurrentLoc.execute(new DefaultObserver<>() ,str);
    }

    public boolean isFirstIn() {
        return firstIn;
    }

    public void setFirstIn(boolean firstIn) {
        this.firstIn = firstIn;
    }
}
