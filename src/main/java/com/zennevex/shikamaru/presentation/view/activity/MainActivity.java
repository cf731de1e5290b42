package com.zennevex.shikamaru.presentation.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennevex.imdelegate.IMBroadcastReceiver;
import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.impl.IMDelegateImpl;
import com.zennevex.shikamaru.presentation.AndroidApplicationLike;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.config.AppConfig;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.event.EventListenerInterface;
import com.zennevex.shikamaru.presentation.event.FinishSplashEvent;
import com.zennevex.shikamaru.presentation.event.LoginEvent;
import com.zennevex.shikamaru.presentation.event.LogoutEvent;
import com.zennevex.shikamaru.presentation.event.ShowLoginWindowEvent;
import com.zennevex.shikamaru.presentation.event.SubsRedPointEvent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.LoginManager;
import com.zennevex.shikamaru.presentation.presenter.MainPresenter;
import com.zennevex.shikamaru.presentation.utils.SPUtils;
import com.zennevex.shikamaru.presentation.view.MainView;
import com.zennevex.shikamaru.presentation.view.adapter.MainTabFragmentAdapter;
import com.zennevex.shikamaru.presentation.view.fragment.SplashFragment;
import com.zennevex.shikamaru.presentation.view.fragment.WelcomeFragment;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.view.CommonDialog;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import io.rong.imkit.manager.IUnReadMessageObserver;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: the splash over everything, then on the first run the welcome pages, then the four
 * tabs (Home, Subscribe, Message, My) from appconfig.json with their badges.
 */
@Route(path = "/xiaolu/home")
public class MainActivity extends BaseActivity implements MainView, EventListenerInterface {

    /**
     * Tag of the fragment over the tabs (the splash, then the welcome pages); none once the tabs
     * show.
     */
    private static final String TAG_COVER = "cover";

    @Inject
    AppConfig appConfig;
    @Inject
    MainPresenter mainPresenter;
    @Inject
    LoginManager loginManager;

    private View mContentView;
    private SViewPager mViewPager;
    private FixedIndicatorView mIndicatorView;
    private IndicatorViewPager indicatorViewPager;
    private MainTabFragmentAdapter tabAdapter;
    private IMDelegate imDelegate;
    /**
     * Tab asked for by a push click (IMBroadcastReceiver's "action" extra), shown once the tabs
     * exist.
     */
    private int pendingTab;
    private boolean tabsShown;

