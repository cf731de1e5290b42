package com.zennevex.shikamaru.presentation.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zennevex.shikamaru.domain.interactor.CancelSubscription;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetCurrentLoc;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionList;
import com.zennevex.shikamaru.domain.model.GetSubscriptionParameter;
import com.zennevex.shikamaru.presentation.view.SubsManagerView;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SubsManagerPresenter implements Presenter {

    private SubsManagerView<SkmrSubscribe.Subscription> commmonListView;
    private GetCurrentLoc getCurrentLoc;
    private CancelSubscription cancelSubscription;
    private GetSubscriptionList getSubscriptionList;
    /**
     * An empty nextId from the server means there are no further pages.
     */
    private String nextId = "0";
    /**
     * 0 is the first load, 1 a pull-to-refresh and 2 a load-more; renderNearList picks the list
     * update from it.
     */
    private int currentStatus = 0;

    @Inject
    public SubsManagerPresenter(GetCurrentLoc getCurrentLoc, CancelSubscription cancelSubscription, GetSubscriptionList getSubscriptionList) {
        this.getSubscriptionList = getSubscriptionList;
        this.getCurrentLoc = getCurrentLoc;
        this.cancelSubscription = cancelSubscription;
    }

    public void setView(@NonNull SubsManagerView view) {

        this.commmonListView = view;


    }

    public void initialize() {
        // The first page always starts from "0". currentStatus stays 0, so the list is rendered,
        // not refreshed.
        loadData("0");
        getCityInfo();
    }

    private void getCityInfo() {
        getCurrentLoc.execute(new GetAdCodeObserver(), null);
    }

    private void loadData(String nextId) {
        GetSubscriptionParameter parameter = new GetSubscriptionParameter();
        parameter.isFilter = 0;
        parameter.nextId = nextId;
        getSubscriptionList.execute(new SubscriptionObserver(), parameter);
    }

    public void pullOnLoading() {
        currentStatus = 2;
        if (!TextUtils.isEmpty(nextId)) {
            loadData(nextId);
        } else {
            commmonListView.noMoreData();
        }
    }

    public void refresh() {
        currentStatus = 1;
        nextId = "0";
        loadData(nextId);
    }

    public void cancelSubscription(SkmrSubscribe.Subscription model) {
        cancelSubscription.execute(new CancelSubsObserver(model), model.getTopicId());
    }

    @Override
    public void resume() {

    }


    @Override
    public void pause() {

    }


    private void renderNearList(SkmrSubscribe.SkmrSubscriptionListRsp tts) {
        showListView();


        List<SkmrSubscribe.Subscription> list = new ArrayList<>();
        list.addAll(tts.getSubscriptionsList());
        if (currentStatus == 1) {
            commmonListView.refreshListData(list);
        } else if (currentStatus == 2) {
            commmonListView.loadMoreData(list);
        } else {
            commmonListView.renderListData(list);
        }

        // Empty and last-page handling runs only for the first load and refresh; a load-more page
        // never hides the list.
        if (currentStatus != 2) {
            if (list.size() == 0) {
                commmonListView.hideList();
                commmonListView.showEmpty();
            } else if (list.size() > 0 && list.size() < 19) {
                commmonListView.showList();
                commmonListView.stopLoadMore(true);
                commmonListView.noMoreData();
                commmonListView.hideEmpty();

            } else {
                commmonListView.showList();
                commmonListView.stopLoadMore(false);
                commmonListView.hideEmpty();
            }
        }
    }

    private void showListView() {
        commmonListView.hideLoading();
        commmonListView.showList();
        commmonListView.hideEmpty();
    }

    public void showEmptyView() {
        commmonListView.hideLoading();
        commmonListView.hideList();
        commmonListView.showEmpty();
        commmonListView.stopLoadMore(true);
    }


    @Override
    public void destroy() {
        commmonListView = null;
        getSubscriptionList.dispose();
        getCurrentLoc.dispose();
        cancelSubscription.dispose();
    }

    private final class GetAdCodeObserver extends DefaultObserver<String[]> {

        @Override
        public void onNext(String[] strs) {
            super.onNext(strs);

            // Needs at least five entries; only indices 3 and 4 are passed on.
            if (strs.length > 4) {
                commmonListView.setCityInfo(strs[3], strs[4]);
            }

        }
    }

    private final class SubscriptionObserver extends DefaultObserver<SkmrSubscribe.SkmrSubscriptionListRsp> {

        @Override
        public void onNext(SkmrSubscribe.SkmrSubscriptionListRsp rsp) {
            super.onNext(rsp);
            // A null response leaves nextId and the view unchanged.
            if (rsp != null) {
                // nextId is saved before rendering so the next pullOnLoading continues from this
                // page.
                nextId = rsp.getNextId();
                // The total count, not the page size, decides between the list and the empty view.
                if (rsp.getTotalCount() > 0) {
                    renderNearList(rsp);
                }else {
                    showEmptyView();
                }
            }
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            if (currentStatus == 2) {
                commmonListView.loadError();
            } else {
                showEmptyView();
            }
        }
    }

    private final class CancelSubsObserver extends DefaultObserver<SkmrMain.SkmrRsp> {
        private SkmrSubscribe.Subscription model;

        public CancelSubsObserver(SkmrSubscribe.Subscription model) {
            this.model = model;
        }

        @Override
        public void onNext(SkmrMain.SkmrRsp rsp) {
            super.onNext(rsp);
            // A null response gives neither callback.
            if (rsp != null) {
                try {
                    // Error code 0 means the cancel succeeded; any other code, or an exception
                    // while reading the header, is reported as a failure.
                    int rspCode = rsp.getRspHeader().getErrorCodeValue();
                    if (rspCode == 0) {
                        commmonListView.cancelSubsSuccess(model);
                    } else {
                        commmonListView.cancelSubsFailed();
                    }
                } catch (Exception e) {
                    commmonListView.cancelSubsFailed();
                }
            }
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            commmonListView.cancelSubsFailed();
        }
    }
}
