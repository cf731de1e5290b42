/*
 * Coordinates login state. It opens the login panel and announces the current user id and auth
 * token through EventManager. On logout it runs LogoutUseCase; only when the use case emits a
 * value does it clear the stored login flag and token. It then fires a LogoutEvent, followed by a
 * login-status event for the anonymous user, and finally notifies the optional listener.
 */
package com.zennevex.shikamaru.presentation.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.LogoutUseCase;
import com.zennevex.shikamaru.presentation.event.LoginStatusChangeEvent;
import com.zennevex.shikamaru.presentation.event.LogoutEvent;
import com.zennevex.shikamaru.presentation.view.custom.LoginPanelWindow;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 登录管理类
 */
public class LoginManager {

    private static final String ANONYMOUSE_USERID = "anonymoususer";
    /**
     * Empty token used both for the anonymous status event and when the saved token is cleared on
     * logout.
     */
    public static final String ANONYMOUSE_USERTOKEN = "";

    private LogoutUseCase logoutUseCase;

    @Inject
    LoginManager(LogoutUseCase logoutUseCase) {
        this.logoutUseCase = logoutUseCase;
    }

    public void showLoginWindow(Activity context, View targetView) {

        LoginPanelWindow loginPanelWindow = new LoginPanelWindow(context);
        loginPanelWindow.show();

    }

    public void fireLoginStatusEvent(Context context, SkmrUser.SkmrLoginInfoRsp rsp) {
        Map<String, Object> map = new HashMap<>();
        // A null response means no logged-in user, so the anonymous id and empty token are
        // published under the same map keys.
        if (rsp == null) {
            map.put("uid", ANONYMOUSE_USERID);
            map.put("authToken", ANONYMOUSE_USERTOKEN);
        } else {
            map.put("uid", rsp.getUserInfo().getUid());
            map.put("authToken", rsp.getAuthToken());
        }
        EventManager.fire(new LoginStatusChangeEvent(map));
    }

    public void logoutSuccess(Context context, OnLogoutListener listener) {
        UserInfoManager.setLogin(context, false);
        // Stored state is reset before either event fires, so handlers reading UserInfoManager
        // already see the logged-out values.
        UserInfoManager.saveToken(context, ANONYMOUSE_USERTOKEN);
        EventManager.fire(new LogoutEvent());
        fireLoginStatusEvent(context, null);
        if (listener != null) {
            listener.onLogout();
        }
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    public void logout(Context context, OnLogoutListener listener) {
        logoutUseCase.execute(new DefaultObserver<String>() {
            @Override
            public void onNext(String token) {
                super.onNext(token);
                // Only onNext triggers the local logout. An error from the use case leaves login
                // state unchanged, and the listener is not called.
                logoutSuccess(context, listener);
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
            }
        }, null);
    }

}
