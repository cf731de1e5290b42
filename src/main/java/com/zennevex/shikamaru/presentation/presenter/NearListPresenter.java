/*
 * Loads nearby houses page by page for a CommonListView. Each request is built from a
 * NearListParam plus the current city code and the cursor in nextId, and the response's next id
 * replaces that cursor. currentStatus records which path started the request (0 for the initial
 * load, 1 for refresh, 2 for load more), and renderNearList and loadErrorView use it to pick the
 * view calls. setView must come before any load, since results go straight to the stored view.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.text.TextUtils;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetSearchNearList;
import com.zennevex.shikamaru.domain.model.SearchNearListParameter;
import com.zennevex.shikamaru.presentation.mapper.NearListModelDataMapper;
import com.zennevex.shikamaru.presentation.model.NearListParam;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.view.CommonListView;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NearListPresenter implements Presenter {
    private CommonListView nearListView;
    private GetSearchNearList getSearchNearList;
    private NearListModelDataMapper dataMapper;
    /**
     * Cursor sent with the next request. "0" asks for the first page, and an empty value means
     * there is no further page.
     */
    private String nextId = "0";
    /**
     * The value is 0 until the first refresh or load more, 1 after refresh and 2 after
     * pullOnLoading. It keeps its last value until one of those runs again.
     */
    private int currentStatus = 0;

    @Inject
    NearListPresenter(GetSearchNearList getSearchNearList, NearListModelDataMapper dataMapper) {
        this.getSearchNearList = getSearchNearList;
        this.dataMapper = dataMapper;
    }

    public void setView(CommonListView nearListView) {
        this.nearListView = nearListView;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        this.nearListView = null;
        this.getSearchNearList.dispose();
    }

    public void initialize(NearListParam nearListParam) {
        this.getNearListData(nearListParam);
    }

    //上拉加载，分页加载数据
    public void pullOnLoading(NearListParam nearListParam) {
        currentStatus = 2;
        // An empty cursor, which a last page's response leaves behind, gets a noMoreData call
        // instead of a new request.
        if (!TextUtils.isEmpty(nextId)) {
            getNearListData(nearListParam);
        } else {
            nearListView.noMoreData();
        }
    }

    //下拉刷新，从第一页加载数据
    public void refresh(NearListParam nearListParam) {
        currentStatus = 1;
        // Resetting the cursor makes this request return the first page.
        nextId = "0";
        getNearListData(nearListParam);
    }

    private void getNearListData(NearListParam nearListParam) {
        SearchNearListParameter parameter = new SearchNearListParameter();
        parameter.setCityCode(SearchUtils.getCityCode());
        parameter.setNextid(nextId);

        SkmrSearch.SkmrNearListReq.Builder builder = SkmrSearch.SkmrNearListReq.newBuilder();
        builder.setLat(nearListParam.getLat());
        builder.setLng(nearListParam.getLng());
        builder.setDistance(nearListParam.getDistance());
        // The type is sent as its raw enum number.
        builder.setTypeValue(nearListParam.getType());

        parameter.setSkmrNearListReq(builder.build());
        this.getSearchNearList.execute(new NearListObserver(), parameter);
    }


    private void renderNearList(SkmrSearch.SkmrNearListRsp skmrNearListRsp) {
        nearListView.hideLoading();
        nearListView.showList();
        List<SkmrSearch.HouseBasic> models = new ArrayList<>();
        models.addAll(skmrNearListRsp.getHousesList());

        if (currentStatus == 1) {
            nearListView.refreshListData(models);
        } else if (currentStatus == 2) {
            nearListView.loadMoreData(models);
        } else {
            nearListView.renderListData(models);
        }
        // Footer state is set only for a first page. No houses hides the list, 1 to 5 houses marks
        // the end, and 6 or more leaves loading more enabled. For example, a refresh returning 4
        // houses calls stopLoadMore(true) and noMoreData, while one returning 10 calls
        // stopLoadMore(false). A load-more page leaves the footer as it was.
        if (currentStatus != 2) {
            if (models.size() == 0) {
                nearListView.hideList();

            } else if (models.size() > 0 && models.size() < 6) {
                nearListView.showList();
                nearListView.stopLoadMore(true);
                nearListView.noMoreData();
            } else {
                nearListView.showList();
                nearListView.stopLoadMore(false);
            }

        }

    }

    private void loadErrorView() {
        // An error during the initial load (status 0) leaves the view unchanged.
        if (currentStatus == 1) {
            nearListView.refreshError();
        } else if (currentStatus == 2) {
            nearListView.loadError();

        }
    }

    private final class NearListObserver extends DefaultObserver<SkmrSearch.SkmrNearListRsp> {
        @Override
        public void onNext(SkmrSearch.SkmrNearListRsp skmrNearListRsp) {
            super.onNext(skmrNearListRsp);
            // The cursor is taken from the response before rendering; an empty next id makes the
            // next pullOnLoading report noMoreData.
            nextId = skmrNearListRsp.getNextId();
            renderNearList(skmrNearListRsp);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            loadErrorView();
        }
    }
}
