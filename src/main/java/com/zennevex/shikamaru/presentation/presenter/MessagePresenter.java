/*
 * Connects the view to the chat service once the user's info is loaded. The reply supplies the
 * chat user id, token, nickname and avatar for mView.connect, and a successful connect makes the
 * view show the conversation list. The same reply sets the chat notification state.
 * onLoginStatusChanged reloads on login and asks the view to disconnect on logout. setView must
 * come before initialize, since every callback uses mView.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetUserInfo;
import com.zennevex.shikamaru.presentation.view.MessageView;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrUser;
import com.orhanobut.logger.Logger;

import io.rong.imlib.model.UserInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MessagePresenter implements VPresenter<MessageView> {

    private MessageView mView;
    private GetUserInfo mUserInfo;

    @Inject
    public MessagePresenter(GetUserInfo getUserInfo) {
        mUserInfo = getUserInfo;
    }

    @Override
    public void setView(MessageView view) {
        mView = view;
    }

    @Override
    public void initialize() {
        mUserInfo.execute(new UserInfoObserver(), null);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        mUserInfo.dispose();
    }

    public void onLoginStatusChanged(Map<String, Object> user) {
        // A null map changes nothing. An empty map counts as logged out and leads to a disconnect.
        if(user == null) return;
        // logged in only when every entry carries a non-empty value
        boolean isLogin = !user.isEmpty();
        Iterator<Map.Entry<String, Object>> it = user.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> next = it.next();
            // Each value is cast to CharSequence, so values must be strings or null, and any other
            // type throws ClassCastException. The non-short-circuit & still casts every entry
            // after one has failed. For example, id "5" with token "" gives false, which leads to
            // a disconnect.
            isLogin = isLogin & (!TextUtils.isEmpty((CharSequence) next.getValue()));
        }

        if(isLogin) {
            // Sends the user info request again, so each login event leads to a new connect
            // attempt.
            this.initialize();
        } else {
            mView.disconnect();
        }
    }

    private final class UserInfoObserver extends DefaultObserver<SkmrUser.SkmrUserInfoRsp> {

        @Override
        public void onNext(SkmrUser.SkmrUserInfoRsp skmrUserInfoRsp) {
            if(skmrUserInfoRsp != null) {
                SkmrUser.UserInfo user = skmrUserInfoRsp.getUserInfo();
                if(user != null) {
                    SkmrUser.RongCloudInfo rongCloudInfo = user.getRongCloudInfo();
                    // Connects only when a chat user id is present. The avatar string goes through
                    // Uri.parse without any check.
                    if(rongCloudInfo != null && rongCloudInfo.getChatUserId() != null) {
                        UserInfo userInfo = new UserInfo(rongCloudInfo.getChatUserId(), user.getNickName(),
                                Uri.parse(user.getAvatar()));
                        mView.connect(rongCloudInfo.getToken(), userInfo, new ConnectCallback());
                    }
                    // Runs even when no connect took place, so the notification state is set
                    // regardless of the chat id.
                    List<SkmrConfig.MsgInfo> msgInfosList = user.getMsgInfosList();
                    if(msgInfosList != null && !msgInfosList.isEmpty()) {
                        for (SkmrConfig.MsgInfo msg : msgInfosList) {
                            // Follows the first CHAT entry only. Status 1 (chat push off, as the
                            // backend and PushSettingFragment read it) puts the agents'
                            // conversations on do-not-disturb; any other status lets them notify.
                            if(msg.getPushMsgType() == SkmrConfig.PushMsgType.CHAT) {
                                mView.updateChatNotificationState(msg.getStatus() == 1);
                                break;
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }

    private final class ConnectCallback implements IMDelegate.ConnectCallback {

        @Override
        public void onTokenIncorrect() {

        }

        @Override
        public void onSuccess(String token) {
            // Inside this inner class, getClass() gives ConnectCallback, so its log lines name the
            // callback rather than the presenter.
            Logger.d(getClass().getSimpleName() + "-->ConnectCallback-->onSuccess");
            mView.showConversationList();
        }

        @Override
        public void onError(int code, String msg) {
            // Only the message is logged. The error code is dropped, and the view is not told.
            Logger.d(getClass().getSimpleName() + "-->ConnectCallback-->onError-->" + msg);
        }
    }
}
