/*
 * Loads a paged house history for the id and type found in a URL's query string and passes it to
 * the view, putting a month header row in front of the first item of each month. currentStatus
 * records the mode of the latest request: 0 for a first load, 1 for a refresh, 2 for a load-more
 * page. Each response's next id drives the next page, and an empty one ends paging. The dates list
 * lasts across pages so that a month is headed only once. setView has to come before initialize,
 * because ready() calls the view straight away.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetHouseHistory;
import com.zennevex.shikamaru.domain.model.GetHouseHistoryParameter;
import com.zennevex.shikamaru.presentation.view.HouseHistoryView;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HouseHistoryPresenter implements VPresenter<HouseHistoryView> {

    private GetHouseHistory getHouseHistory;
    private HouseHistoryView houseHistoryView;
    private GetHouseHistoryParameter parameter;
    /**
     * "0" is the id sent for a first page. Each response's next id replaces it, and pullOnLoading
     * reads it.
     */
    private String nextId = "0";
    /**
     * Set before a request is sent and read when its response or error arrives. initialize does
     * not reset it, so after a refresh or a load more, a later initialize still runs in that mode.
     */
    private int currentStatus = 0;
    /**
     * Month keys that already have a header row. They are kept across pages so that a month which
     * continues onto the next page does not get a second header.
     */
    private List<String> dates = new ArrayList<>();

    @Inject
    HouseHistoryPresenter(GetHouseHistory getHouseHistory) {
        this.getHouseHistory = getHouseHistory;
    }

    @Override
    public void setView(HouseHistoryView v) {
        this.houseHistoryView = v;
    }

    @Override
    public void initialize() {
        this.ready();
        this.loadData("0");
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        this.houseHistoryView = null;
        this.getHouseHistory.dispose();
    }

    // onLoading
    public void pullOnLoading() {
        currentStatus = 2;
        // TextUtils.isEmpty is true for both null and "", so either value ends paging without
        // sending a request.
        if (!TextUtils.isEmpty(nextId)) {
            this.loadData(nextId);
        } else {
            this.houseHistoryView.noMoreData();
        }
    }

    //refresh
    public void refresh() {
        this.ready();
        currentStatus = 1;
        // The next id and the month keys are reset before loading so the new first page builds its
        // headers from scratch. Months kept from earlier pages would otherwise get no header row.
        nextId = "0";
        dates.clear();
        this.loadData(nextId);
    }

    public void setParameter(String url) {
        GetHouseHistoryParameter parameter = new GetHouseHistoryParameter();
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("id");
        String source = uri.getQueryParameter("type");
        // A missing query parameter becomes "" rather than null. For example, a URL whose query
        // holds only id=7 gives id "7" and type "".
        parameter.id = id == null ? "" : id;
        parameter.type = source == null ? "" : source;
        this.parameter = parameter;
    }
    /**
     * RENDER:
     * LIST_VIEW_OR_EMPTY_VIEW
     */

    //render house history, grouped by upload month
    private void renderNearList(SkmrSearch.SkmrHouseHistoryRsp skmrAddressHouseRsp) {
        this.showListView();
        List<SkmrSearch.HouseBasic> houseBasicList = new ArrayList<>();
        List<SkmrSearch.HouseBasic> list = skmrAddressHouseRsp.getListList();
        // Formats to year and month only, in the default time zone, so uploads in the same
        // calendar month share a key. The long upload time is boxed and read as milliseconds since
        // the epoch.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");

        for (int i = 0; i < list.size(); i++) {
            SkmrSearch.HouseBasic houseBasic = list.get(i);
            long uploadtime = houseBasic.getUploadTime();
            String key = sdf.format(uploadtime);
            // Worked case: items in months A, A and B with dates empty give the rows header A,
            // item, item, header B, item. That is five rows, each header being a built row with
            // tip "-3" and the month as its name.
            if (!dates.contains(key)) {
                dates.add(key);//add date for groups
                SkmrSearch.HouseBasic.Builder dateBasic = SkmrSearch.HouseBasic.newBuilder();
                dateBasic.setTip("-3");
                dateBasic.setName(key);
                houseBasicList.add(dateBasic.build());
                houseBasicList.add(houseBasic);
            } else {
                houseBasicList.add(houseBasic);
            }
        }

        if (currentStatus == 1) {
            this.houseHistoryView.refreshListData(houseBasicList);
        } else if (currentStatus == 2) {
            this.houseHistoryView.loadMoreData(houseBasicList);
        } else {
            this.houseHistoryView.renderListData(houseBasicList);
        }

        // Load-more pages skip the visibility checks below, so an empty extra page leaves the rows
        // already shown on screen.
        if (currentStatus != 2) {
            if (houseBasicList.size() == 0) {
                this.houseHistoryView.hideList();
                this.houseHistoryView.showEmpty();
            } else if (houseBasicList.size() > 0 && houseBasicList.size() < 6) {
                this.houseHistoryView.showList();
                this.houseHistoryView.stopLoadMore(true);
                this.houseHistoryView.noMoreData();
                this.houseHistoryView.hideEmpty();
            } else {
                this.houseHistoryView.showList();
                this.houseHistoryView.stopLoadMore(false);
                this.houseHistoryView.hideEmpty();
            }
        }
    }

    private void ready() {
        this.houseHistoryView.showLoading();
        this.houseHistoryView.hideEmpty();
    }

    private void showListView() {
        this.houseHistoryView.hideLoading();
        this.houseHistoryView.showList();
        this.houseHistoryView.hideEmpty();
    }

    public void showEmptyView() {
        this.houseHistoryView.hideLoading();
        this.houseHistoryView.hideList();
        this.houseHistoryView.showEmpty();
        this.houseHistoryView.stopLoadMore(true);
    }

    private void loadData(String nextId) {
        if (parameter == null) {
            parameter = new GetHouseHistoryParameter();
        }
        parameter.nextid = nextId;
        // Each request gets a new observer, but all observers share the presenter's fields, so a
        // late response is rendered in the current mode.
        this.getHouseHistory.execute(new GetHouseHistoryObserver(), parameter);
    }

    private final class GetHouseHistoryObserver extends DefaultObserver<SkmrSearch.SkmrHouseHistoryRsp> {
        @Override
        public void onNext(SkmrSearch.SkmrHouseHistoryRsp skmrAddressHouseRsp) {
            super.onNext(skmrAddressHouseRsp);
            if (skmrAddressHouseRsp != null) {
                houseHistoryView.setTitle(skmrAddressHouseRsp.getTitle());
                // Stored before rendering so that the next pullOnLoading asks for the page after
                // this one, or stops if it is empty.
                nextId = skmrAddressHouseRsp.getNextId();
                // During load more, an empty page still goes to renderNearList, which appends
                // nothing, rather than to the empty view, which would hide the pages already
                // loaded.
                if (skmrAddressHouseRsp.getListCount() > 0 || currentStatus == 2) {
                    renderNearList(skmrAddressHouseRsp);
                } else {
                    showEmptyView();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A failed load more keeps the list and reopens its footer; any other failure replaces
            // the list with the empty view.
            if (currentStatus == 2) {
                houseHistoryView.loadError();
            } else {
                showEmptyView();
            }
        }
    }

}
