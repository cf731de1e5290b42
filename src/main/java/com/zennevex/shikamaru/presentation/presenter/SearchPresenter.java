/*
 * Drives a search screen by running five injected use cases and pushing their results into a
 * SearchView, switching the view between tip results, search history with subscriptions, and an
 * empty message. setView must run before the other public calls, because nearly every path reads
 * the view or the context it stores. Each use case runs with its own private observer class, whose
 * callbacks switch panes and render lists. History loading can go through the subscription
 * observer first, which then starts the history query itself. destroy drops the view and disposes
 * all five use cases.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.content.Context;

import com.zennevex.shikamaru.domain.interactor.ClearSearchHistory;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetCurrentLoc;
import com.zennevex.shikamaru.domain.interactor.GetSearchTip;
import com.zennevex.shikamaru.domain.interactor.GetSearchUnitHistory;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionList;
import com.zennevex.shikamaru.domain.model.GetSubscriptionParameter;
import com.zennevex.shikamaru.domain.model.SearchTipParameter;
import com.zennevex.shikamaru.domain.model.SearchUnitHistoryModel;
import com.zennevex.shikamaru.domain.model.SearchUnitHistoryParameter;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.model.SearchKeywordModel;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.view.SearchView;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SearchPresenter implements Presenter {

    private Context context;

    private SearchView searchView;

    private GetSearchTip getSearchTip;

    private GetSearchUnitHistory getSearchUnitHistory;

    private ClearSearchHistory clearSearchHistory;

    private GetSubscriptionList getSubscriptionList;

    private GetCurrentLoc getCurrentLoc;

    /**
     * Set during the first non-first-search history load of a logged-in user, so the extra
     * subscription request with useCase true runs at most once per presenter instance; nothing
     * resets it.
     */
    private boolean hasLoadSubs;

    /**
     * Stores the use cases only; the view and context arrive later through setView, so calls that
     * touch the view need setView first.
     */
    @Inject
    SearchPresenter(GetCurrentLoc getCurrentLoc, GetSubscriptionList getSubscriptionList
            , GetSearchTip getSearchTip, GetSearchUnitHistory getSearchUnitHistory, ClearSearchHistory clearSearchHistory) {
        this.getSearchTip = getSearchTip;
        this.getSearchUnitHistory = getSearchUnitHistory;
        this.clearSearchHistory = clearSearchHistory;
        this.getSubscriptionList = getSubscriptionList;
        this.getCurrentLoc = getCurrentLoc;
    }

    public void setView(Context context, SearchView searchView) {
        this.context = context;
        this.searchView = searchView;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * The view is dropped first, then the subscription, tip, history, clear and location use cases
     * are disposed.
     */
    @Override
    public void destroy() {
        this.searchView = null;
        this.getSubscriptionList.dispose();
        this.clearSearchHistory.dispose();
        this.getSearchTip.dispose();
        this.getSearchUnitHistory.dispose();
        this.getCurrentLoc.dispose();
    }

    private void showViewHistory() {
        hideEmptyView();
        this.searchView.showHistory();
    }

    private void hideViewHistory() {
        this.searchView.hideHistory();
    }

    private void showViewResult() {
        this.searchView.showResult();
    }

    private void hideViewResult() {
        this.searchView.hideResult();
        // Hiding results also renders an empty tip list, so earlier tips are not left in the
        // result pane.
        this.searchView.renderSearchList(Collections.<SkmrSearch.SearchTip>emptyList());
    }

    /**
     * Switches from history to results before the request starts, so the result pane is already
     * visible while tips load; the observer later fills it or replaces it with an empty message.
     */
    public void initializeSearchResult(SearchKeywordModel searchTipModel) {
        hideViewHistory();
        showViewResult();
        loadResultData(searchTipModel);
    }

    public void getAdCode() {
        this.getCurrentLoc.execute(new GetAdCodeObserver(), null);
    }

    private final class GetAdCodeObserver extends DefaultObserver<String[]> {
        @Override
        public void onNext(String[] strs) {
            super.onNext(strs);
            // The location result is used only when it has at least five entries, and entries 3
            // and 4 go to the view as city info; a four-entry array, for example, is ignored
            // without error.
            if (strs.length > 4) {
                searchView.setCityInfo(strs[3], strs[4]);
            }
        }
    }

    /**
     * Clears old tips and shows the history pane, then loads history, which for a logged-in user
     * goes through subscriptions first.
     */
    public void initializeSearchHistory() {
        hideViewResult();
        showViewHistory();
        loadHistoryData();
    }

    public void setHouseTypeView(int houseType) {
        this.searchView.setHouseType(houseType);
    }

    /**
     * Shows the history pane without loading data; the history observer also uses this when its
     * query fails.
     */
    public void showViewBlank() {
        hideViewResult();
        showViewHistory();
    }

    private void renderResultList(final SkmrSearch.SkmrSearchTipListRsp skmrSearchTipListRsp) {
        List<SkmrSearch.SearchTip> list = skmrSearchTipListRsp.getSearchTipsList();
        // An empty tip list is still rendered, so earlier tips disappear, and the empty message
        // with type 0 then replaces the result pane; a non-empty list hides any empty message
        // instead.
        if (list != null) {
            this.searchView.renderSearchList(list);
            if (list.size() > 0) {
                hideEmptyView();
            } else {
                showEmptyView(context.getString(R.string.title_search_empty), 0);
            }
        }
    }

    private void hideEmptyView() {
        this.searchView.hideEmpty();
    }

    /**
     * Type 0 marks no matching tips and type 1 a failed request; hiding the result pane first also
     * clears its list.
     */
    private void showEmptyView(String emptyTitle, int type) {
        hideViewResult();
        this.searchView.showEmpty();
        this.searchView.setEmtpyText(emptyTitle, type);
    }

    private void showViewRetry(Throwable e) {
        this.searchView.showRetry();
    }

    private final class SearchResultObserver extends DefaultObserver<SkmrSearch.SkmrSearchTipListRsp> {
        @Override
        public void onNext(SkmrSearch.SkmrSearchTipListRsp skmrSearchTipListRsp) {
            super.onNext(skmrSearchTipListRsp);
            renderResultList(skmrSearchTipListRsp);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed tip request shows the network-failure text with type 1 in the empty view.
            showEmptyView(context.getString(R.string.title_search_net_failed), 1);
        }
    }

    private final class SearchHistoryObserver extends DefaultObserver<List<SearchUnitHistoryModel>> {

        @Override
        public void onNext(List<SearchUnitHistoryModel> skmrUnitListReqs) {
            super.onNext(skmrUnitListReqs);
            renderHistoryList(skmrUnitListReqs);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed history query clears the result pane and leaves the history pane shown but
            // unfilled.
            showViewBlank();
        }
    }

    /**
     * The caller's list is changed in place, so it must be mutable; three stored entries reach the
     * view as four. An empty list is passed through unchanged, with no leading entry.
     */
    private void renderHistoryList(List<SearchUnitHistoryModel> skmrUnitListReqs) {
        if (skmrUnitListReqs.size() > 0) {
            // a leading entry with unit type -1 is put in front of the history items
            SkmrSearch.SkmrHouseListReq.Builder deleteItem = SkmrSearch.SkmrHouseListReq.newBuilder();
            deleteItem.setUnitTypeValue(-1);
            SearchUnitHistoryModel searchUnitHistoryModel = new SearchUnitHistoryModel();
            searchUnitHistoryModel.setPbSkmrUnitListReq(deleteItem.build().toByteArray());
            skmrUnitListReqs.add(0, searchUnitHistoryModel);
        }
        this.searchView.renderSearchHistoryList(skmrUnitListReqs);
    }

    /**
     * For a logged-in user on the first search, the flag is cleared, a loading indicator is shown
     * and only the subscription request runs; its observer hides the indicator and then loads
     * history. Later searches request subscriptions, add one useCase-true request the first time
     * in this presenter, and also query history directly, so history can be rendered more than
     * once. Without login, only history is queried.
     */
    private void loadHistoryData() {
        if (UserInfoManager.isLogin(context)) {
            if (UserInfoManager.isFirstSearch(context)) {
                UserInfoManager.setFirstSearch(context, false);
                searchView.showLoading();
                getSubscriptionData(false, true);
            } else {
                getSubscriptionData(false, true);
                if (!hasLoadSubs) {
                    hasLoadSubs = true;
                    getSubscriptionData(true, true);
                }
                searchHistory();
            }
        } else {
            searchHistory();
        }
    }

    /**
     * Both fields isFilter and nextId are fixed here. useCase goes into the request, while update
     * only tells the observer whether to render subscriptions and then reload history.
     */
    private void getSubscriptionData(boolean useCase, boolean update) {
        GetSubscriptionParameter getSubscriptionParameter = new GetSubscriptionParameter();
        getSubscriptionParameter.isFilter = 1;
        getSubscriptionParameter.nextId = "0";
        getSubscriptionParameter.useCase = useCase;
        this.getSubscriptionList.execute(new GetSubsListObserver(update), getSubscriptionParameter);
    }

    private void searchHistory() {
        SearchUnitHistoryParameter searchUnitHistoryParameter = new SearchUnitHistoryParameter();
        searchUnitHistoryParameter.setUnitType(SearchUtils.getUnitType());

        // History is limited to 10 entries of the current unit type from SearchUtils.
        searchUnitHistoryParameter.setMaxCount(10);
        this.getSearchUnitHistory.execute(new SearchHistoryObserver(), searchUnitHistoryParameter);
    }

    private final class GetSubsListObserver extends DefaultObserver<SkmrSubscribe.SkmrSubscriptionListRsp> {

        private boolean update;

        public GetSubsListObserver(boolean update) {
            this.update = update;
        }

        @Override
        public void onNext(SkmrSubscribe.SkmrSubscriptionListRsp value) {
            super.onNext(value);
            // Every response, even a null one, hides the loading indicator before anything else.
            searchView.hideLoading();
            if (value != null) {
                // With update false, nothing is rendered and history is not reloaded.
                if (update) {
                    List<SkmrSubscribe.Subscription> sublist = value.getSubscriptionsList();
                    List<SkmrSubscribe.Subscription> list = new ArrayList<>();
                    // keep only subscriptions of the current unit type
                    for (SkmrSubscribe.Subscription s : sublist) {
                        int utValue = s.getUnitTypeValue();
                        if (utValue == SearchUtils.getUnitType()) {
                            list.add(s);
                        }
                    }
                    // A non-empty filtered list gets a subscription of type -1 at index 0, so two
                    // matching subscriptions render as three; an empty filtered list is still
                    // rendered, with no leading entry.
                    if (list.size() > 0) {
                        SkmrSubscribe.Subscription.Builder b =
                                SkmrSubscribe.Subscription.newBuilder();
                        b.setTypeValue(-1);
                        list.add(0, b.build());
                        searchView.renderSubscriptionList(list);
                    } else {
                        searchView.renderSubscriptionList(list);
                    }
                    // History is loaded only after subscriptions have been rendered, which is how
                    // the first-search path gets its history at all.
                    searchHistory();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error only hides loading, so on the first-search path no history query follows.
            super.onError(e);
            searchView.hideLoading();
        }
    }

    /**
     * Builds the tip request from the model's keyword together with the city code and unit type
     * held by SearchUtils, then runs it with an observer that fills the result pane or shows an
     * empty message.
     */
    private void loadResultData(SearchKeywordModel searchKeywordModel) {
        final SearchTipParameter searchTipParameter = new SearchTipParameter();
        searchTipParameter.setCityCode(SearchUtils.getCityCode());
        final SkmrSearch.SkmrSearchTipListReq.Builder searchTipListuilder = SkmrSearch.SkmrSearchTipListReq.newBuilder();
        searchTipListuilder.setKeyword(searchKeywordModel.getKeyword()).setUnitTypeValue(searchKeywordModel.getType())
                .setUnitTypeValue(SearchUtils.getUnitType());
        searchTipParameter.setSkmrSearchTipListReq(searchTipListuilder.build());
        this.getSearchTip.execute(new SearchResultObserver(), searchTipParameter);
    }

    public void clearHistoryView() {
        // Clears stored history only for the current unit type.
        this.clearSearchHistory.execute(new ClearHistoryObserver(), SearchUtils.getUnitType());
    }

    private final class ClearHistoryObserver extends DefaultObserver<Boolean> {

        @Override
        public void onNext(Boolean value) {
            super.onNext(value);
            // Only a true result redraws the history, using a new empty list so no leading entry
            // is added; false leaves the shown history as it was.
            if (value) {
                renderHistoryList(new ArrayList<SearchUnitHistoryModel>());
            }
        }
    }
}
