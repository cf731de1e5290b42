/*
 * Declares loading, retry and empty states, renderers for search tips, subscriptions and history,
 * city and house type setters, and result or history toggles.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.domain.model.SearchUnitHistoryModel;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import java.util.List;

public interface SearchView {
    void showLoading();

    void hideLoading();

    void showRetry();

    void showEmpty();

    void renderSearchList(List<SkmrSearch.SearchTip> resultList);

    void renderSubscriptionList(List<SkmrSubscribe.Subscription> resultList);

    void renderSearchHistoryList(List<SearchUnitHistoryModel> resultList);

    /**
     * The city arrives as a pair of strings, a name and an id.
     */
    void setCityInfo(String cityName, String cityId);

    void setHouseType(int houseType);

    void showResult();

    void hideResult();

    void showHistory();

    void hideHistory();

    void hideEmpty();

    /**
     * Besides the text, it takes an int type, and this interface gives no meaning to its values.
     */
    void setEmtpyText(String text, int type);
}
