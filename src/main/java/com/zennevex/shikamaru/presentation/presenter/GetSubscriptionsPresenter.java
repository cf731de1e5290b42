/*
 * Loads subscriptions through GetSubscriptionList and shows them in a SubscriptionListView as a
 * grouped list. initialize requests them with isFilter 0 and nextId "0". SubscriptionObserver
 * renders the list when the response's total count is above zero, and shows the empty state
 * otherwise or on error. Search-condition entries come first, then all others, each group under a
 * title row, and each group's last index is sent as a long divider. setView must precede the
 * response. destroy clears the view and disposes the use case.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionList;
import com.zennevex.shikamaru.domain.model.GetSubscriptionParameter;
import com.zennevex.shikamaru.presentation.model.SubscriptionDataModel;
import com.zennevex.shikamaru.presentation.view.SubscriptionListView;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import java.util.ArrayList;
import java.util.List;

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

    private void loadData() {
        GetSubscriptionParameter parameter = new GetSubscriptionParameter();
        parameter.isFilter = 0;
        parameter.nextId = "0";
        this.getSubscriptionList.execute(new SubscriptionObserver(), parameter);
    }

    /**
     * Search-condition subscriptions (type 1 rows), then the others (type 2 rows), each group under
     * its title row (type 3); the last row of a group gets the long divider.
     */
    private void renderNearList(SkmrSubscribe.SkmrSubscriptionListRsp data) {
        List<SubscriptionDataModel> list = new ArrayList<>();
        List<Integer> longDividers = new ArrayList<>();
        addGroup(list, longDividers, data, true, "搜索条件");
        addGroup(list, longDividers, data, false, "推荐订阅");
        commmonListView.hideLoading();
        commmonListView.hideEmpty();
        commmonListView.showList();
        commmonListView.renderLongDivider(longDividers);
        commmonListView.renderListData(list);
    }

    private void addGroup(List<SubscriptionDataModel> list, List<Integer> longDividers,
                          SkmrSubscribe.SkmrSubscriptionListRsp data, boolean condition, String title) {
        // Worked example: take two condition subscriptions and one other. The first call adds two
        // rows, inserts its title at 0 and records divider 2. The second call starts at 3, adds
        // one row, inserts its title at 3 and records divider 4.
        int start = list.size();
        for (SkmrSubscribe.Subscription subscription : data.getSubscriptionsList()) {
            if ((subscription.getType() == SkmrSubscribe.SubscriptionType.SUBSCRIPTION_TYPE_CONDTION) == condition) {
                SubscriptionDataModel model = new SubscriptionDataModel();
                model.itemType = condition ? 1 : 2;
                model.name = subscription.getName();
                model.pic = subscription.getPic();
                model.url = subscription.getUrl();
                list.add(model);
            }
        }
        // A group with no matching subscriptions gets neither a title row nor a divider entry.
        if (list.size() > start) {
            SubscriptionDataModel titleModel = new SubscriptionDataModel();
            titleModel.itemType = 3;
            titleModel.name = title;
            // Inserting at start places the title ahead of its own rows and leaves the earlier
            // group untouched. The group's last row therefore stays at list.size() - 1.
            list.add(start, titleModel);
            longDividers.add(list.size() - 1);
        }
    }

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

    @Override
    public void destroy() {
        this.commmonListView = null;
        this.getSubscriptionList.dispose();
    }

    private final class SubscriptionObserver extends DefaultObserver<SkmrSubscribe.SkmrSubscriptionListRsp> {
        @Override
        public void onNext(SkmrSubscribe.SkmrSubscriptionListRsp skmrSubscriptionListRsp) {
            super.onNext(skmrSubscriptionListRsp);

            // The choice rests on getTotalCount, not on the list's length.
            if (skmrSubscriptionListRsp.getTotalCount() > 0) {
                renderNearList(skmrSubscriptionListRsp);
            } else {
                showEmptyView();
            }
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            showEmptyView();
        }
    }
}
