package com.zennevex.shikamaru.presentation.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetAdInfo;
import com.zennevex.shikamaru.presentation.utils.SPUtils;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.view.SplashAdView;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Drives the splash screen: it loads the cached ad config and runs a three-second countdown that
 * closes the screen when it ends.
 */
public class SplashAdPresenter implements Presenter {

    private SplashAdView splashAdView;
    private GetAdInfo getAdInfo;
    private Context context;
    private Observable<Integer> observable;
    private Disposable countdownDisposable;
    private String targetUrl;

    @Inject
    SplashAdPresenter(GetAdInfo getAdInfo, Context context) {
        this.getAdInfo = getAdInfo;
        this.context = context;
    }


    public void setView(SplashAdView splashAdView) {
        this.splashAdView = splashAdView;
    }

    /**
     * The ad lookup and the countdown start together; the countdown closes the screen whether or
     * not an ad was shown.
     */
    public void initialize() {
        getCacheAd();
        initCountDown();
    }

    private void getCacheAd() {
        getAdInfo.execute(new AdInfoObserver(), true);
    }

    /**
     * 开始倒计时工作
     */
    private void initCountDown() {
        countdown(3).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                countdownDisposable = disposable;
            }
        }).subscribe(new AdTimeObserver());
    }

    private void showSplashView() {
        splashAdView.hideAd();
        splashAdView.showSplash();
    }

    private void showAdView(Bitmap bitmap) {
        splashAdView.hideSplash();
        splashAdView.showAd(bitmap);
        // Counts each display so that showAdV stops once the configured show count is reached.
        SPUtils.getPrefs(context).edit().putInt("splashImgShowCount", SPUtils.getPrefs(context).getInt("splashImgShowCount", 0)+1).apply();
    }

    public void navigatorTarget() {
        if (!TextUtils.isEmpty(targetUrl)) {
            splashAdView.navigatorWeb(targetUrl);
        }
    }
    public void finishSelfView() {
        if (splashAdView != null) {
            splashAdView.finishSelf();
        }
    }


    /**
     * 含有次数n的倒计时
     */
    private Observable<Integer> countdown(final int time) {

        // With time 3, interval ticks 0..3 map to 3, 2, 1, 0; take(4) completes after the fourth
        // tick, about three seconds in.
        observable =
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<Long, Integer>() {
                            @Override
                            public Integer apply(@NonNull Long aLong) throws Exception {
                                return time - aLong.intValue();
                            }
                        })
                        .take(time + 1);

        return observable;
    }


    @Override
    public void resume() {


    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        getAdInfo.dispose();
        splashAdView = null;
        if (observable != null) {
            observable.unsubscribeOn(AndroidSchedulers.mainThread());
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    private final class AdInfoObserver extends DefaultObserver<List<SkmrConfig.OperationConfig>> {

        @Override
        public void onNext(List<SkmrConfig.OperationConfig> ope) {

            // The city code falls back from the current selection to the last saved city, then to
            // "0". Only the first config with a matching city is used.
            String code = "0";
            String selectCode = SearchUtils.getCityCode();
            if (!TextUtils.isEmpty(selectCode)) {
                code = selectCode;
            } else {
                String lastCityCode = SPUtils.getPrefs(context).getString("lastSelectCityCode", "");
                if (!TextUtils.isEmpty(lastCityCode)) {
                    code = lastCityCode;
                }
            }

            for (int i = 0; i < ope.size(); i++) {
                SkmrConfig.OperationConfig conf = ope.get(i);
                if (code.equals(conf.getCityCode())) {
                    showAdV(conf.getAdvInfo());
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            showSplashView();
        }
    }

    private final class AdTimeObserver extends DefaultObserver<Integer> {

        @Override
        public void onNext(Integer integer) {
            super.onNext(integer);

            // destroy() clears the view, so ticks that arrive after it are dropped.
            if (splashAdView != null) {
                // Shows the remaining seconds above the skip label.
                splashAdView.setTimer(integer + "\n跳过");
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();

            finishSelfView();
        }
    }

    private void showAdV(SkmrConfig.AdvInfo advInfo) {
        long endTime = advInfo.getEndTimestamp();
        String picUrl = advInfo.getPicUrl();
        int count = advInfo.getShowCount();
        // targetUrl is kept even when the checks below fail, so navigatorTarget can still open it.
        targetUrl = advInfo.getUrl();
        // The ad is shown only if it has a picture, has not expired, is under its show limit and
        // matches the cached picture URL; otherwise neither view changes here.
        if (!TextUtils.isEmpty(picUrl) && endTime > System.currentTimeMillis() && SPUtils.getPrefs(context).getInt("splashImgShowCount", 0) < count && picUrl.equals(SPUtils.getPrefs(context).getString("splashImgUrl", ""))) {
            File f = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "splash.jpg");
            if (f.exists()) {
                showAdView(BitmapFactory.decodeFile(f.getPath()));
            } else {
                showSplashView();
            }
        }
    }
}
