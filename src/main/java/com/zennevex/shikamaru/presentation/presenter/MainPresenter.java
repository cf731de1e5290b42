/*
 * initialize starts two independent requests: one for the signed-in user's info and one for an app
 * upgrade check. User info is asked for only when UserInfoManager reports a login. A server reply
 * saying the user is not logged in shows a toast and logs out through LoginManager. An upgrade
 * reply with a status other than the default makes the view show an upgrade dialog, so setView
 * must be called before that reply arrives. destroy disposes the version check and adDisposable
 * when it is set.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.content.Context;
import android.widget.Toast;

import com.zennevex.shikamaru.data.exception.ServerSideErrorException;
import com.zennevex.shikamaru.domain.interactor.CheckVersion;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetUserInfo;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.LoginManager;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.view.MainView;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrUser;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MainPresenter implements Presenter {

    private MainView mView;
    private Context context;
    private GetUserInfo getUserInfo;
    private LoginManager loginManager;
    private CheckVersion checkVersion;
    private Disposable adDisposable;

    @Inject
    MainPresenter(Context context, GetUserInfo getUserInfo, LoginManager loginManager, CheckVersion checkVersion) {
        this.getUserInfo = getUserInfo;
        this.context = context;
        this.loginManager = loginManager;
        this.checkVersion = checkVersion;
    }

    public void setView(MainView v) {
        this.mView = v;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Disposes only when the field is set and not already disposed, so calling destroy twice
        // is harmless here.
        if(adDisposable != null && !adDisposable.isDisposed()) adDisposable.dispose();
        if(checkVersion != null) checkVersion.dispose();
    }

    public void initialize() {
        Logger.d(getClass().getSimpleName() + "-->initialize");
        this.getUserInfo();
        this.checkVersion();
    }

    private void getUserInfo() {
        if(!UserInfoManager.isLogin(context)) {
            Logger.d(getClass().getSimpleName() + "-->getUserInfo.isLogin");
            return;
        }
        // onNext only logs and hands the reply to the base observer. The user info is not kept by
        // this presenter.
        this.getUserInfo.execute(new DefaultObserver<SkmrUser.SkmrUserInfoRsp>() {
            @Override
            public void onNext(SkmrUser.SkmrUserInfoRsp skmrUserInfoRsp) {
                Logger.d(MainPresenter.class.getSimpleName() + "-->LoginSuccess");
                super.onNext(skmrUserInfoRsp);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The try catches any exception from reading the header, showing the toast or
                // logging out. It is logged instead of being thrown out of onError.
                try {
                    if (e instanceof ServerSideErrorException) {
                        SkmrMain.SkmrErrorCode errorCode = ((ServerSideErrorException) e).getSkmrRspHeader().getErrorCode();
                        // Only this error code leads to logout. Other server codes and non-server
                        // errors go only to the base onError.
                        if (SkmrMain.SkmrErrorCode.SKMR_ERROR_USER_NOT_LOGIN == errorCode) {
                            Toast.makeText(context, context.getString(R.string.login_failed_tip), Toast.LENGTH_LONG).show();
                            MainPresenter.this.loginManager.logoutSuccess(context, null);
                        }
                    }
                } catch (Exception ex) {
                    Logger.e(ex.toString());
                }
            }
        }, null);
    }

    private void checkVersion() {
        this.checkVersion.execute(new VersionObserver(), null);
    }

    private final class VersionObserver extends DefaultObserver<SkmrConfig.SkmrUpgradeConfigRsp> {
        @Override
        public void onNext(SkmrConfig.SkmrUpgradeConfigRsp skmrUpgradeConfigRsp) {
            // A null reply or the default status shows nothing. Unlike the other observers, this
            // onNext does not call super.onNext.
            if (skmrUpgradeConfigRsp != null && skmrUpgradeConfigRsp.getStatus() != SkmrConfig.UpgradeStatus.UPGRADE_STATUS_DEFAULT) {
                MainPresenter.this.mView.showUpgradeDialog(skmrUpgradeConfigRsp);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }

}
