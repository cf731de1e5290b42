/*
 * Shows the user's subscription list with pull-to-refresh and load-more, and lets a long-press on
 * a row ask the presenter to cancel that subscription. In onCreate the fragment registers with
 * EventManager and gets its fields injected; onViewCreated then builds the list and title bar
 * before attaching and starting SubsManagerPresenter. The presenter reports back through the
 * SubsManagerView callbacks: showEmpty, setCityInfo, cancelSubsSuccess and cancelSubsFailed. The
 * subsChange flag remembers whether any cancel succeeded while the screen was open, so that
 * onDestroy can broadcast one UpdateSubsFeedsEvent for other listeners.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.CancelSubscriptionEvent;
import com.zennevex.shikamaru.presentation.event.EventListenerInterface;
import com.zennevex.shikamaru.presentation.event.UpdateSubsFeedsEvent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.PermissionManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.presenter.SubsManagerPresenter;
import com.zennevex.shikamaru.presentation.utils.EmptyUtils;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.SubsManagerView;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSubsManagetDataImpl;
import com.zennevex.shikamaru.presentation.view.custom.EmptyLayout;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class SubsManagerFragment extends BaseListFragment<SkmrSubscribe.Subscription> implements SubsManagerView<SkmrSubscribe.Subscription>, EventListenerInterface {

    /**
     * Becomes true after the first successful cancel and never resets; onDestroy reads it to
     * decide whether to fire UpdateSubsFeedsEvent.
     */
    private boolean subsChange = false;
    @Inject
    SubsManagerPresenter subsManagerPresenter;
    @Inject
    BindSubsManagetDataImpl bindSubsManagetDataImpl;

    private Navigator navigator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with removeListener in onDestroy; while registered, the
        // fragment can receive UpdateSubsFeedsEvent in updateFeeds.
        EventManager.addListener(this);
        // Injection has to happen here, because onCreate runs before onViewCreated, and loadView
        // and initPresenter both dereference subsManagerPresenter and bindSubsManagetDataImpl.
        getComponent(UserComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter binder and the listeners are set up before the presenter gets its view and
        // is initialized.
        loadView();
        initPresenter();
    }

    /**
     * The Navigator is created lazily on the first right-click and reused for later clicks.
     */
    private Navigator getNavigator() {
        if (navigator == null) {
            navigator = new Navigator();
        }
        return navigator;
    }

    @Override
    protected void loadView() {
        super.loadView();
        super.enableLoadAndPull();

        mRefreshView.setXRefreshViewListener(new RefershListener());
        mTitleView.setTitleText(getString(R.string.subscription_title));

        // The injected binder renders each Subscription row, and it also owns the long-click
        // listener, so a long-press on a row hands that row's model to the presenter.
        commonAdapter.setOnBindDataInterface(bindSubsManagetDataImpl);
        bindSubsManagetDataImpl.setLongClickListener(new BindSubsManagetDataImpl.onItemLongClickListener() {
            @Override
            public void onItemLongClick(SkmrSubscribe.Subscription model) {
                // cancelSubsSuccess and cancelSubsFailed below are the view callbacks for the
                // outcome of this request.
                subsManagerPresenter.cancelSubscription(model);
            }
        });

        mTitleView.setRightTitleText("推荐");
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Navigation happens first, and the click is then tracked under a fixed event key.
        getNavigator().navigateToSubsRecomend();
        TrackEventUtils.trachEvent(mActivity, "v2_subs_manager_recommend_click");
    }

    private void initPresenter() {
        // The view is attached before initialize so the presenter can call back into this fragment
        // as soon as it starts.
        subsManagerPresenter.setView(this);
        subsManagerPresenter.initialize();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // The container is cleared first so repeated showEmpty calls leave only one empty layout
        // in it.
        mFlEmptyView.removeAllViews();
        // With a network connection, the list is really empty and gets subscription-specific
        // content with no retry handler. Without one, generic empty data is shown and a retry
        // handler is wired so the user can reload.
        boolean hasNet = PermissionManager.getInstance().hasNetWork(mActivity);
        if (hasNet) {
            EmptyLayout emptyView = new EmptyLayout(mActivity);
            emptyView.setData(EmptyUtils.getSubsManagerEmptyData(mActivity));
            mFlEmptyView.addView(emptyView);
        } else {
            final EmptyLayout emptyView = new EmptyLayout(mActivity);
            emptyView.setData(EmptyUtils.getEmptyData(mActivity));
            mFlEmptyView.addView(emptyView);

            initEvent(emptyView);
        }
    }

    /**
     * Retry on the offline empty view reloads the list through the presenter.
     */
    private void initEvent(EmptyLayout emptyLayout) {
        emptyLayout.setOnRetryCallBack(new EmptyLayout.OnRetryCallBack() {
            @Override
            public void callBack() {
                subsManagerPresenter.refresh();
            }
        });
    }

    @Override
    public void setCityInfo(String adCode, String name) {
        // The row binder receives the city, and the call is skipped if the binder field is still
        // null.
        if (bindSubsManagetDataImpl != null) {
            bindSubsManagetDataImpl.setCityInfo(adCode, name);
        }
    }

    @Override
    public void cancelSubsSuccess(SkmrSubscribe.Subscription model) {
        // The list is reloaded so the cancelled row disappears, and the flag is set for onDestroy.
        // CancelSubscriptionEvent is fired right away with the cancelled model, which
        // SubscribeFragment.cancelSubs reacts to by refreshing its feed.
        subsManagerPresenter.refresh();
        subsChange = true;
        Toast.makeText(mActivity, mActivity.getString(R.string.toast_cancel_subs_success), Toast.LENGTH_SHORT).show();

        EventManager.fire(new CancelSubscriptionEvent(model));
    }

    @Override
    public void cancelSubsFailed() {
        Toast.makeText(mActivity, mActivity.getString(R.string.toast_cancel_subs_failed), Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void updateFeeds(UpdateSubsFeedsEvent event) {
        // An external UpdateSubsFeedsEvent reloads this list from the start.
        subsManagerPresenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is torn down and the listener removed first. The update event goes out
        // only if at least one cancellation succeeded during this screen's life.
        subsManagerPresenter.destroy();
        EventManager.removeListener(this);
        if (subsChange) {
            EventManager.fire(new UpdateSubsFeedsEvent());
        }
    }

    /**
     * Load-more is mapped to pullOnLoading, and pull-down refresh to refresh.
     */
    private class RefershListener extends XRefreshView.SimpleXRefreshListener {

        @Override
        public void onLoadMore(boolean isSilence) {
            subsManagerPresenter.pullOnLoading();
        }

        @Override
        public void onRefresh(boolean isPullDown) {
            subsManagerPresenter.refresh();
        }
    }
}
