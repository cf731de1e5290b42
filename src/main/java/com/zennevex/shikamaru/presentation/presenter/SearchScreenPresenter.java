/*
 * Loads the filter options for the screen and keeps them as the list that the view's positions
 * refer to. initialize and retry first try the city configs for the screen's city code, and fall
 * back to the general search filters when there is no code, the lookup fails, or the first city
 * entry does not match or has no sort configs. renderConfigList replaces configCollection and
 * sends it, and its item-type-1 subset, to the view. retrySearchWithConfig turns chosen positions
 * back into a search config, and selectCurrentConfig maps an existing request onto positions so
 * the panel shows it selected; both read configCollection, so they need the options loaded first.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.text.TextUtils;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetCityConfigs;
import com.zennevex.shikamaru.domain.interactor.GetSearchFilters;
import com.zennevex.shikamaru.presentation.mapper.SearchConfigModelDataMapper;
import com.zennevex.shikamaru.presentation.model.ScreenConfigModel;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.view.SearchScreenView;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchScreenPresenter implements Presenter {
    private SearchScreenView searchScreenView;
    private GetSearchFilters getSearchFilters;
    private SearchConfigModelDataMapper searchConfigModelDataMapper;
    private GetCityConfigs getCityConfigs;

    /**
     * Options as last rendered; positions from the view index into this list, which is refilled in
     * place rather than reassigned.
     */
    private List<ScreenConfigModel> configCollection = new ArrayList<>();

    @Inject
    SearchScreenPresenter(GetCityConfigs getCityConfigs, GetSearchFilters getSearchFilters, SearchConfigModelDataMapper mapper) {
        this.getSearchFilters = getSearchFilters;
        this.getCityConfigs = getCityConfigs;
        this.searchConfigModelDataMapper = mapper;
    }

    public void setView(SearchScreenView view) {
        this.searchScreenView = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        this.searchScreenView = null;
        this.getSearchFilters.dispose();
        this.getCityConfigs.dispose();
    }

    public void initialize() {
        getScreenOptionFromCity();
    }

    public void showEmptyView() {
        searchScreenView.showEmpty();
    }

    public void hideEmptyView() {
        searchScreenView.hideEmpty();
    }

    /*重置option*/
    public void resetConfigView(List<Integer> positionList) {
        searchScreenView.resetConfig(positionList);
    }

    public void retrySearchWithConfig(List<Integer> positionList) {
        searchScreenView.resetConfig(positionList);
        List<ScreenConfigModel> chooseList = new ArrayList<>();
        // Each position must be a valid index into configCollection; for example positions [0, 2]
        // pick the first and third options, which reversalTransform turns back into the config
        // passed to retrySearch.
        for (Integer pos : positionList) {
            chooseList.add(configCollection.get(pos));
        }
        searchScreenView.retrySearch(searchConfigModelDataMapper.reversalTransform(chooseList));
    }

    public void retry() {
        hideEmptyView();
        getScreenOptionFromCity();
    }


    private void renderConfigList(List<SkmrConfig.ChooseConfigInfo> collection) {
        // Cleared before refilling, so a repeated load replaces the options instead of appending
        // to them.
        this.configCollection.clear();
        List<ScreenConfigModel> screenConfigModels = searchConfigModelDataMapper.transform(collection);
        this.configCollection.addAll(screenConfigModels);
        searchScreenView.renderConfigList(configCollection);

        // 添加顶部配置项
        List<ScreenConfigModel> views = new ArrayList<>();
        // The indicator list keeps the item-type-1 options in their original order.
        for (ScreenConfigModel screenConfigModel : screenConfigModels) {
            if (screenConfigModel.getItemType() == 1) {
                views.add(screenConfigModel);
            }
        }

        searchScreenView.renderIndicatorList(views);
    }

    private void getScreenOptionFromCity() {
        // A non-empty screen city code tries the city-specific configs first.
        String cityCode = SearchUtils.getCityCodeUseInScreen();
        if (!TextUtils.isEmpty(cityCode)) {
            getCityConfigs.execute(new CityListObserver(cityCode), Boolean.FALSE);
        } else {
            getScreenOption();
        }
    }

    private void getScreenOption() {
        getSearchFilters.execute(new SearchScreenObserver(), Boolean.FALSE);
    }

    /*选择首页当前筛选项*/
    public void selectCurrentConfig(SkmrSearch.SkmrHouseListReq houseListReq) {
        // Returns early for a null request or one with no choose, basic or sort items.
        if(houseListReq == null
                || ( houseListReq.getChooseConfigItemsCount() +
                houseListReq.getBasicConfigItemsCount() +
                houseListReq.getSortConfigItemsCount()) <= 0)
            return;
        List<ScreenConfigModel> configs = searchConfigModelDataMapper.transform(houseListReq);
        List<Integer> multiOps = new ArrayList<>();
        List<Integer> singleOps = new ArrayList<>();
        List<Integer> singlePos = new ArrayList<>();
        // Matching relies on ScreenConfigModel equality through contains and indexOf, and nothing
        // is selected before the options have loaded.
        if(configCollection.size() > 0){
            for(int i = 0; i < configs.size(); i++){
                ScreenConfigModel scm = configs.get(i);
                if(!configCollection.contains(scm)) continue;
                // Config type 1 records the stored option's option type and its index, and any
                // other type records only the index; for example a type-1 match at index 4 with
                // option type 2 plus another match at index 7 give singleOps [2], singlePos [4],
                // multiOps [7].
                if(scm.getConfigType() == 1){
                    ScreenConfigModel scModel = configCollection.get(configCollection.indexOf(scm));
                    singleOps.add(scModel.getOptionType());
                    singlePos.add(configCollection.indexOf(scm));
                } else {
                    multiOps.add(configCollection.indexOf(scm));
                }
            }
        }

        // The panel refreshes only when at least one item matched.
        if (singleOps.size() > 0 || multiOps.size() > 0)
            refreshPanelView(singleOps, singlePos, multiOps);
    }

    private void refreshPanelView(List<Integer> singleOps, List<Integer> singlePos, List<Integer> multiOps) {
        searchScreenView.refreshPanel(singleOps, singlePos, multiOps);
    }

    /*筛选项*/
    private final class SearchScreenObserver extends DefaultObserver<List<SkmrConfig.ChooseConfigInfo>> {
        @Override
        public void onNext(List<SkmrConfig.ChooseConfigInfo> collection) {
            super.onNext(collection);
            renderConfigList(collection);
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            // A failed filter load shows the empty view, and retry hides it and loads again.
            showEmptyView();
        }
    }

    /**
     * Keeps the city code it was started for, so the reply can be checked against it.
     */
    private final class CityListObserver extends DefaultObserver<List<SkmrConfig.CityConfig>> {
        private String cityCode;
        public CityListObserver(String code) {
            this.cityCode = code;
        }

        @Override
        public void onError(Throwable e) {
            // Any failure of the city lookup falls back to the general filters.
            getScreenOption();
        }

        @Override
        public void onNext(List<SkmrConfig.CityConfig> items) {
            boolean hasCity = false;
            // Only the first city entry is checked; it must match the requested code and have sort
            // configs, or the general filters are loaded instead.
            SkmrConfig.CityConfig config = items.isEmpty() ? null : items.get(0);
            if(config != null && cityCode.equals(config.getCityCode()) && config.getSortConfigsCount() > 0) {
                hasCity = true;
                renderConfigList(config.getSortConfigsList());
            }
            if(!hasCity) getScreenOption();
        }
    }
}
