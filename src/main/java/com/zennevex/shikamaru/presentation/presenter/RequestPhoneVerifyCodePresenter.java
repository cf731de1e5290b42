/*
 * Sends a phone verification-code request and reports the outcome to a PhoneVerifyCodeView.
 * initialize builds an SkmrVerifyReq from the code, phone and voice arguments and hands it to the
 * RequestPhoneVerifyCode interactor along with an inner observer. A value the observer receives is
 * passed on to the view's verifySuccess. A ServerSideErrorException is turned into verifyFailed
 * with the server's response header. setView must come before initialize, because both callbacks
 * call the view directly. destroy drops the view and disposes the interactor.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.data.exception.ServerSideErrorException;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.RequestPhoneVerifyCode;
import com.zennevex.shikamaru.presentation.view.PhoneVerifyCodeView;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import javax.inject.Inject;

public class RequestPhoneVerifyCodePresenter implements Presenter {
    private PhoneVerifyCodeView phoneVerifyCodeView;
    private RequestPhoneVerifyCode requestPhoneVerifyCode;

    @Inject
    RequestPhoneVerifyCodePresenter(RequestPhoneVerifyCode requestPhoneVerifyCode) {
        this.requestPhoneVerifyCode = requestPhoneVerifyCode;
    }

    public void setView(PhoneVerifyCodeView verifyCodeView) {
        this.phoneVerifyCodeView = verifyCodeView;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        phoneVerifyCodeView = null;
        // The view is cleared before the interactor is disposed, so the presenter holds no view
        // reference once destroy starts.
        requestPhoneVerifyCode.dispose();
    }

    private void verifySuccess(String verifyTime) {
        phoneVerifyCodeView.verifySuccess(verifyTime);
    }

    private void verifyFailed(SkmrMain.SkmrRspHeader tip) {
        phoneVerifyCodeView.verifyFailed(tip);
    }

    public void initialize(String code, String phone, int voice) {
        // The voice int is passed through unchanged. The built request is the only input the
        // interactor gets; a new observer is created on every call.
        requestPhoneVerifyCode.execute(new RequestVerifyCodeObserver(), SkmrUser.SkmrVerifyReq.newBuilder().setVoice(voice).setPhone(phone).setCode(code).build());
    }

    private final class RequestVerifyCodeObserver extends DefaultObserver<String> {

        @Override
        public void onNext(String verifyTime) {
            // super is called first so that DefaultObserver's own handling runs before the view is
            // told.
            super.onNext(verifyTime);
            verifySuccess(verifyTime);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            // Only server-side errors reach the view. Any other Throwable gets only
            // DefaultObserver's handling, and the view is not notified.
            if (exception instanceof ServerSideErrorException) {
                SkmrMain.SkmrRspHeader skmrRspHeader = ((ServerSideErrorException) exception).getSkmrRspHeader();
                verifyFailed(skmrRspHeader);
            }
        }
    }


}
