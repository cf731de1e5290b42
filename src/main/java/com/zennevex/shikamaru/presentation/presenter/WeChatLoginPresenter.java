/*
 * Drives WeChat login: initialize wraps an authorization code in a WechatLoginInfo request and
 * executes the LoginWithWeChat use case. The inner observer then reports the response or the error
 * to a LoginRefreshView. Both outcomes call that view directly, so setView has to be called before
 * the use case emits. destroy clears the view and disposes the use case.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.support.annotation.NonNull;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.LoginWithWeChat;
import com.zennevex.shikamaru.presentation.view.LoginRefreshView;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import javax.inject.Inject;

/**
 * 用于微信登录
 */
public class WeChatLoginPresenter implements Presenter {

    private LoginWithWeChat loginWithWeChat;
    private LoginRefreshView loginRefreshView;

    /**
     * Package-private, so other packages get instances through injection or the generated factory.
     */
    @Inject WeChatLoginPresenter(LoginWithWeChat loginWithWeChat) {
        this.loginWithWeChat = loginWithWeChat;
    }

    public void setView(@NonNull LoginRefreshView loginRefreshView) {
        this.loginRefreshView = loginRefreshView;
    }

    @Override public void resume() {

    }

    @Override public void pause() {

    }

    @Override public void destroy() {
        // Dropping the view reference first lets the view be released once the presenter is
        // destroyed.
        loginRefreshView = null;
        loginWithWeChat.dispose();
    }

    private void userLogin(SkmrUser.SkmrLoginInfoRsp userInfo) {
        this.loginRefreshView.loginSuccess(userInfo);
    }

    private void userLoginFailed() {
        this.loginRefreshView.loginFailed();
    }

    public void initialize(String code) {
        // The code goes into the request unchanged; generated protobuf setters reject null, so
        // code must not be null.
        this.loginWithWeChat.execute(new WechatLoginObserver(),
            SkmrUser.WechatLoginInfo.newBuilder().setCode(code).build());
    }

    /**
     * Observer that passes items emitted by the LoginWithWeChat use case to the view.
     */
    private final class WechatLoginObserver extends DefaultObserver<SkmrUser.SkmrLoginInfoRsp> {
        @Override public void onNext(SkmrUser.SkmrLoginInfoRsp skmrUserInfoRsp) {
            super.onNext(skmrUserInfoRsp);
            // The explicit outer reference reaches the presenter's private method from inside the
            // inner class.
            WeChatLoginPresenter.this.userLogin(skmrUserInfoRsp);
        }

        @Override public void onError(Throwable e) {
            super.onError(e);
            userLoginFailed();
        }
    }
}
