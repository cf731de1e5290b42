package com.zennevex.shikamaru.presentation.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.FinishSplashEvent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.presenter.SplashAdPresenter;
import com.zennevex.shikamaru.presentation.view.SplashAdView;

import javax.inject.Inject;

/**
 * The start screen over the main tabs: the plain splash, or the cached ad when one is due, with a
 * countdown that skips on tap. Its end is announced with a FinishSplashEvent.
 */
public class SplashFragment extends BaseFragment implements SplashAdView {

    @Inject
    SplashAdPresenter splashAdPresenter;

    private View mSplashView;
    private ImageView mIvAdView;
    private TextView mTvSkipView;
    /**
     * The end is announced once, whether the countdown, the skip or an ad click came first.
     */
    private boolean finished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getComponent(UserComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        mSplashView = view.findViewById(R.id.ll_splash_default);
        mIvAdView = (ImageView) view.findViewById(R.id.iv_splash_ad);
        mTvSkipView = (TextView) view.findViewById(R.id.tv_splash_skip);
        mTvSkipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splashAdPresenter.finishSelfView();
            }
        });
        mIvAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splashAdPresenter.navigatorTarget();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        splashAdPresenter.setView(this);
        splashAdPresenter.initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        splashAdPresenter.destroy();
    }

    @Override
    public void showAd(Bitmap bitmap) {
        mIvAdView.setImageBitmap(bitmap);
        mIvAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAd() {
        mIvAdView.setVisibility(View.GONE);
    }

    @Override
    public void showSplash() {
        mSplashView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSplash() {
        mSplashView.setVisibility(View.GONE);
    }

    @Override
    public void finishSelf() {
        if (!finished) {
            finished = true;
            EventManager.fire(new FinishSplashEvent());
        }
    }

    /**
     * The ad's page (a web address or an app link) opens over the main screen, and the splash ends.
     */
    @Override
    public void navigatorWeb(String content) {
        new Navigator().weexNavigator(mActivity, content);
        finishSelf();
    }

    /**
     * The seconds left over the skip label, e.g. "3\n跳过".
     */
    @Override
    public void setTimer(String timer) {
        mTvSkipView.setText(timer);
    }
}
