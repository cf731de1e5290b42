/*
 * Refreshes the screening panel from config id lists, renders indicator and config models, and
 * toggles an empty state.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.presentation.model.ScreenConfigModel;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.List;

/**
 * @Description 筛选视图View
 */

public interface SearchScreenView {
    /**
     * Takes three separate id lists, one each for filter, sorter and more configs.
     */
    void refreshPanel(List<Integer> filterConfigIds, List<Integer> sorterConfigIds, List<Integer> moreConfigIds);

    void renderIndicatorList(List<ScreenConfigModel> indicatorList);

    void renderConfigList(List<ScreenConfigModel> configList);

    /**
     * Receives the ChooseConfigItem list to search with, the same item type that SearchResultView
     * uses for its filter data.
     */
    void retrySearch(List<SkmrConfig.ChooseConfigItem> config);

    void resetConfig(List<Integer> ids);

    void showEmpty();

    void hideEmpty();
}
