/*
 * Extends SearchFilterView with ChooseConfigItem and adds list, footer, header, error and empty
 * toggles, paging data, toasts, sharing and subscription outcomes.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.List;

public interface SearchResultView extends SearchFilterView<SkmrConfig.ChooseConfigItem> {

    void showFooterView();

    void hideFooterView();

    void showError();

    void hideError();

    void showEmpty();

    void hideEmpty();

    void showList();

    void hideList();

    void loadError();

    void refreshError();

    /**
     * The loadMoreData and refreshListData pair mirrors CommonListView but is typed to HouseBasic,
     * since this interface does not extend CommonListView.
     */
    void loadMoreData(List<SkmrSearch.HouseBasic> resultList);

    void refreshListData(List<SkmrSearch.HouseBasic> resultList);

    /**
     * Hands a SkmrHouseListReq back to the implementer instead of result data.
     */
    void refreshReq(SkmrSearch.SkmrHouseListReq reqTemp);

    void renderSearchList(List<SkmrSearch.HouseBasic> resultList);

    /**
     * Unlike CommonListView.noMoreData, this variant takes an int count.
     */
    void noMoreData(int overCount);

    void showHeaderView(SkmrSearch.CommunityBasic basic);

    void hideHeaderView();

    void showConfigToast();

    void showSizeToast(String size);

    void showSearchToast();

    void showShare();

    void hideShare();

    void subsSuccess();

    void subsFailed(String text);

    void setTitle(String title);

    /**
     * Has the same signature as CommonListView.stopLoadMore, although the parameter here is named
     * loadingMore.
     */
    void stopLoadMore(boolean loadingMore);

    void renderSearchConfigList(List<SkmrSearch.HouseBasic> config);

    /**
     * Accepts a String array, the same type that getLocationAreaFilters, inherited from
     * SearchFilterView, returns.
     */
    void dispatchLocation(String[] locationCache);
}
