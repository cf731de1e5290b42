package com.zennevex.shikamaru.presentation.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionFeeds;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionTips;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.view.SubscribeView;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Presents the subscription feed for a logged-in user and polls for new-item tips every minute.
 */
public class SubscribePresenter implements VPresenter<SubscribeView> {

    private SubscribeView subscribeView;
    private GetSubscriptionFeeds getSubscriptionFeeds;
    private GetSubscriptionTips getSubscriptionTips;
    /**
     * Starts empty, so pullOnLoading before any load reports no more data.
     */
    private String nextId = "";
    private int currentStatus = 0;
    /**
     * Timestamp string sent with tip requests; it stays empty until the first tip request or
     * refresh sets it.
     */
    private String lastTime = "";
    private Context context;
    private Disposable disposable;

    @Inject
    SubscribePresenter(GetSubscriptionFeeds getSubscriptionFeeds, GetSubscriptionTips getSubscriptionTips) {
        this.getSubscriptionFeeds = getSubscriptionFeeds;
        this.getSubscriptionTips = getSubscriptionTips;
    }


    @Override
    public void setView(SubscribeView view) {
        subscribeView = view;
    }

    /**
     * Must be called before initialize(), which passes this context to the login check.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void pullOnLoading() {
        currentStatus = 2;
        if (!TextUtils.isEmpty(nextId)) {
            getNearListData();
        } else {
            subscribeView.noMoreData();
        }
    }

    public void refresh() {
        currentStatus = 1;
        nextId = "0";
        lastTime = "" + System.currentTimeMillis();
        getNearListData();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void initialize() {
        if (UserInfoManager.isLogin(context)) {
            initializeData();
        } else {
            showLogoutView(0);
        }

        // The poll is created only once. It waits 60 s before its first request, runs whether or
        // not the user is logged in, and is disposed in destroy().
        if (disposable == null) {
            disposable = Observable.interval(60 * 1000, 60 * 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            initializeTips();
                        }
                    });
        }
    }

    private void initializeData() {
        showLoginView();
        currentStatus = 0;
        nextId = "0";

        getNearListData();
        initializeTips();
    }

    /**
     * Type 0 shows the login prompt and clears the right button; 1 shows the error; any other
     * value only shows the empty state.
     */
    public void showLogoutView(int type) {
        subscribeView.hideLoading();
        subscribeView.hideList();
        subscribeView.hideNumber();
        subscribeView.showEmpty();
        if (type == 0) {
            subscribeView.showLogin();
            subscribeView.setRightBtnTitle("");
        } else if (type == 1) {
            subscribeView.showError();
        }
    }

    public void showLoginView() {
        subscribeView.showLoading();
        subscribeView.hideList();
        subscribeView.hideNumber();
        subscribeView.hideEmpty();
        subscribeView.hideLogin();
        subscribeView.setRightBtnTitle("管理");
    }


    public void getNearListData() {
        getSubscriptionFeeds.execute(new SubsFeedsObserver(), nextId);
    }

    @Override
    public void destroy() {
        subscribeView = null;
        getSubscriptionFeeds.dispose();
        getSubscriptionTips.dispose();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void loadErrorView() {
        if (currentStatus == 1) {
            subscribeView.refreshError();
        } else if (currentStatus == 2) {
            subscribeView.loadError();
        }
    }

    private void hideTips() {
        subscribeView.hideRedPoint();
        subscribeView.hideNumber();
    }

    /**
     * Called on start and by the poll; it reuses the lastTime from the previous response.
     */
    public void initializeTips() {
        // lastTime为空表示是第一次进来
        if (TextUtils.isEmpty(lastTime)) {
            lastTime = "" + System.currentTimeMillis();
        }
        getSubscriptionTips.execute(new SubsTipsObserver(), lastTime);
    }


    private void renderNearList(SkmrSubscribe.SkmrSubscriptionFeedListRsp tts) {
        subscribeView.hideLoading();
        subscribeView.showList();


        List<SkmrSubscribe.SubscriptionFeed> list = new ArrayList<>();
        list.addAll(tts.getFeedsList());
        if (currentStatus == 1) {
            subscribeView.refreshListData(list);
        } else if (currentStatus == 2) {
            subscribeView.loadMoreData(list);
        } else {
            subscribeView.renderListData(list);
        }

        // Empty and last-page handling applies only to the first load and refresh.
        if (currentStatus != 2) {
            if (list.size() == 0) {
                subscribeView.hideList();
                subscribeView.showEmpty();
                subscribeView.addEmpty();
            } else if (list.size() > 0 && list.size() < 6) {
                subscribeView.showList();
                subscribeView.stopLoadMore(true);
                subscribeView.noMoreData();
                subscribeView.hideEmpty();
                subscribeView.hideError();
            } else {
                subscribeView.showList();
                subscribeView.stopLoadMore(false);
                subscribeView.hideEmpty();
                subscribeView.hideError();
            }
        }


    }


    private final class SubsFeedsObserver extends DefaultObserver<SkmrSubscribe.SkmrSubscriptionFeedListRsp> {

        @Override
        public void onNext(SkmrSubscribe.SkmrSubscriptionFeedListRsp tts) {
            super.onNext(tts);
            // nextId is stored before rendering so the next load-more continues from here.
            nextId = tts.getNextId();
            renderNearList(tts);
            // Loading the feed clears the red point and the count.
            hideTips();
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            // A failure on the first load swaps in the error view; a refresh or load-more failure
            // stops its spinner instead.
            if (currentStatus == 0) {
                showLogoutView(1);
            } else {
                loadErrorView();
            }
        }
    }

    private final class SubsTipsObserver extends DefaultObserver<SkmrSubscribe.SkmrSubscriptionTipsRsp> {

        @Override
        public void onNext(SkmrSubscribe.SkmrSubscriptionTipsRsp tts) {
            super.onNext(tts);
            if (tts != null) {
                // The next poll resumes from the server's timestamp.
                lastTime = "" + tts.getLastTime();
                if (tts.getTypeValue() ==  1){
                    subscribeView.showRedPoint();
                }
                int count = tts.getTotalCount();
                // A zero count leaves any badge shown earlier in place.
                if (count > 0) {
                    subscribeView.showNumber(count);
                }
            } else {
                // Without a response, the next poll starts from now.
                lastTime = "" + System.currentTimeMillis();
            }

        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            subscribeView.hideNumber();
            subscribeView.hideRedPoint();
            lastTime = "" + System.currentTimeMillis();
        }
    }
}
