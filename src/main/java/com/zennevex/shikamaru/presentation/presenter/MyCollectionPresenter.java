/*
 * Drives the favorites screen: once the view is attached it requests the filter tree and the first
 * page of favorite houses, then feeds the results into MyCollectionView. Paging state lives in
 * nextId, where null means the next response is a first page, and in mFavoriteListReq, the last
 * filter request. refreshFavoriteData resets both, and loadFavoriteData reuses them for each
 * further page. Three inner observers turn interactor results into view calls, and parseFilterData
 * turns nested FilterInfo data into selectable models. destroy disposes all three interactors.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.support.annotation.NonNull;

import com.zennevex.shikamaru.data.exception.NetworkConnectionException;
import com.zennevex.shikamaru.data.exception.ServerSideErrorException;
import com.zennevex.shikamaru.domain.interactor.CancelFavorite;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteFilterList;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteList;
import com.zennevex.shikamaru.domain.model.GerFavoriteListParameter;
import com.zennevex.shikamaru.presentation.model.CollectionLinkageModel;
import com.zennevex.shikamaru.presentation.model.SelectableLinkageModel;
import com.zennevex.shikamaru.presentation.view.MyCollectionView;
import com.zennevex.shikamaru.protobuf.SkmrFavorite;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class MyCollectionPresenter implements VPresenter<MyCollectionView> {
    /**
     * Cursor for the next page. A null or empty value marks the coming response as a first page,
     * and the observers use that to choose between replacing and appending, and between the empty
     * and the error state.
     */
    private String nextId = null;
    private MyCollectionView mView;
    private GetFavoriteFilterList favoriteFilterList;
    private GetFavoriteList favoriteList;
    private CancelFavorite cancelFavorite;
    /**
     * Filter request reused for every later page until refreshFavoriteData replaces it.
     */
    private SkmrFavorite.SkmrFavoriteListReq mFavoriteListReq;

    @Inject
    public MyCollectionPresenter(GetFavoriteFilterList favoriteFilterList,
                                 GetFavoriteList favoriteList,
                                 CancelFavorite cancelFavorite) {
        this.favoriteFilterList = favoriteFilterList;
        this.favoriteList = favoriteList;
        this.cancelFavorite = cancelFavorite;
    }


    @Override
    public void setView(MyCollectionView myCollectionView) {
        // The view is stored before initialize runs because the observers started there call back
        // into mView.
        mView = myCollectionView;
        initialize();
    }

    @Override
    public void initialize() {
        //加载筛选条件
        this.favoriteFilterList.execute(new FavoriteFilterObserver(), null);
        //加载收藏房源
        refreshFavoriteData(SkmrFavorite.SkmrFavoriteListReq.getDefaultInstance());
    }

    /**
     * Requests the page after nextId under the current filter request. refreshFavoriteData must
     * have run once, as initialize does, so that mFavoriteListReq is set.
     */
    public void loadFavoriteData() {
        GerFavoriteListParameter favoriteListParameter = new GerFavoriteListParameter();
        favoriteListParameter.nextId = nextId;
        favoriteListParameter.req = mFavoriteListReq;
        this.favoriteList.execute(new FavoriteListObserver(), favoriteListParameter);
    }

    public void refreshFavoriteData(@NotNull SkmrFavorite.SkmrFavoriteListReq req) {
        // Clearing nextId first makes the coming response replace the list rather than be appended
        // to it.
        nextId = null;
        mFavoriteListReq = req;
        loadFavoriteData();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * Switches from a placeholder to the list; this runs before every non-empty page is rendered.
     */
    private void hideEmptyView() {
        mView.hideLoading();
        mView.hideEmpty();
        mView.showList();
    }

    /**
     * The error flag chooses between the error and the empty placeholder; both paths hide the list
     * and the loading indicator.
     */
    private void showEmptyView(boolean error) {
        mView.hideList();
        mView.hideLoading();
        if (error) {
            mView.showError();
        } else {
            mView.showEmpty();
        }
    }


    @Override
    public void destroy() {
        // Disposing each interactor stops pending requests from delivering to these observers.
        this.favoriteFilterList.dispose();
        this.favoriteList.dispose();
        this.cancelFavorite.dispose();
    }


    private final class FavoriteListObserver extends DefaultObserver<SkmrFavorite.SkmrFavoriteListRsp> {

        @Override
        public void onNext(SkmrFavorite.SkmrFavoriteListRsp skmrFavoriteListRsp) {
            // A missing or empty first page shows the empty state; a missing or empty later page
            // ends paging and keeps the list. Either leaves nextId as it was.
            if (skmrFavoriteListRsp == null || skmrFavoriteListRsp.getFavoriteHousesCount() <= 0) {
                if (nextId != null && !nextId.isEmpty()) {
                    mView.stopLoadMore(true);
                    mView.noMoreData();
                } else {
                    showEmptyView(false);
                }
            } else {
                // Rendering runs before nextId is updated so that renderFavoriteList still sees
                // the cursor used for this request. For example, with nextId null, a page carrying
                // nextid "abc" replaces the list and then stores "abc", and the following page is
                // appended.
                renderFavoriteList(skmrFavoriteListRsp.getFavoriteHousesList());
                final String nextid = skmrFavoriteListRsp.getNextid();
                // A null, empty or "0" cursor marks the last page. The value is still stored
                // below, so a later load sends it unchanged.
                if (nextid == null || nextid.isEmpty() || "0".equals(nextid)) {
                    //没有下一页数据
                    mView.stopLoadMore(true);
                    mView.noMoreData();
                }
                nextId = nextid;
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failure on a later page keeps the list and reopens its footer; a failure on the
            // first page replaces the list with the error state.
            if (nextId != null && !nextId.isEmpty()) {
                mView.loadError();
            } else {
                showEmptyView(true);
            }

        }
    }


    private final class FavoriteFilterObserver extends DefaultObserver<SkmrFavorite.SkmrFavoriteFiltersRsp> {
        @Override
        public void onNext(SkmrFavorite.SkmrFavoriteFiltersRsp skmrFavoriteFiltersRsp) {
            // A null response is ignored and leaves the filters as they were.
            if (skmrFavoriteFiltersRsp != null) {
                renderFavoriteFilterList(skmrFavoriteFiltersRsp.getFiltersList());
            }
        }

        @Override
        public void onError(Throwable e) {
            // Filter errors go only to DefaultObserver's own handling; the view is not told.
            super.onError(e);
        }
    }

    /**
     * The choice between replace and append rests on nextId as it was when the page was requested.
     */
    private void renderFavoriteList(List<SkmrSearch.HouseBasic> favoriteHousesList) {
        hideEmptyView();
        if (nextId == null || nextId.isEmpty()) {
            mView.refreshListData(favoriteHousesList);
        } else {
            mView.loadMoreData(favoriteHousesList);
        }
    }

    private void renderFavoriteFilterList(List<SkmrFavorite.FilterInfo> filters) {
        List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> typeFilters = new ArrayList<>();
        List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> communityFilters = new ArrayList<>();
        List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> houseStructFilters = new ArrayList<>();
        List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> temp;
        if (filters != null) {
            // Each list grows across filters of the same type, and the view is called again after
            // every one. Two UNIT filters with 2 and 3 options give one call with 2 models and a
            // second with all 5 in the same list. Types other than the three handled here are
            // skipped.
            for (SkmrFavorite.FilterInfo filter : filters) {
                temp = parseFilterData(filter);
                switch (filter.getType()) {
                    case UNIT:
                        typeFilters.addAll(temp);
                        mView.renderFavoriteTypeFilter(filter, typeFilters);
                        break;
                    case COMMUNITY:
                        communityFilters.addAll(temp);
                        mView.renderFavoriteCommunityFilter(filter, communityFilters);
                        break;
                    case HOUSE_TYPE:
                        houseStructFilters.addAll(temp);
                        mView.renderFavoriteHouseStructFilter(filter, houseStructFilters);
                        break;
                    default:
                        break;
                }
            }
        }

    }


    public void cancelFavorite(SkmrSearch.HouseBasic house) {
        if (house != null) {
            // The house goes to the observer so that success or failure is reported for that exact
            // item. A null house sends no request.
            cancelFavorite.execute(new CancelFavoriteObserver(house), house.getHouseId());
        }
    }

    private final class CancelFavoriteObserver extends DefaultObserver<SkmrMain.SkmrRsp> {
        private SkmrSearch.HouseBasic house;

        public CancelFavoriteObserver(SkmrSearch.HouseBasic house) {
            this.house = house;
        }

        @Override
        public void onNext(SkmrMain.SkmrRsp skmrRsp) {
            mView.onCancelFavoriteSuccess(house);
        }

        @Override
        public void onError(Throwable e) {
            // The message comes from the server's response header or from the network exception;
            // any other error leaves it null, and that null is still passed to the view.
            String errorMsg = null;
            if (e instanceof ServerSideErrorException) {
                final ServerSideErrorException serverSideErrorException = (ServerSideErrorException) e;
                errorMsg = serverSideErrorException.getSkmrRspHeader().getErrorMessage();
            }
            if (e instanceof NetworkConnectionException) {
                final NetworkConnectionException networkConnectionException = (NetworkConnectionException) e;
                errorMsg = networkConnectionException.getMessage();
            }
            mView.onCancelFavoriteFailed(house, errorMsg);
        }
    }


    @NonNull
    private List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> parseFilterData(SkmrFavorite.FilterInfo filterParam) {
        List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> temp = new ArrayList<>();
        if (filterParam.getDataCount() > 0) {
            int count = filterParam.getDataCount();
            for (int i = 0; i < count; i++) {
                SkmrFavorite.FilterInfo data = filterParam.getData(i);
                SelectableLinkageModel<SkmrFavorite.FilterInfo> model =
                        new CollectionLinkageModel()
                                .setData(data)
                                .nextData(parseFilterData(data))
                                .select(i == 0);
                temp.add(model);
            }
        }
        return temp;
    }
}
