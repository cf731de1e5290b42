/*
 * Runs the recommended-subscriptions screen. initialize shows loading, then fetches recommended
 * topics; a reply shows the list and header with the topics, and an error switches to the empty
 * state. createSubs and cancelSubs change one topic's subscription and update the tapped TextView
 * in place. getSubsStatus queries several topic ids and hands the statuses to the view to store.
 * Every callback writes through recommendSubsView, so setView must come before initialize, and
 * destroy drops the view and disposes all four interactors.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.zennevex.shikamaru.data.exception.ServerSideErrorException;
import com.zennevex.shikamaru.domain.interactor.CancelSubscription;
import com.zennevex.shikamaru.domain.interactor.CreateSubscription;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionRecommend;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionStatus;
import com.zennevex.shikamaru.presentation.view.RecommendSubsView;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;

public class RecommendSubsPresenter implements VPresenter<RecommendSubsView> {

    private RecommendSubsView recommendSubsView;
    private GetSubscriptionRecommend getSubscriptionRecommend;
    private CancelSubscription cancelSubscription;
    private CreateSubscription createSubscription;
    private GetSubscriptionStatus getSubscriptionStatus;

    /**
     * Package-private so that it is built through injection or the factory in the same package.
     */
    @Inject
    RecommendSubsPresenter(GetSubscriptionRecommend recommend, CancelSubscription
            cancelSubscription, CreateSubscription createSubscription, GetSubscriptionStatus
                                   getSubscriptionStatus) {
        this.getSubscriptionRecommend = recommend;
        this.cancelSubscription = cancelSubscription;
        this.createSubscription = createSubscription;
        this.getSubscriptionStatus = getSubscriptionStatus;
    }

    @Override
    public void setView(RecommendSubsView recommendSubsView) {
        this.recommendSubsView = recommendSubsView;
    }

    @Override
    public void initialize() {
        // ready runs before the request is started, so the loading state is set before any reply
        // can arrive.
        ready();
        getSubscriptionRecommend.execute(new GetSubscriptionRecommendObserver(), null);
    }

    private void renderData(List<SkmrSubscribe.RecommendTopic> data) {
        // A null list is skipped and the view keeps its current rows; an empty list is still
        // passed on.
        if (data != null) {
            recommendSubsView.refreshListData(data);
        }
    }


    /**
     * Wraps the topic id in a subscription-info request; the TextView goes with the observer so
     * the same button is updated on reply.
     */
    public void createSubs(String topicId, TextView textView) {
        SkmrSubscribe.SkmrSubscriptionInfoReq.Builder req =
                SkmrSubscribe.SkmrSubscriptionInfoReq.newBuilder();
        req.setTopicId(topicId);
        createSubscription.execute(new CreateSubsObserver(textView),
                req.build());
    }

    public void cancelSubs(String topicId, TextView textView) {
        cancelSubscription.execute(new CancelSubsObserver(textView), topicId);
    }

    private final class CreateSubsObserver extends DefaultObserver<SkmrMain.SkmrRsp> {
        private TextView textView;

        public CreateSubsObserver(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onNext(SkmrMain.SkmrRsp skmrRsp) {
            super.onNext(skmrRsp);
            SkmrSubscribe.SkmrSubscriptionInfoRsp infoRsp = skmrRsp.getSubscriptionInfoRsp();
            // Status 1 means subscribed: the button is deselected, the result is logged and the
            // view is told to refresh; this path shows no toast. Any other status only shows the
            // server's text when it is non-empty.
            if (infoRsp.getStatus() == 1) {
                textView.setSelected(false);
                textView.setText("已订阅");
                Logger.e("订阅成功");
                recommendSubsView.subsChange();
            } else {
                String text = infoRsp.getText();
                if (!TextUtils.isEmpty(text)) {
                    Toast.makeText(textView.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            // Only server-side errors reach the view, using the message from the response header.
            if (exception instanceof ServerSideErrorException) {
                ServerSideErrorException e = (ServerSideErrorException) exception;
                String errorMsg = e.getSkmrRspHeader().getErrorMessage();
                recommendSubsView.subsFailed(errorMsg);
            }
        }
    }


    private final class CancelSubsObserver extends DefaultObserver<SkmrMain.SkmrRsp> {
        private TextView textView;

        public CancelSubsObserver(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onNext(SkmrMain.SkmrRsp skmrRsp) {
            // Any reply counts as success: the button is selected again, its label reset and the
            // view notified.
            super.onNext(skmrRsp);
            textView.setSelected(true);
            textView.setText("订阅");
            Logger.e("取消订阅成功");
            recommendSubsView.subsChange();
        }

        @Override
        public void onError(Throwable exception) {
            // Errors go only to the base observer, so a failed cancel leaves the button and view
            // unchanged.
            super.onError(exception);
        }
    }


    private final class GetSubscriptionRecommendObserver extends DefaultObserver<SkmrSubscribe
            .SkmrSubscriptionRecommendListRsp> {
        @Override
        public void onNext(SkmrSubscribe.SkmrSubscriptionRecommendListRsp rsp) {
            super.onNext(rsp);
            // The view switches to the list state before the topics are rendered, so stored topic
            // ids are cleared before new rows arrive.
            success();
            renderData(rsp.getTopicsList());
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            // A failed fetch shows the empty state and hides the list and header.
            failed();
        }
    }

    private final class GetSubscriptionStatusObserver extends DefaultObserver<SkmrSubscribe
            .SkmrSubscriptionStatusListRsp> {
        @Override
        public void onNext(SkmrSubscribe.SkmrSubscriptionStatusListRsp rsp) {
            super.onNext(rsp);
            // The whole status list goes to the view to store; errors in onError are passed only
            // to the base observer.
            List<SkmrSubscribe.SkmrSubscriptionStatus> list = rsp.getSubscriptionStatusList();
            recommendSubsView.saveTopicId(list);
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
        }
    }

    /**
     * Sends every id in one request; an empty list still sends a request with no ids.
     */
    public void getSubsStatus(List<String> list) {
        SkmrSubscribe.SkmrSubscriptionStatusListReq.Builder builder = SkmrSubscribe
                .SkmrSubscriptionStatusListReq.newBuilder();
        builder.addAllTopicId(list);
        getSubscriptionStatus.execute(new RecommendSubsPresenter.GetSubscriptionStatusObserver(),
                builder.build());
    }

    /**
     * 查询开始
     */
    private void ready() {
        recommendSubsView.showLoading();
        recommendSubsView.hideEmpty();
    }

    /**
     * 查询返回
     */
    private void success() {
        // Stored topic ids are cleared on every result, success or failure, so ids saved by an
        // earlier status query are dropped on reload.
        recommendSubsView.clearTopicIds();
        recommendSubsView.hideEmpty();
        recommendSubsView.hideLoading();
        recommendSubsView.showList();
        recommendSubsView.showHeader();
    }

    /**
     * 查询异常
     */
    private void failed() {
        // Matches success step for step but shows the empty state and hides the list and header.
        recommendSubsView.clearTopicIds();
        recommendSubsView.showEmpty();
        recommendSubsView.hideLoading();
        recommendSubsView.hideList();
        recommendSubsView.hideHeader();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Drops the view and then disposes each of the four interactors this presenter runs.
        recommendSubsView = null;
        createSubscription.dispose();
        cancelSubscription.dispose();
        getSubscriptionRecommend.dispose();
        getSubscriptionStatus.dispose();
    }

}
