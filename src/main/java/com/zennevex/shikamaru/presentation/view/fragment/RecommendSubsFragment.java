/*
 * Shows a list of recommended subscription topics with no pull-to-refresh or load-more, plus a 换一批
 * title button that asks the presenter for a new batch. Each row's subscribe control goes through
 * the injected binder, whose click callback creates or cancels a subscription via
 * RecommendSubsPresenter. The binder also holds topic ids and their statuses: saveTopicId refills
 * them, and onResume later sends the ids back to the presenter to re-query their status. Once
 * subsChange has been called, destroying the fragment fires UpdateSubsFeedsEvent.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.UpdateSubsFeedsEvent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.presenter.RecommendSubsPresenter;
import com.zennevex.shikamaru.presentation.utils.ButtonUtils;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.RecommendSubsView;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSubsRecommendDataImpl;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;
import com.zennevex.shikamaru.view.CommonDialog;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;

public class RecommendSubsFragment extends BaseListFragment<SkmrSubscribe.RecommendTopic> implements RecommendSubsView {

    @Inject
    RecommendSubsPresenter recommendSubsPresenter;

    @Inject
    BindSubsRecommendDataImpl impl;

    private View headerView;

    /**
     * Set in subsChange() and read only in onDestroy, where it decides whether the update event is
     * fired.
     */
    private boolean subsChange = false;

    /**
     * False until the first onResume, which only flips it; later resumes re-query subscription
     * status.
     */
    private boolean firstIn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(UserComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadView runs first so the binder, header and title are in place before initialize is
        // called.
        loadView();
        initPresenter();
    }

    @Override
    protected void loadView() {
        super.loadView();
        disableLoadAnPull();
        mTitleView.setTitleText(getString(R.string.title_recommend_subs));
        mTitleView.setRightTitleText("换一批");
        mTitleView.setRightDrawable(R.drawable.ic_subs_refresh);
        // The header is added only when the container is empty, so a second loadView does not
        // stack headers. In that case headerView stays null and showHeader and hideHeader do
        // nothing.
        if (mHeaderView.getChildCount() <= 0) {
            headerView = View.inflate(mActivity, R.layout.layout_subs_recommend_header, null);
            // The height comes from a dimension resource and is truncated to whole pixels by the
            // int cast below.
            float height = getResources().getDimension(R.dimen.shikamaru_px_128_w750);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height));
            mHeaderView.addView(headerView, params);
        }
        impl.setOnItemClickListener(new BindSubsRecommendDataImpl.onItemClickListener() {
            @Override
            public void onItemClick(SkmrSubscribe.RecommendTopic model, final TextView textView) {
                try {
                    // The branch follows the text view's current selected state: unselected
                    // cancels the topic's subscription and selected creates it, each with its own
                    // tracking event. The text view itself is handed on to the presenter.
                    boolean select = textView.isSelected();
                    String topicId = model.getSubscription().getTopicId();
                    if (!select) {
                        TrackEventUtils.trachEvent(mActivity, "v2_recommend_cancel_subs_click");
                        recommendSubsPresenter.cancelSubs(topicId, textView);
                    } else {
                        TrackEventUtils.trachEvent(mActivity, "v2_recommend_subs_click");
                        recommendSubsPresenter.createSubs(topicId, textView);
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                }

            }
        });
        commonAdapter.setOnBindDataInterface(impl);
    }

    @Override
    public void onRightClick() {
        // A second tap is ignored when isFastDoubleClick, keyed by the title view id with an
        // interval of 1500L, reports it.
        if (!ButtonUtils.isFastDoubleClick(mTitleView.getId(), 1500L)) {
            super.onRightClick();
            changeData();
        }
    }

    private void initPresenter() {
        recommendSubsPresenter.setView(this);
        recommendSubsPresenter.initialize();
    }

    /**
     * 换一批按钮触发的事件
     */
    private void changeData() {
        // Re-running initialize is how another batch is requested.
        recommendSubsPresenter.initialize();
    }


    @Override
    public void saveTopicId(List<SkmrSubscribe.SkmrSubscriptionStatus> list) {
        // A null list leaves the binder's ids untouched. Otherwise the ids and statuses are
        // cleared, refilled, and all rows are rebound.
        if (list != null) {
            impl.clear();
            for (SkmrSubscribe.SkmrSubscriptionStatus skmrSubscriptionStatus : list) {
                String topicId = skmrSubscriptionStatus.getTopicId();
                impl.setTopicId(topicId);
                impl.setSubsStatu(topicId, skmrSubscriptionStatus.getStatus());
            }
            commonAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void clearTopicIds() {
        impl.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstIn) {
            // The first resume comes right after the initial load started in onViewCreated, so
            // only later returns to this screen re-query status for the stored topic ids.
            recommendSubsPresenter.getSubsStatus(impl.getTopicIds());
        } else {
            firstIn = true;
        }
    }

    @Override
    public void showHeader() {
        if (headerView != null) {
            headerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideHeader() {
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void subsChange() {
        subsChange = true;
    }

    @Override
    public void subsFailed(String msg) {
        // The failure dialog is skipped whenever ButtonUtils.isFastDoubleClick returns true for
        // key 4.
        if (!ButtonUtils.isFastDoubleClick(4)) {
            new CommonDialog(mActivity)
                    .setDialogTitle(getString(R.string.dialog_subs_title_failed))
                    .setDialogContent(msg)
                    .setDialogLeftBtnText(getString(R.string.title_know))
                    .setSingleBtn(true)
                    .setTitleBold(true)
                    .show();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        recommendSubsPresenter.destroy();

        // Other screens are notified only if subsChange was called during this fragment's life.
        if (subsChange) {
            EventManager.fire(new UpdateSubsFeedsEvent());
        }
    }
}
