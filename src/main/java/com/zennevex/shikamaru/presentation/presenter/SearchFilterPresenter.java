/*
 * Loads search-filter configuration and delivers it to a SearchFilterView as four groups: basic
 * filters, more filters, sort options and a location tree. Control flows in a chain. initialize
 * fetches the distance list, and that observer stores it and calls loadData. Once a city code is
 * also set, loadData starts the city-config and district-config fetches. City configs are matched
 * to the current city code and filtered by filter type before dispatch. District configs become
 * nearby, area and subway linkage models, labelled by the view's area-filter strings. The city
 * code, view and type should be set before initialize, and destroy disposes all three interactors.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetCityConfigs;
import com.zennevex.shikamaru.domain.interactor.GetDistanceConfig;
import com.zennevex.shikamaru.domain.interactor.GetDistrictConfig;
import com.zennevex.shikamaru.presentation.model.ChooseLinkageModel;
import com.zennevex.shikamaru.presentation.model.SelectableLinkageModel;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.view.SearchFilterView;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrConfig.AreaInfo;
import com.zennevex.shikamaru.protobuf.SkmrConfig.ChooseConfigInfo;
import com.zennevex.shikamaru.protobuf.SkmrConfig.ChooseConfigItem;
import com.zennevex.shikamaru.protobuf.SkmrConfig.DistrictConfig;
import com.zennevex.shikamaru.protobuf.SkmrConfig.FilterType;
import com.zennevex.shikamaru.protobuf.SkmrConfig.SubwayInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchFilterPresenter implements Presenter{
    @Inject
    public SearchFilterPresenter(GetDistrictConfig districtConfig, GetCityConfigs configs,
                                 GetDistanceConfig distanceConfig) {
        this.mCityConfigs = configs;
        this.mDistrictConfig = districtConfig;
        this.mDistanceConfig = distanceConfig;
    }

    private SearchFilterView<ChooseConfigItem> mView;
    private GetCityConfigs mCityConfigs;
    private GetDistrictConfig mDistrictConfig;
    private GetDistanceConfig mDistanceConfig;
    /**
     * Compared with equals against both CityConfig and DistrictConfig city codes. While it is
     * null, loadData and dispatchData return without doing anything.
     */
    private String mCurrentCityCode;
    /**
     * A null type makes filterByType return empty lists, so the view then receives empty basic,
     * more and sort groups.
     */
    private FilterType mType;
    /**
     * Stays null until the first non-null distance emission. Being non-null is what lets loadData
     * and dispatchData proceed. Later emissions reuse the same list, clearing it and refilling it.
     */
    private List<SkmrConfig.CommonIntMap> mDistance;

    public void setCurrentCityCode(String cityCode){
        this.mCurrentCityCode = cityCode;
    }

    public void setViewAndFitlerType(SearchFilterView<ChooseConfigItem> view, FilterType type) {
        mView = view;
        mType = type;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    public void initialize() {
        mDistanceConfig.execute(new DistanceConfigObserver(),true);
    }

    private void loadData(){
        // Both conditions are needed. If the city code arrives after the distances, nothing loads
        // until distances are emitted again.
        if (mCurrentCityCode == null || mDistance == null) return;
        mCityConfigs.execute(new SearchTitleBarObserver(), true);
        mDistrictConfig.execute(new DistrictConfigObserver(), true);
    }

    private void dispatchData(List<SkmrConfig.CityConfig> data) {
        if (mCurrentCityCode == null || mDistance == null) return;
        SkmrConfig.CityConfig cityConfig = null;
        for (SkmrConfig.CityConfig config : data) {
            if (config.getCityCode().equals(mCurrentCityCode)) {
                cityConfig = config;
                break;
            }
        }

        // Falls back to the first config when no city code matches. SearchTitleBarObserver only
        // calls this with a non-empty list, so get(0) has an element.
        if(cityConfig == null) {
            cityConfig = data.get(0);
        }

        // The view receives the groups in this order: basic, then more, then sort.
        dispatchBasicFilterData(cityConfig);
        dispatchMoreFilterData(cityConfig);
        dispatchSortData(cityConfig);
    }

    private void dispatchSortData(SkmrConfig.CityConfig cityConfig) {
        List<SkmrConfig.ChooseConfigInfo> sortConfigsList = cityConfig.getSortConfigsList();
        mView.onSorterDataLoadFinish(filterByType(sortConfigsList,mType));
    }

    private void dispatchMoreFilterData(SkmrConfig.CityConfig cityConfig) {
        List<SkmrConfig.ChooseConfigInfo> configInfos = cityConfig.getChooseConfigInfoList();
        mView.onMoreFilterDataLoadFinish(filterByType(configInfos,mType));
    }

    private void dispatchBasicFilterData(SkmrConfig.CityConfig cityConfig) {
        List<ChooseConfigInfo> configInfos = cityConfig.getBasicConfigInfoList();
        mView.onBasicFilterDataLoadFinish(filterByType(configInfos,mType));
    }

    /**
     * 根据条件筛选器类型来筛选条件选单选项。配置中的筛选器类型包含租售筛选器类型，因此当目标为租售筛选器是，
     * 需要同时将FILTER_TYPE_SALE_RENT配置一并接收过来。
     * @param source 原始数据
     * @param type 需要筛选的分类
     * @return List<ChooseConfigInfo> 返回数据
     */
    private List<ChooseConfigInfo> filterByType(List<ChooseConfigInfo> source, FilterType type) {
        // A fresh list is returned even for null input, so the view never receives null.
        List<ChooseConfigInfo> dest = new ArrayList<>();
        if (source == null || type == null) return dest;

        for (ChooseConfigInfo info : source) {
            // The entry is kept if it matches the type or is FILTER_TYPE_SALE_RENT. For example,
            // with source types [A, SALE_RENT, B] and type A, the result is [A, SALE_RENT] in the
            // original order.
            if(info.getFilterType() == type
                    || info.getFilterType() == FilterType.FILTER_TYPE_SALE_RENT) {
                dest.add(info);
            }
        }

        return dest;
    }

    private void dispatchLocationData(List<DistrictConfig> ccs) {
        // Unlike dispatchData, there is no fallback here. If no district matches the city code,
        // cityConfig stays null and no area or subway model is built.
        DistrictConfig cityConfig = null;
        for (DistrictConfig config : ccs) {
            if (config.getCityCode().equals(mCurrentCityCode)) {
                cityConfig = config;
                break;
            }
        }
        // The nearby branch depends only on what SearchUtils.isSameCity() returns.
        boolean showNearBy = SearchUtils.isSameCity();
        List<SelectableLinkageModel<ChooseConfigItem>> destData = new ArrayList<>();
        SelectableLinkageModel<ChooseConfigItem> nearByModel = null;
        SelectableLinkageModel<ChooseConfigItem> areaModel = null;
        SelectableLinkageModel<ChooseConfigItem> subwayModel = null;
        if (showNearBy) {//显示附近数据
            // When nearby is present it is the selected, expanded top-level entry.
            nearByModel = new ChooseLinkageModel().select(true).showNext(true);
            List<SelectableLinkageModel<ChooseConfigItem>> nearByNext = new ArrayList<>();
            //根据接口数据源生成二级数据
            for (int i = 0; i < mDistance.size(); i++) {
                SkmrConfig.CommonIntMap distance = mDistance.get(i);
                nearByNext.add(
                        new ChooseLinkageModel()
                                .select(i == 0)
                                .setData(
                                        ChooseConfigItem
                                                .newBuilder()
                                                .setName(distance.getKey())
                                                .setValue(String.valueOf(distance.getValue()))
                                                .build()
                                )
                );
            }
            nearByModel.nextData(nearByNext);
        }
        if (cityConfig != null) {
            // The area entry is selected and expanded only when nearby is absent, so at most one
            // top-level entry starts selected.
            areaModel = new ChooseLinkageModel().select(!showNearBy).showNext(!showNearBy);
            List<? extends AreaInfo> areas = cityConfig.getAreasList();
            List<SelectableLinkageModel<ChooseConfigItem>> areaData = new ArrayList<>();
            for (AreaInfo area : areas) {
                List<SelectableLinkageModel<ChooseConfigItem>> subareaData = new ArrayList<>();
                List<ChooseConfigItem> subareaItem = new ArrayList<>();
                List<String> subAreasList = area.getSubAreasList();
                for (String subArea : subAreasList) {
                    // A sub-area string serves as both name and value. The same item is also
                    // collected into the parent area's items list.
                    ChooseConfigItem item = ChooseConfigItem.newBuilder().setName(subArea).setValue(subArea).build();
                    subareaItem.add(item);
                    subareaData.add(new ChooseLinkageModel().setData(item));
                }
                // An area item uses the area name as its name and the area code as its value. It
                // carries its sub-area items, and its next level is the sub-area models.
                areaData.add(new ChooseLinkageModel()
                        .setData(
                                ChooseConfigItem.newBuilder()
                                        .setName(area.getAreaName())
                                        .setValue(area.getAreaCode())
                                        .addAllItems(subareaItem)
                                        .build()
                        )
                        .nextData(subareaData)
                );
            }
            areaModel.nextData(areaData);
            //地铁相关信息
            subwayModel = new ChooseLinkageModel();
            List<? extends SkmrConfig.SubwayInfo> subways = cityConfig.getSubwaysList();
            List<SelectableLinkageModel<ChooseConfigItem>> lineData = new ArrayList<>();
            for (SubwayInfo subway : subways) {
                List<SelectableLinkageModel<ChooseConfigItem>> stations = new ArrayList<>();
                List<ChooseConfigItem> stationItems = new ArrayList<>();
                List<String> stationList = subway.getStationList();
                for (String station : stationList) {
                    ChooseConfigItem item = ChooseConfigItem.newBuilder().setName(station).setValue(station).build();
                    stationItems.add(item);
                    stations.add(new ChooseLinkageModel().setData(item));
                }
                // A subway line has no code, so its name is used as both name and value. Its
                // stations become both its items and its next level.
                lineData.add(new ChooseLinkageModel()
                        .setData(
                                ChooseConfigItem.newBuilder()
                                        .setName(subway.getName())
                                        .setValue(subway.getName())
                                        .addAllItems(stationItems)
                                        .build()
                        )
                        .nextData(stations)
                );
            }
            subwayModel.nextData(lineData);
        }

        // The view's strings label the top-level entries by position: index 0 is nearby, 1 is area
        // and 2 is subway. Any strings past index 2 are ignored.
        String[] areaFilters = mView.getLocationAreaFilters();
        for (int i = 0; i < areaFilters.length; i++) {
            String area = areaFilters[i];
            SelectableLinkageModel<ChooseConfigItem> model = null;
            ChooseConfigItem item = ChooseConfigItem.newBuilder().setName(area).setValue(area).build();
            switch (i) {
                case 0:
                    model = nearByModel;
                    break;
                case 1:
                    model = areaModel;
                    break;
                case 2:
                    model = subwayModel;
                    break;
                default:
                    break;
            }
            // Missing models are skipped. For example, with no nearby entry and a matched city,
            // the list holds two entries: area and subway.
            if (model != null)
                destData.add(model.setData(item));
        }

        mView.onLocationDataLoadFinish(destData);
    }

    @Override
    public void destroy() {
        // The view is cleared before disposing, and observers that call the view after this point
        // would find it null.
        mView = null;
        mCityConfigs.dispose();
        mDistrictConfig.dispose();
        mDistanceConfig.dispose();
    }

    private final class DistanceConfigObserver extends DefaultObserver<List<SkmrConfig.CommonIntMap>> {
        @Override
        public void onNext(List<SkmrConfig.CommonIntMap> distances) {
            // A null emission is ignored and the previous distances are kept.
            if (distances != null) {
                if (mDistance == null)
                    mDistance = new ArrayList<>();
                else
                    mDistance.clear();
                mDistance.addAll(distances);
                // Every distance emission that gets this far starts both config fetches again.
                loadData();
            }
        }
    }

    private final class DistrictConfigObserver extends DefaultObserver<List<DistrictConfig>> {
        @Override
        public void onNext(List<SkmrConfig.DistrictConfig> districtConfig) {
            // No null or empty check is made here, and the result is passed straight on to be
            // iterated.
            dispatchLocationData(districtConfig);
        }
    }

    private final class SearchTitleBarObserver extends DefaultObserver<List<SkmrConfig.CityConfig>> {
        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
        }

        @Override
        public void onNext(List<SkmrConfig.CityConfig> cityConfigs) {
            // A null or empty list is skipped, which also keeps dispatchData's get(0) fallback
            // from running on an empty list.
            if (cityConfigs != null && !cityConfigs.isEmpty()) {
                dispatchData(cityConfigs);
            }
        }
    }
}
