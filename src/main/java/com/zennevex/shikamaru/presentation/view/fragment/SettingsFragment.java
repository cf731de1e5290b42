/*
 * onCreate injects the LoginManager and builds a Navigator. onCreateView finds the views and
 * routes the five clickable items to onClick, and onViewCreated fills the cache item with the
 * current cache size. onClick sends a tracking event for each item except logout, then opens the
 * target page, starts the cache clear or asks to confirm logout. Login state is read from
 * UserInfoManager each time, not stored, and onResume reapplies it to the logout button. The cache
 * clear runs on an Rx chain whose Disposable blocks a second clear while it is live and is
 * disposed in onDestroyView.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevex.imdelegate.impl.IMDelegateImpl;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.manager.LoginManager;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.custom.LoginPanelWindow;
import com.zennevex.shikamaru.presentation.view.custom.SettingItemView;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;
import com.zennevex.shikamaru.view.CommonDialog;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Settings: push settings (the login panel first when logged out), the chat blacklist, the image
 * cache with its size and a clear, the user agreement page, and logout (shown only while logged in).
 */
public class SettingsFragment extends BaseFragment implements TitleBar.OnButtonClickListener, View.OnClickListener {

    /**
     * Used only by logout, after the user confirms.
     */
    @Inject
    LoginManager loginManager;

    private SettingItemView mCacheView;
    private View mLogoutView;
    private Navigator navigator;
    /**
     * Not null and not disposed while a clear is running. clearCache returns early then, and
     * onDestroyView disposes it so the result does not reach a destroyed view.
     */
    private Disposable clearCacheDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected here so loginManager is set before any click can lead to logout.
        getComponent(UserComponent.class).inject(this);
        navigator = new Navigator();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.tb_settings_titleBar);
        titleBar.setOnButtonClickListener(this);
        mCacheView = (SettingItemView) rootView.findViewById(R.id.siv_settings_cache);
        mLogoutView = rootView.findViewById(R.id.tv_settings_logout);
        // All five items share onClick, which picks the action by view id.
        rootView.findViewById(R.id.siv_settings_push).setOnClickListener(this);
        rootView.findViewById(R.id.siv_settings_black_list).setOnClickListener(this);
        rootView.findViewById(R.id.siv_settings_agreement).setOnClickListener(this);
        mCacheView.setOnClickListener(this);
        mLogoutView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shown once at open; after that it changes only through clearCache's callbacks.
        mCacheView.setRightText(ImageLoaderManager.getInstance().getCacheSize(mActivity));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A login from the panel opened here, or elsewhere, shows on return.
        updateLogoutView();
    }

    private void updateLogoutView() {
        // The check covers calls after onDestroyView, which nulls mLogoutView, such as a late
        // logout callback.
        if (mLogoutView != null) {
            mLogoutView.setVisibility(UserInfoManager.isLogin(mActivity) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.siv_settings_push:
                // The tracking event is sent whether or not the user is logged in.
                TrackEventUtils.trachEvent(mActivity, "v1_settings_permission_push_click");
                if (UserInfoManager.isLogin(mActivity)) {
                    navigator.navigateToPushSetting();
                } else {
                    // Logged out, the login panel opens in place of push settings.
                    new LoginPanelWindow(mActivity).show();
                }
                break;
            case R.id.siv_settings_black_list:
                TrackEventUtils.trachEvent(mActivity, "v2_settings_black_list_click");
                IMDelegateImpl.getInstance().startBlackList(mActivity);
                break;
            case R.id.siv_settings_cache:
                TrackEventUtils.trachEvent(mActivity, "v1_settings_clear_cache_click");
                clearCache();
                break;
            case R.id.siv_settings_agreement:
                TrackEventUtils.trachEvent(mActivity, "v1_settings_protocol_click");
                navigator.navigateToWebView(GlobalConstants.USER_AGREEMENT);
                break;
            case R.id.tv_settings_logout:
                // No tracking here; logout sends its event only after the dialog is confirmed.
                confirmLogout();
                break;
            default:
                break;
        }
    }

    /**
     * Glide's memory cache is cleared here on the main thread, its disk cache on a background
     * thread; the new size shows when that is done.
     */
    private void clearCache() {
        // A tap while the previous clear is still running is ignored.
        if (clearCacheDisposable != null && !clearCacheDisposable.isDisposed()) {
            return;
        }
        // The application context is captured so the background work does not hold the Activity.
        final Context context = mActivity.getApplicationContext();
        ImageLoaderManager.getInstance().GuideClearMemory(context);
        // fromCallable runs the disk clear and then reads the size on an io thread, emitting that
        // size string; observeOn brings it back to the main thread for the view.
        clearCacheDisposable = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                ImageLoaderManager.getInstance().GuideClearDiskCache(context);
                return ImageLoaderManager.getInstance().getCacheSize(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String size) throws Exception {
                        mCacheView.setRightText(size);
                        // getString needs the fragment attached; the disposal in onDestroyView
                        // keeps this from running once the view is gone.
                        showToastMessage(getString(R.string.login_settings_cache_cleared));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the item shows whatever size can be read now, with no toast.
                        mCacheView.setRightText(ImageLoaderManager.getInstance().getCacheSize(context));
                    }
                });
    }

    private void confirmLogout() {
        new CommonDialog(mActivity)
                .setDialogTitle(R.string.login_settings_logout_confirm)
                .setDialogLeftBtnText(R.string.cancel)
                .setDialogRightBtnText(R.string.confirm)
                .setRightBold(true)
                .setOnDialogBtnClickListener(new CommonDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {
                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {
                        logout();
                    }
                })
                .show();
    }

    /**
     * LoginManager clears the stored login and fires LogoutEvent and the status change; the
     * button goes when that is done.
     */
    private void logout() {
        TrackEventUtils.trachEvent(mActivity, "v1_settings_logout_click");
        loginManager.logout(mActivity, new LoginManager.OnLogoutListener() {
            @Override
            public void onLogout() {
                // The callback can arrive after the fragment is detached, when getString would
                // throw IllegalStateException, so nothing is done then.
                if (isAdded()) {
                    updateLogoutView();
                    showToastMessage(getString(R.string.login_settings_logout_done));
                }
            }
        });
    }

    @Override
    public void onLeftClick() {
        // Skipped when the Activity is already finishing, so a repeated tap does not call finish
        // twice.
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    /**
     * The title bar's right button has no action on this page.
     */
    @Override
    public void onRightClick() {
    }

    @Override
    public void onDestroyView() {
        // Disposed before super.onDestroyView, so a clear still running never calls back into this
        // view.
        if (clearCacheDisposable != null) {
            clearCacheDisposable.dispose();
            clearCacheDisposable = null;
        }
        // Nulling mLogoutView makes updateLogoutView skip until a new view is created.
        mLogoutView = null;
        super.onDestroyView();
    }
}
