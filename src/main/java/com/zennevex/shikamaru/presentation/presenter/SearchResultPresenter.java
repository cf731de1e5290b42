/*
 * Drives the house search result screen. Each first search, refresh, load more or filter change
 * builds a SearchUnitParameter and runs the SearchUnit interactor, and SearchObserver turns the
 * reply into list, toast, footer, header and share updates on SearchResultView. The fields
 * currentStatus and nextId tie these calls together. The public entry points set currentStatus and
 * reset or keep nextId before calling loadSearchData, and the observer reads currentStatus to pick
 * how to render, then stores the reply's next id for the following page. A location lookup passes
 * the city code to the injected SearchFilterPresenter, and the last request is kept so
 * createSubscription can copy its criteria.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.zennevex.shikamaru.data.exception.ServerSideErrorException;
import com.zennevex.shikamaru.domain.interactor.CreateSubscription;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetCurrentLoc;
import com.zennevex.shikamaru.domain.interactor.SearchUnit;
import com.zennevex.shikamaru.domain.model.SearchUnitParameter;
import com.zennevex.shikamaru.presentation.manager.LocationManager;
import com.zennevex.shikamaru.presentation.model.ActionSheetItemType;
import com.zennevex.shikamaru.presentation.model.ActionSheetListType;
import com.zennevex.shikamaru.presentation.model.ShareType;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.view.SearchFilterView;
import com.zennevex.shikamaru.presentation.view.SearchResultView;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;

public class SearchResultPresenter implements Presenter {

    private SearchResultView searchResultView;
    /**
     * Filter presenter that gets resume, pause and destroy forwarded from this one, and that is
     * initialized only after CurrentLocObserver hands it a city code.
     */
    private SearchFilterPresenter mPresenter;
    /**
     * Last request given to loadSearchData, or the filter from a topic reply; createSubscription
     * copies its criteria, and it stays null until a non-null request is loaded.
     */
    private SkmrSearch.SkmrHouseListReq skmrUnitListReq;

    private CreateSubscription createSubscription;
    private SearchUnit searchUnit;
    private GetCurrentLoc currentLoc;

    /**
     * Paging cursor sent with each search; refresh and refreshWithConfig reset it to "0", the
     * value it starts with, and SearchObserver replaces it with the reply's next id, so an empty
     * value means the last reply had no further page.
     */
    private String nextId = "0";
    /**
     * Which call started the pending search: 0 until refresh, pullOnLoading or refreshWithConfig
     * first runs, because nothing sets it back; 1 for refresh, 2 for load more, 3 for a filter
     * change.
     */
    private int currentStatus = 0;
    private int nextSearchAllFlag = 0;

    /**
     * Location result from CurrentLocObserver, stored only when it has more than three entries,
     * and index 3 is read as the city code.
     */
    private String[] locs;

    private ShareType shareType;
    private boolean noShare;
    private boolean noHistory;
    /**
     * History from the latest search reply, exposed through getHistoryInfo.
     */
    private SkmrSearch.HistoryInfo historyInfo;

    @Inject
    SearchResultPresenter(CreateSubscription createSubscription, SearchUnit searchUnit,
                          GetCurrentLoc currentLoc, SearchFilterPresenter presenter) {
        this.currentLoc = currentLoc;
        this.createSubscription = createSubscription;
        this.searchUnit = searchUnit;
        this.mPresenter = presenter;
    }

    public void setView(SearchResultView searchResultView) {
        this.searchResultView = searchResultView;
    }

    /**
     * The filter type is the unit type plus one, so a unit type of 0 selects
     * FilterType.forNumber(1).
     */
    public void setFilterView(SearchFilterView<SkmrConfig.ChooseConfigItem> chooseConfigItemView) {
        int filterType = SearchUtils.getUnitType();
        mPresenter.setViewAndFitlerType(chooseConfigItemView, SkmrConfig.FilterType.forNumber(filterType + 1));
    }

    @Override
    public void resume() {
        mPresenter.resume();
    }

    @Override
    public void pause() {
        mPresenter.pause();
    }

    @Override
    public void destroy() {
        this.searchResultView = null;
        this.searchUnit.dispose();
        this.createSubscription.dispose();
        mPresenter.destroy();
        this.currentLoc.dispose();
    }

    /**
     * Reports an empty result through the view's refreshError or loadError for status 1 or 2, then
     * calls hideErrorView, which hides the error view and shows the empty view.
     */
    private void showEmptyView() {
        if (currentStatus == 1)
            searchResultView.refreshError();
        else if (currentStatus == 2) {
            searchResultView.loadError();
        }
        hideErrorView();
    }

    private void hideEmptyView() {
        searchResultView.hideEmpty();
    }

    private void showErrorView() {
        searchResultView.showError();
    }

    private void hideErrorView() {
        searchResultView.hideError();
        searchResultView.showEmpty();
    }

    private void showListView() {
        searchResultView.showList();
    }

    private void hideListView() {
        searchResultView.hideList();
    }

    /**
     * Error state for a failed first search, refresh or filter change: error shown, empty view and
     * list hidden; exceptions thrown by the view calls are swallowed, including the
     * NullPointerException after destroy has cleared the view.
     */
    private void loadError() {
        try {
            showErrorView();
            hideEmptyView();
            hideListView();
        } catch (Exception ignore) {

        }
    }

    /**
     * 检索后，显示列表，处理刷新和加载更多
     */
    private void renderSearchList(SkmrSearch.SkmrHouseListRsp skmrUnitListRsp) {
        List<SkmrSearch.HouseBasic> houseList = skmrUnitListRsp.getHousesList();
        // An empty page shows the empty state even on a load more, where showEmptyView reports it
        // through loadError.
        if (houseList.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        int number = skmrUnitListRsp.getTotalCount();
        // currentStatus picks the render path: 1 replaces the list, 2 appends to it, 3 renders a
        // filter-change result, and 0 renders the first search.
        if (currentStatus == 1) {
            searchResultView.refreshListData(houseList);
        } else if (currentStatus == 2) {
            searchResultView.loadMoreData(houseList);
        } else if (currentStatus == 3) {
            if (skmrUnitListRsp.getHousesCount() <= 0) {

                searchResultView.showConfigToast();
            }
            searchResultView.renderSearchConfigList(houseList);
        } else {
            // nextId still holds the cursor this request was sent with, because SearchObserver
            // updates it only after rendering, so this toast fires only for an empty reply to a
            // request sent with cursor "0".
            if (("0".equals(nextId) || nextId == null) && skmrUnitListRsp.getHousesCount() <= 0) {
                searchResultView.showSearchToast();
            }
            searchResultView.renderSearchList(houseList);
        }
        /*点击加载更多时,忽略下面设置*/
        if (currentStatus != 2) {
            // Example: a total count of 12 shows the size toast "共找到12套房源", while a count of 0
            // shows the search toast instead.
            if (number > 0) {
                String tips = "共找到" + String.valueOf(number) + "套房源";
                searchResultView.showSizeToast(tips);
            } else {
                searchResultView.showSearchToast();
            }
            // The page size decides load more: 0 houses hide the list, 1 to 5 call
            // stopLoadMore(true), 6 or more call stopLoadMore(false); for example 4 houses give
            // stopLoadMore(true).
            if (houseList.size() == 0) {
                searchResultView.hideList();
            } else if (houseList.size() > 0 && houseList.size() < 6) {
                searchResultView.showList();
                searchResultView.stopLoadMore(true);
            } else {
                searchResultView.showList();
                searchResultView.stopLoadMore(false);
            }
        }
        // The share button appears only when sharing is allowed and the total count is positive.
        if (noShare) {
            searchResultView.hideShare();
        } else {
            if (number > 0) {
                searchResultView.showShare();
            } else {
                searchResultView.hideShare();
            }
        }
        // Share data is rebuilt from every reply, load-more pages included.
        setShareType(skmrUnitListRsp);
    }


    /*检索前，先加载筛选项*/
    public void initialize(SkmrSearch.SkmrHouseListReq req, boolean hasTopic) {
        // With a topic the given request is only a seed: initReq runs later in SearchObserver with
        // the filter returned in the reply.
        if (!hasTopic) {
            initReq(req);
        }
        loadSearchData(req, hasTopic);
    }

    /*初始化定位、筛选项和标题*/
    private void initReq(SkmrSearch.SkmrHouseListReq req) {
        // The filters load once the city code is known: loaded before it, they would stay empty.
        currentLoc.execute(new CurrentLocObserver(), null);
        hideEmptyView();
        // The title is the "name" entry of the request's search tips; a missing entry gives null,
        // which setTitleView skips.
        setTitleView((String) req.getSearchTips().getTipMap().get("name"));
    }

    /**
     * Status 3 with cursor "0": a fresh result after the filters change.
     */
    public void refreshWithConfig(SkmrSearch.SkmrHouseListReq req) {
        currentStatus = 3;
        nextId = "0";
        loadSearchData(req, false);
    }

    /**
     * Load more sends the stored cursor; an empty or null cursor means the last reply had no next
     * page, so the view is told there is no more data and nothing is searched.
     */
    public void pullOnLoading(SkmrSearch.SkmrHouseListReq req) {
        currentStatus = 2;
        if (!TextUtils.isEmpty(nextId)) {
            loadSearchData(req, false);
        } else {
            searchResultView.noMoreData(nextSearchAllFlag);
        }
    }

    /**
     * Status 1 with the cursor reset to "0", so the reply replaces the list.
     */
    public void refresh(SkmrSearch.SkmrHouseListReq reqInfo) {
        currentStatus = 1;
        nextId = "0";
        loadSearchData(reqInfo, false);
    }

    public void createSubscription() {
        // Does nothing until a search request has been loaded, because every criterion is copied
        // from skmrUnitListReq.
        if (skmrUnitListReq != null) {
            SkmrSubscribe.SkmrSubscriptionInfoReq.Builder reqBuilder = SkmrSubscribe.SkmrSubscriptionInfoReq.newBuilder();
            reqBuilder.setUnitType(skmrUnitListReq.getUnitType());
            reqBuilder.setLat(skmrUnitListReq.getLat());
            reqBuilder.setLng(skmrUnitListReq.getLng());
            reqBuilder.setAreaInfo(skmrUnitListReq.getAreaInfo());
            reqBuilder.addAllBasicConfigItems(skmrUnitListReq.getBasicConfigItemsList());
            reqBuilder.addAllChooseConfigItems(skmrUnitListReq.getChooseConfigItemsList());
            reqBuilder.setDistance(skmrUnitListReq.getDistance());
            reqBuilder.setSearchTips(skmrUnitListReq.getSearchTips());
            reqBuilder.setSubwayInfo(skmrUnitListReq.getSubwayInfo());
            // City code order: locs[3] from the location lookup, else the city code of
            // LocationManager's last location, else the empty string.
            String code = "";
            if (locs != null && locs[3] != null)
                code = locs[3];
            if (TextUtils.isEmpty(code)) {
                AMapLocation loc = LocationManager.getInstance().getLocation();
                if (loc != null)
                    code = loc.getCityCode();
            }
            reqBuilder.setCityCode(code);
            createSubscription.execute(new CreateSubsObserver(), reqBuilder.build());
        }
    }

    private void setTitleView(String title) {
        if (title != null)
            searchResultView.setTitle(title);
    }

    public void loadSearchData(SkmrSearch.SkmrHouseListReq req, boolean hasTopic) {
        // A null request renders the empty state for the current status and starts no search.
        if (req == null) {
            showEmptyView();
            return;
        }
        // Stored before the search runs, so createSubscription uses this request even if the
        // search fails.
        skmrUnitListReq = req;
        SearchUnitParameter unitParameter = new SearchUnitParameter();
        unitParameter.setNextid(nextId);
        // The search city comes from SearchUtils, not from locs.
        unitParameter.setCityCode(SearchUtils.getCityCode());
        unitParameter.setSkmrHouseListReq(req);
        unitParameter.setNoHistory(noHistory);
        searchUnit.execute(new SearchObserver(hasTopic), unitParameter);
    }

    public void setNoShare(boolean noShare) {
        this.noShare = noShare;
    }

    public void setNoHistory(boolean noHistory) {
        this.noHistory = noHistory;
    }

    public ActionSheetListType[] getActionSheetListTypes() {
        ActionSheetItemType[] wechatItemTypeArray = {
                getActionSheetItemType("wechat-message", "2130837604", "分享到微信"),
                getActionSheetItemType("wechat-timeline", "2130837605", "分享到朋友圈"),
                getActionSheetItemType("more", "2130837603", "更多"),
        };

        ActionSheetItemType[] linkItemTypeArray = {
                getActionSheetItemType("copy", "2130837602", "复制链接")
        };

        ActionSheetListType wechatListType = new ActionSheetListType();
        ActionSheetListType linkListType = new ActionSheetListType();

        wechatListType.items = wechatItemTypeArray;
        linkListType.items = linkItemTypeArray;

        ActionSheetListType[] actionSheetListTypeArr = {wechatListType, linkListType};
        return actionSheetListTypeArr;
    }

    private ActionSheetItemType getActionSheetItemType(String itemId, String iconId, String itemTitle) {
        ActionSheetItemType wechatItemType = new ActionSheetItemType(itemTitle, "shikamaru://drawable/" + iconId, itemId);
        return wechatItemType;
    }


    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(SkmrSearch.SkmrHouseListRsp response) {
        ShareType shareType = new ShareType();
        // A failure is logged, and the partly filled ShareType still replaces the previous one,
        // keeping the fields read before the exception.
        try {
            SkmrSearch.ShareInfo shareInfo = response.getShareInfo();
            shareType.url = shareInfo.getUrl();
            shareType.title =shareInfo.getTitle();
            shareType.description = shareInfo.getContent();
            SkmrSearch.PicInfo picInfo = response.getPicInfo();
            shareType.imageUrl = picInfo.getUrl();
        } catch (Exception e) {
            Logger.e(e.toString());
        }

        this.shareType = shareType;
    }

    public SkmrSearch.HistoryInfo getHistoryInfo() {
        return historyInfo;
    }

    public void setHistoryInfo(SkmrSearch.HistoryInfo historyInfo) {
        this.historyInfo = historyInfo;
    }

    /*获取当前定位*/
    private final class CurrentLocObserver extends DefaultObserver<String[]> {
        /**
         * Only a result with more than three entries is stored and starts the filter presenter
         * with index 3 as its city code; any non-null result still goes to the view.
         */
        @Override
        public void onNext(String[] result) {
            if (result != null) {
                if (result.length > 3) {
                    locs = result;
                    mPresenter.setCurrentCityCode(locs[3]);
                    mPresenter.initialize();
                }
                searchResultView.dispatchLocation(result);
            }
        }
    }

    /**
     * Observer for one search; hasTopicId marks a topic request, whose reply carries the filter
     * that becomes the real request.
     */
    private final class SearchObserver extends DefaultObserver<SkmrSearch.SkmrHouseListRsp> {
        private boolean hasTopicId = false;

        public SearchObserver(boolean hasTopic) {
            this.hasTopicId = hasTopic;
        }

        @Override
        public void onNext(SkmrSearch.SkmrHouseListRsp response) {
            super.onNext(response);
            // The reply's filter sets up location, title and view, and replaces skmrUnitListReq so
            // a subscription uses the topic's criteria.
            if (hasTopicId) {
                initReq(response.getFilter());
                skmrUnitListReq = response.getFilter();
                searchResultView.refreshReq(response.getFilter());
            }
            historyInfo = response.getHistory();
            renderSearchList(response);
            // Stored only after renderSearchList, which needs the cursor this request was sent
            // with.
            nextId = response.getNextId();
            // Parsed as (has a next id) or (no results): the footer is hidden when another page
            // exists or nothing matched, and shown on the last page of a non-empty result; for
            // example next id "" with a total of 30 shows it.
            if (nextId != null && !nextId.equals("") || response.getTotalCount() <= 0) {
                searchResultView.hideFooterView();
            } else {
                searchResultView.showFooterView();
            }
            SkmrSearch.CommunityBasic community = response.getCommunity();
            // The header shows only when the reply has a community with a non-empty name.
            if (community != null && !TextUtils.isEmpty(community.getName()))
                searchResultView.showHeaderView(community);
            else
                searchResultView.hideHeaderView();
            hideErrorView();
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            // A failed load more keeps the list and reopens its footer.
            if (currentStatus == 2) {
                searchResultView.loadError();
            } else {
                loadError();
            }
        }
    }

    /**
     * Reports a subscription result: error code 0 is success, and any other code passes the
     * header's message to subsFailed.
     */
    private final class CreateSubsObserver extends DefaultObserver<SkmrMain.SkmrRsp> {
        @Override
        public void onNext(SkmrMain.SkmrRsp response) {
            int errorCode = response.getRspHeader().getErrorCodeValue();
            if (errorCode == 0) {
                searchResultView.subsSuccess();
            } else {
                searchResultView.subsFailed(response.getRspHeader().getErrorMessage());
            }
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            // Only a ServerSideErrorException reaches subsFailed, with its header's message; other
            // failures go only to the base observer.
            if (exception instanceof ServerSideErrorException) {
                String msg = ((ServerSideErrorException) exception).getSkmrRspHeader().getErrorMessage();
                searchResultView.subsFailed(msg);

            }
        }
    }
}
