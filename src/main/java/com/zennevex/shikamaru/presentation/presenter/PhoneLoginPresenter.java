/*
 * Logs a user in with a phone number and a verification code. initialize packs both into a
 * PhoneLoginInfo message and runs LoginWithPhone, and PhoneLoginObserver reports the outcome to
 * LoginRefreshView: loginSuccess with the server response, or loginFailed. setView must come
 * first, and destroy drops the view and disposes the use case.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.LoginWithPhone;
import com.zennevex.shikamaru.presentation.view.LoginRefreshView;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import javax.inject.Inject;

public class PhoneLoginPresenter implements Presenter {
    private LoginRefreshView loginRefreshView;

    private LoginWithPhone loginWithPhone;

    @Inject
    PhoneLoginPresenter(LoginWithPhone loginWithPhone) {
        this.loginWithPhone = loginWithPhone;
    }

    public void setView(LoginRefreshView loginView) {
        this.loginRefreshView = loginView;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        this.loginRefreshView = null;
        this.loginWithPhone.dispose();
    }


    public void initialize(String verifyCode, String phone) {
        // Parameters arrive as (verifyCode, phone), the reverse of the order in which they are set
        // on the message.
        this.loginWithPhone.execute(new PhoneLoginObserver(), SkmrUser.PhoneLoginInfo.newBuilder().setPhone(phone).setVerifyCode(verifyCode).build());
    }

    private void userLogin(SkmrUser.SkmrLoginInfoRsp skmrLoginInfoRsp) {
        this.loginRefreshView.loginSuccess(skmrLoginInfoRsp);
    }

    private void userLoginFailed() {
        this.loginRefreshView.loginFailed();
    }

    private final class PhoneLoginObserver extends DefaultObserver<SkmrUser.SkmrLoginInfoRsp> {

        @Override
        public void onComplete() {
            super.onComplete();

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Every error, whatever its type, leads to the same loginFailed call, with no details.
            userLoginFailed();
        }

        @Override
        public void onNext(SkmrUser.SkmrLoginInfoRsp skmrLoginInfoRsp) {
            super.onNext(skmrLoginInfoRsp);
            userLogin(skmrLoginInfoRsp);
        }


    }
}
