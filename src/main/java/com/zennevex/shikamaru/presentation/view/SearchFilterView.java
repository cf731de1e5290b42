/*
 * Generic contract through which filter data arrives in four groups: location, basic, more and
 * sorter, plus the distance config.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.presentation.model.SelectableLinkageModel;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.List;

/**
 * D is the item type wrapped by SelectableLinkageModel in the location list, and SearchResultView
 * binds it to SkmrConfig.ChooseConfigItem.
 */
public interface SearchFilterView<D> {

    void dispatchDistanceConfig(List<SkmrConfig.CommonIntMap> currentCityDistanceConfig);

    /**
     * This is the only method here that returns data to the caller instead of receiving it.
     */
    String[] getLocationAreaFilters();

    void onLocationDataLoadFinish(List<SelectableLinkageModel<D>> dataList);

    void onBasicFilterDataLoadFinish(List<SkmrConfig.ChooseConfigInfo> dataList);

    void onMoreFilterDataLoadFinish(List<SkmrConfig.ChooseConfigInfo> dataList);

    void onSorterDataLoadFinish(List<SkmrConfig.ChooseConfigInfo> dataList);
}
