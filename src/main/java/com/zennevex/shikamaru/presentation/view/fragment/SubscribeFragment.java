/*
 * Runs the subscription feed tab: a pull-to-refresh, load-more list of SubscriptionFeed items
 * whose state is driven by SubscribePresenter through the SubscribeView callbacks. Those callbacks
 * swap a single status view inside mFlEmptyView (login prompt, network error, or empty
 * subscriptions), show or hide a header counting new listings, and fire SubsRedPointEvent. The
 * fragment also listens on EventManager: UpdateSubsFeedsEvent and CancelSubscriptionEvent refresh
 * the feed, LoginEvent re-initializes the presenter, and LogoutEvent shows the logged-out view and
 * empties the adapter. Injection in onCreate must come before onViewCreated, which builds the
 * views and then attaches the presenter.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.CancelSubscriptionEvent;
import com.zennevex.shikamaru.presentation.event.EventListenerInterface;
import com.zennevex.shikamaru.presentation.event.LoginEvent;
import com.zennevex.shikamaru.presentation.event.LogoutEvent;
import com.zennevex.shikamaru.presentation.event.SubsRedPointEvent;
import com.zennevex.shikamaru.presentation.event.UpdateSubsFeedsEvent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.presenter.SubscribePresenter;
import com.zennevex.shikamaru.presentation.utils.DensityUtils;
import com.zennevex.shikamaru.presentation.utils.EmptyUtils;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.SubscribeView;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSubsFeedsDataImpl;
import com.zennevex.shikamaru.presentation.view.custom.EmptyLayout;
import com.zennevex.shikamaru.presentation.view.custom.LoginPanelWindow;
import com.zennevex.shikamaru.presentation.view.custom.SubsEmptyLayout;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;
import com.orhanobut.logger.Logger;

import java.util.Collections;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class SubscribeFragment extends BaseListFragment<SkmrSubscribe.SubscriptionFeed> implements SubscribeView, EventListenerInterface {

    @Inject
    SubscribePresenter subscribePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.addListener(this);
        // Done in onCreate so subscribePresenter and commonAdapter are set before loadView runs
        // from onViewCreated.
        getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadView();
        initPresenter();
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void handleStatusBarHeight(View titleBar) {
        //获得状态栏高度
        if (titleBar != null) {
            // The title bar gets a top margin equal to the status bar height. If that height comes
            // back as 0, it falls back to 25 dp converted to pixels. The cast requires the title
            // bar's layout params to be MarginLayoutParams.
            int statusBarValue = DensityUtils.getStatusBarHeight(mActivity);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
            if (statusBarValue == 0) {
                statusBarValue = DensityUtils.dip2px(mActivity, 25);
            }
            layoutParams.setMargins(0, statusBarValue, 0, 0);
            titleBar.setLayoutParams(layoutParams);
        }
    }

    private void initPresenter() {
        subscribePresenter.setView(this);
        // The view and context are set before initialize so the presenter has both from its first
        // call.
        subscribePresenter.setContext(mActivity);
        subscribePresenter.initialize();
    }

    @Override
    protected void loadView() {
        super.loadView();
        super.enableLoadAndPull();
        // The title bar is pushed below the status bar, and its left side is hidden.
        handleStatusBarHeight(mTitleView);
        mTitleView.hideLeftSide();

        mRefreshView.setXRefreshViewListener(new RefershListener());
        mTitleView.setTitleText(getString(R.string.subscribe));

        // Each feed row binder is given a fixed tracking key for condition clicks.
        commonAdapter.setOnBindDataInterface(new BindSubsFeedsDataImpl("v2_subs_condition_click"));

        mTitleView.setOnButtonClickListener(new TitleBar.OnButtonClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                // Each tap on the right button creates a fresh Navigator and opens the
                // subscription manager screen.
                new Navigator().navigateToSubsManager();
            }
        });
    }

    @Override
    public void showNumber(int num) {
        try {
            // The header container is looked up on first use and cached in mOutsideHeaderView.
            if (mOutsideHeaderView == null) {
                mOutsideHeaderView = (FrameLayout) fragmentView.findViewById(R.id.fl_outside_header);
            }
            // With no feed items loaded, no count header is shown; the header is cleared and the
            // presenter is asked for getNearListData instead. Otherwise a header of fixed dimen
            // height is inflated, and its text starts with the count, for example num = 7 gives a
            // label beginning with "7". Any exception in this block is logged and swallowed.
            if (commonAdapter.getDatas().size() <= 0) {
                mOutsideHeaderView.removeAllViews();
                subscribePresenter.getNearListData();
            } else {
                mOutsideHeaderView.removeAllViews();
                View headerView = View.inflate(mActivity, R.layout.layout_subs_header, null);

                float height = getResources().getDimension(R.dimen.shikamaru_px_104_w750);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
                mOutsideHeaderView.addView(headerView, marginLayoutParams);

                TextView refreshView = (TextView) headerView.findViewById(R.id.tv_refresh);
                refreshView.setText(num + "条新增订阅房源");

                headerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the header removes it and reloads the feed from its first page.
                        mOutsideHeaderView.removeAllViews();
                        subscribePresenter.refresh();
                    }
                });
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void hideNumber() {
        try {
            // Any exception while clearing the header is only logged, so hideNumber never
            // propagates a failure.
            mOutsideHeaderView.removeAllViews();
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void showRedPoint() {
        // The red point is raised only when the feed already has items, while hideRedPoint always
        // fires its event.
        if (commonAdapter.getDatas().size() > 0) {
            EventManager.fire(new SubsRedPointEvent(true));
        }
    }

    @Override
    public void hideRedPoint() {
        EventManager.fire(new SubsRedPointEvent(false));
    }

    @Subscribe
    public void updateFeeds(UpdateSubsFeedsEvent event) {
        subscribePresenter.refresh();
    }

    @Subscribe
    public void cancelSubs(CancelSubscriptionEvent event) {
        subscribePresenter.refresh();
    }

    @Subscribe
    public void loginSubscribe(LoginEvent event) {
        subscribePresenter.initialize();
    }

    @Subscribe
    public void logoutSubscribe(LogoutEvent event) {
        // After the presenter shows the logged-out view, the adapter is emptied so the previous
        // account's feeds are no longer listed.
        subscribePresenter.showLogoutView(0);
        commonAdapter.setData(Collections.<SkmrSubscribe.SubscriptionFeed>emptyList());
    }

    @Override
    public void showLogin() {
        // Each status view first clears the shared container, so only the latest state is visible.
        // Here the button opens a login dialog.
        mFlEmptyView.removeAllViews();
        final SubsEmptyLayout emptyLayout = new SubsEmptyLayout(mActivity);
        emptyLayout.setData(EmptyUtils.getSubLoginData(mActivity));
        emptyLayout.setOnRetryCallBack(new SubsEmptyLayout.OnRetryCallBack() {
            @Override
            public void callBack() {
                LoginPanelWindow dialog = new LoginPanelWindow(mActivity);
                dialog.show();
            }
        });
        mFlEmptyView.addView(emptyLayout);
    }

    @Override
    public void hideLogin() {
        mFlEmptyView.removeAllViews();
    }

    @Override
    public void showError() {
        mFlEmptyView.removeAllViews();
        // Retry on the error view reloads the feed from the start.
        final EmptyLayout emptyLayout = new EmptyLayout(mActivity);
        emptyLayout.setData(EmptyUtils.getEmptyData(mActivity));
        emptyLayout.setOnRetryCallBack(new EmptyLayout.OnRetryCallBack() {
            @Override
            public void callBack() {
                subscribePresenter.refresh();
            }
        });
        mFlEmptyView.addView(emptyLayout);
    }

    @Override
    public void hideError() {
        mFlEmptyView.removeAllViews();
    }

    @Override
    public void addEmpty() {
        // The empty-subscriptions view's button opens recommendations and records the click under
        // its own tracking key.
        mFlEmptyView.removeAllViews();
        final SubsEmptyLayout emptyLayout = new SubsEmptyLayout(mActivity);
        emptyLayout.setData(EmptyUtils.getSubEmptyData(mActivity));
        emptyLayout.setOnRetryCallBack(new SubsEmptyLayout.OnRetryCallBack() {
            @Override
            public void callBack() {
                new Navigator().navigateToSubsRecomend();
                TrackEventUtils.trachEvent(mActivity, "v2_subs_recommend_click");
            }
        });
        mFlEmptyView.addView(emptyLayout);
    }

    @Override
    public void setRightBtnTitle(String title) {
        // The presenter chooses the right button's label; the button's click always opens the
        // subscription manager.
        mTitleView.setRightTitleText(title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with addListener in onCreate, so events stop reaching a
        // destroyed fragment and its presenter.
        EventManager.removeListener(this);
        subscribePresenter.destroy();
    }

    /**
     * Load-more calls pullOnLoading, and pull-down refresh calls refresh on the presenter.
     */
    private class RefershListener extends XRefreshView.SimpleXRefreshListener {

        @Override
        public void onLoadMore(boolean isSilence) {
            subscribePresenter.pullOnLoading();
        }

        @Override
        public void onRefresh(boolean isPullDown) {
            subscribePresenter.refresh();
        }
    }
}
