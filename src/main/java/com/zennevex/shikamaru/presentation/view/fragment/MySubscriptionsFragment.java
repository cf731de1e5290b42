/*
 * Lists the user's subscriptions on top of the shared list fragment. After injection in onCreate,
 * onViewCreated attaches GetSubscriptionsPresenter with this fragment as its SubscriptionListView
 * and starts it. It then sets up the list with refresh and load-more turned off, a title, and
 * BindSubscriptionDataImpl as the adapter's multi-type binder. The presenter reports divider
 * positions through renderLongDivider and empty results through showEmpty.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.model.SubscriptionDataModel;
import com.zennevex.shikamaru.presentation.presenter.GetSubscriptionsPresenter;
import com.zennevex.shikamaru.presentation.view.SubscriptionListView;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSubscriptionDataImpl;

import java.util.List;

import javax.inject.Inject;

public class MySubscriptionsFragment extends BaseListFragment<SubscriptionDataModel>
        implements SubscriptionListView<SubscriptionDataModel> {

    @Inject
    GetSubscriptionsPresenter getSubscriptionsPresenter;

    @Inject
    BindSubscriptionDataImpl bindSubscriptionDataImpl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(UserComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        loadView();
    }

    private void initPresenter() {
        getSubscriptionsPresenter.setView(this);
        getSubscriptionsPresenter.initialize();
    }

    @Override
    protected void loadView() {
        super.loadView();
        //禁用刷新和加载
        super.disableLoadAnPull();

        mTitleView.setTitleText(getString(R.string.subscription_title));

        // commonAdapter is not declared in this class; it is filled in by this fragment's members
        // injector.
        commonAdapter.setOnMultiTypeBindDataInterface(bindSubscriptionDataImpl);
    }

    //渲染长分割线
    @Override
    public void renderLongDivider(List<Integer> posList) {
        // The positions go straight to the injected binder, which the adapter uses to bind its
        // rows.
        bindSubscriptionDataImpl.setDividerShort(posList);
    }

    //空页面逻辑
    @Override
    public void showEmpty() {
        super.showEmpty();
        // The empty layout is inflated only when the container has no children, so repeated empty
        // results do not stack copies.
        if (mFlEmptyView.getChildCount() <= 0) {
            View emptyView = View.inflate(mActivity, R.layout.view_my_subscription_empty, null);
            mFlEmptyView.addView(emptyView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSubscriptionsPresenter.destroy();
    }
}
