package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionList;
import com.zennevex.shikamaru.domain.model.GetSubscriptionParameter;
import com.zennevex.shikamaru.presentation.view.SubscriptionListView;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import javax.inject.Inject;

public class GetSubscriptionsPresenter implements Presenter {

    private SubscriptionListView commmonListView;

    private GetSubscriptionList getSubscriptionList;

    @Inject
    GetSubscriptionsPresenter(GetSubscriptionList getSubscriptionList) {
        this.getSubscriptionList = getSubscriptionList;
    }

    public void setView(SubscriptionListView view) {
        this.commmonListView = view;
    }

    public void initialize() {
        loadData();
    }

    /**
     * Every call builds the same values, nextId "0" and isFilter 0, so repeated initialize calls
     * repeat the same request.
     */
    private void loadData() {
        GetSubscriptionParameter parameter = new GetSubscriptionParameter();
        parameter.isFilter = 0;
        parameter.nextId = "0";
        this.getSubscriptionList.execute(new SubscriptionObserver(), parameter);
    }

    private void renderNearList(SkmrSubscribe.SkmrSubscriptionListRsp data) {
    }

    /**
     * Loading and the list are hidden first, so only the empty state stays visible.
     */
    private void showEmptyView() {
        commmonListView.hideLoading();
        commmonListView.hideList();
        commmonListView.showEmpty();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * The view is dropped and the request disposed; setView is needed before any reuse.
     */
    @Override
    public void destroy() {
        this.commmonListView = null;
        this.getSubscriptionList.dispose();
    }

    private final class SubscriptionObserver extends DefaultObserver<SkmrSubscribe.SkmrSubscriptionListRsp> {
        @Override
        public void onNext(SkmrSubscribe.SkmrSubscriptionListRsp skmrSubscriptionListRsp) {
            super.onNext(skmrSubscriptionListRsp);

            // This checks getTotalCount rather than the list size. Zero or below shows the empty
            // state.
            if (skmrSubscriptionListRsp.getTotalCount() > 0) {
                renderNearList(skmrSubscriptionListRsp);
            } else {
                showEmptyView();
            }
        }

        /**
         * Errors show the same empty state as no results, so the view cannot tell the two apart.
         */
        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            showEmptyView();
        }
    }
}
