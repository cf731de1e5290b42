/*
 * Runs the unit quotation page and subscribes to or unsubscribes from a topic from it. loadData
 * passes units and titles from an already fetched house-info response straight to the view.
 * createSubs and cancelSubs run the matching interactor with an observer that holds the tapped
 * TextView. On success the observer changes that TextView's selected state and label, shows a
 * toast and tells the view the subscription changed; server-side errors send their header message
 * to the view. Every path uses quotationView, so setView must be called first.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.zennevex.shikamaru.data.exception.ServerSideErrorException;
import com.zennevex.shikamaru.domain.interactor.CancelSubscription;
import com.zennevex.shikamaru.domain.interactor.CreateSubscription;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.QuotationView;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import java.util.List;

import javax.inject.Inject;

public class QuotationPresenter implements VPresenter<QuotationView> {

    private QuotationView quotationView;
    private CancelSubscription cancelSubscription;
    private CreateSubscription createSubscription;

    @Inject
    QuotationPresenter(CancelSubscription cancelSubscription, CreateSubscription
            createSubscription) {
        this.cancelSubscription = cancelSubscription;
        this.createSubscription = createSubscription;
    }

    @Override
    public void setView(QuotationView quotationView) {
        this.quotationView = quotationView;
    }

    @Override
    public void initialize() {

    }

    /**
     * Does no fetching: the caller supplies the response, and the list is rendered before the
     * title and sub-name.
     */
    public void loadData(SkmrSearch.SkmrHouseInfoRsp rsp) {
        List<SkmrSearch.UnitDetail> lists = rsp.getUnitsList();
        quotationView.renderListData(lists);

        String name = rsp.getName();
        String subName = rsp.getSubName();
        quotationView.renderTitle(name, subName);
    }


    /**
     * The TextView goes with the observer so that the same button can be updated when the server
     * replies.
     */
    public void createSubs(String topicId, TextView textView) {
        SkmrSubscribe.SkmrSubscriptionInfoReq.Builder req =
                SkmrSubscribe.SkmrSubscriptionInfoReq.newBuilder();
        req.setTopicId(topicId);
        createSubscription.execute(new QuotationPresenter.CreateSubsObserver(textView),
                req.build());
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
            // Only status 1 counts as subscribed; for any other status the button is left as it is
            // and the server's text is shown only if it is non-empty.
            if (infoRsp.getStatus() == 1) {
                textView.setSelected(false);
                textView.setText("已订阅");
                String successTitle = textView.getContext().getString(R.string.subs_success);
                quotationView.subsChange();
                Toast.makeText(textView.getContext(), successTitle, Toast.LENGTH_SHORT).show();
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
            // Only ServerSideErrorException reaches the view, using the message from its response
            // header; other exceptions get nothing beyond the base observer.
            if (exception instanceof ServerSideErrorException) {
                ServerSideErrorException e = (ServerSideErrorException) exception;
                String errorMsg = e.getSkmrRspHeader().getErrorMessage();
                quotationView.subsFailed(errorMsg);
            }
        }
    }


    /**
     * Unlike createSubs, this passes the raw topic id to the interactor instead of a request
     * message.
     */
    public void cancelSubs(String topicId, TextView textView) {
        cancelSubscription.execute(new QuotationPresenter.CancelSubsObserver(textView), topicId);
    }


    private final class CancelSubsObserver extends DefaultObserver<SkmrMain.SkmrRsp> {
        private TextView textView;

        public CancelSubsObserver(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onNext(SkmrMain.SkmrRsp skmrRsp) {
            // Any reply counts as success with no status check: the button is selected again, its
            // label is reset, a toast is shown and the view is told the subscription changed.
            super.onNext(skmrRsp);
            textView.setSelected(true);
            textView.setText("订阅");
            String successTitle = textView.getContext().getString(R.string.toast_cancel_subs_success);
            Toast.makeText(textView.getContext(), successTitle, Toast.LENGTH_SHORT).show();
            quotationView.subsChange();
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            if (exception instanceof ServerSideErrorException) {
                ServerSideErrorException e = (ServerSideErrorException) exception;
                String errorMsg = e.getSkmrRspHeader().getErrorMessage();
                quotationView.subsFailed(errorMsg);
            }
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

}
