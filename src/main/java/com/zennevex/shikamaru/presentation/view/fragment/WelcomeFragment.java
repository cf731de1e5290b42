package com.zennevex.shikamaru.presentation.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.event.FinishSplashEvent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.LocationManager;
import com.zennevex.shikamaru.presentation.utils.SPUtils;
import com.zennevex.shikamaru.presentation.view.adapter.WelcomePageAdapter;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * The first-run walkthrough after the splash: three pages with a dot indicator, and the location
 * permission asked for up front. The last page's button records that it was seen and ends it.
 */
@RuntimePermissions
public class WelcomeFragment extends BaseFragment {

    @Inject
    WelcomePageAdapter welcomePageAdapter;

    @BindView(R.id.svp_welcome_viewpager)
    SViewPager mSvpWelcomeView;
    @BindView(R.id.fiv_welcome_indicator)
    FixedIndicatorView mFivWelcomeView;

    private Unbinder unbinder;
    private IndicatorViewPager indicatorViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getComponent(UserComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages are swiped through; the indicator only shows where the user is.
        mSvpWelcomeView.setCanScroll(true);
        indicatorViewPager = new IndicatorViewPager(mFivWelcomeView, mSvpWelcomeView);
        welcomePageAdapter.setOnNextBtnClickListener(new WelcomePageAdapter.OnNextBtnlickListener() {
            @Override
            public void onNextClick() {
                finishWelcome();
            }
        });
        indicatorViewPager.setAdapter(welcomePageAdapter);
        WelcomeFragmentPermissionsDispatcher.requestGPSWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WelcomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * With the permission held, a first fix is asked for now, so Home finds one (or joins the
     * request) when it opens.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void requestGPS() {
        LocationManager.getInstance().getLocation(null);
    }

    /**
     * Recorded before the event, so the main screen reading the flag goes on to the tabs.
     */
    private void finishWelcome() {
        SPUtils.getPrefs(mActivity).edit().putBoolean(GlobalConstants.APP_WELCOME_SHOW, true).apply();
        EventManager.fire(new FinishSplashEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