    private final IUnReadMessageObserver unReadMessageObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            if (tabAdapter != null) {
                tabAdapter.setPointText(MainActivity.this, count);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MainActivity overload: the BaseActivity one injects nothing.
        getApplicationComponent().inject(this);
        setContentView(R.layout.activity_main);
        mContentView = findViewById(R.id.ll_main_content);
        mViewPager = (SViewPager) findViewById(R.id.svp_main_viewpager);
        mIndicatorView = (FixedIndicatorView) findViewById(R.id.fiv_main_indicator);

        mainPresenter.setView(this);
        EventManager.addListener(this);
        imDelegate = IMDelegateImpl.getInstance();
        pendingTab = IMBroadcastReceiver.parseTabSelection(getIntent(), 0);

        Fragment cover = getSupportFragmentManager().findFragmentByTag(TAG_COVER);
        if (savedInstanceState == null) {
            // Every start begins with the splash; the welcome pages follow it on the first run.
            showCover(new SplashFragment());
        } else if (cover == null) {
            showTabs();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        pendingTab = IMBroadcastReceiver.parseTabSelection(intent, pendingTab);
        if (tabsShown) {
            selectTab(pendingTab);
        }
    }

    @Override
    protected void onDestroy() {
        EventManager.removeListener(this);
        if (imDelegate != null) {
            imDelegate.removeUnReadMessageCountChangedObserver(unReadMessageObserver);
        }
        mainPresenter.destroy();
        super.onDestroy();
    }

    private void showCover(Fragment fragment) {
        mContentView.setVisibility(View.INVISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main_cover_container, fragment, TAG_COVER)
                .commitAllowingStateLoss();
    }

    /**
     * Builds the tabs and starts the main screen's work (session refresh, upgrade check). Runs
     * once.
     */
    private void showTabs() {
        if (tabsShown) {
            return;
        }
        tabsShown = true;
        mContentView.setVisibility(View.VISIBLE);
        // Tabs change only by a tap on the indicator, not by swiping.
        mViewPager.setCanScroll(false);
        indicatorViewPager = new IndicatorViewPager(mIndicatorView, mViewPager);
        tabAdapter = new MainTabFragmentAdapter(getSupportFragmentManager(), AndroidApplicationLike.getInstance());
        indicatorViewPager.setAdapter(tabAdapter);
        // All four pages stay alive, so switching tabs keeps each one's state.
        mViewPager.setOffscreenPageLimit(appConfig.getHome().getTabs().size());
        selectTab(pendingTab);

        imDelegate.addUnReadMessageCountChangedObserver(unReadMessageObserver);
        mainPresenter.initialize();
    }

    private void selectTab(int position) {
        if (indicatorViewPager != null && position >= 0 && position < tabAdapter.getCount()) {
            indicatorViewPager.setCurrentItem(position, false);
        }
    }

    /**
     * The fragment over the tabs is done: after the splash come the welcome pages if they were
     * never shown, after those (or a splash on later runs) the tabs.
     */
    @Subscribe
    public void onFinishSplash(FinishSplashEvent event) {
        Fragment cover = getSupportFragmentManager().findFragmentByTag(TAG_COVER);
        boolean welcomeShown = SPUtils.getPrefs(this).getBoolean(GlobalConstants.APP_WELCOME_SHOW, false);
        if (cover instanceof SplashFragment && !welcomeShown) {
            showCover(new WelcomeFragment());
            return;
        }
        if (cover != null) {
            getSupportFragmentManager().beginTransaction().remove(cover).commitAllowingStateLoss();
        }
        showTabs();
    }

    /**
     * A login anywhere in the app is passed on as a login status change (IM connection, pages).
     * An event without the login answer carries no user to pass on.
     */
    @Subscribe
    public void loginSubscribe(LoginEvent event) {
        if (event.model != null) {
            loginManager.fireLoginStatusEvent(this, event.model);
        }
    }

    /**
     * After a logout nothing of the previous user's badges stays.
     */
    @Subscribe
    public void logoutSubscribe(LogoutEvent event) {
        if (tabAdapter != null) {
            tabAdapter.setPointText(this, 0);
            tabAdapter.setSubsPointText(false);
        }
    }

    /**
     * A page asks for the login panel, or (logout set) for a logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoginWindow(ShowLoginWindowEvent event) {
        if (event.logout) {
            loginManager.logout(this, null);
        } else {
            loginManager.showLoginWindow(this, getWindow().getDecorView());
        }
    }

    @Subscribe
    public void subsRedpoint(SubsRedPointEvent event) {
        if (tabAdapter != null) {
            tabAdapter.setSubsPointText(event.isShow());
        }
    }

    /**
     * Optional upgrades can be put off; a forced one offers only the upgrade, and the dialog cannot
     * be dismissed otherwise.
     */
    @Override
    public void showUpgradeDialog(final SkmrConfig.SkmrUpgradeConfigRsp configRsp) {
        if (isFinishing()) {
            return;
        }
        final boolean force = configRsp.getStatus() == SkmrConfig.UpgradeStatus.UPGRADE_STATUS_FORCE;
        CommonDialog dialog = new CommonDialog(this)
                .setDialogTitle(getString(R.string.main_upgrade_title))
                .setDialogContent(configRsp.getDesc());
        if (force) {
            dialog.setSingleBtn(true)
                    .setDialogLeftBtnText(getString(R.string.main_upgrade_now));
        } else {
            dialog.setDialogLeftBtnText(getString(R.string.main_upgrade_later))
                    .setDialogRightBtnText(getString(R.string.main_upgrade_now))
                    .setRightBold(true);
        }
        dialog.setOnDialogBtnClickListener(new CommonDialog.OnDialogBtnClickListener() {
            @Override
            public void onLeftClick(DialogInterface dialogInterface) {
                if (force) {
                    openUpgradeUrl(configRsp.getUrl());
                }
            }

            @Override
            public void onRightClick(DialogInterface dialogInterface) {
                openUpgradeUrl(configRsp.getUrl());
            }
        });
        dialog.setCancelable(!force);
        dialog.show();
    }

    /**
     * The download page opens in the browser; an empty url opens nothing.
     */
    private void openUpgradeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
