/*
 * Drives the push-notification settings screen. Attaching a view starts a fetch of the current
 * user's info, and when the reply carries message settings that list goes to the view. Each toggle
 * turns a switch state into a numeric status and sends it through the shared updateConfig helper.
 * The status is 2 when on and 1 when off, or, for subscription reminders, the selected option
 * offset by 2. On error each toggle asks the view to roll back its own control, and only the chat
 * toggle also reports success. All callbacks write to mView, so the view must be set before any
 * request starts.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetUserInfo;
import com.zennevex.shikamaru.domain.interactor.UpdateMsgConfig;
import com.zennevex.shikamaru.presentation.view.PushSettingView;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import javax.inject.Inject;

public class PushSettingPresenter implements VPresenter<PushSettingView> {

    private UpdateMsgConfig mUpdateMsgConfig;
    private GetUserInfo mUserInfo;

    private PushSettingView mView;

    @Inject
    public PushSettingPresenter(UpdateMsgConfig updateMsgConfig,
                                GetUserInfo currentUserInfo) {
        this.mUpdateMsgConfig = updateMsgConfig;
        this.mUserInfo = currentUserInfo;
    }

    /**
     * The view is stored before initialize runs because the user-info callback writes to mView;
     * calling setView again starts another fetch.
     */
    @Override
    public void setView(PushSettingView pushSettingView) {
        mView = pushSettingView;
        initialize();
    }

    @Override
    public void initialize() {
        mUserInfo.execute(new UserInfoObserver(), null);
    }

    private final class UserInfoObserver extends DefaultObserver<SkmrUser.SkmrUserInfoRsp> {
        @Override
        public void onNext(SkmrUser.SkmrUserInfoRsp skmrUserInfoRsp) {
            SkmrUser.UserInfo userInfo = skmrUserInfoRsp.getUserInfo();
            // When the reply holds no message settings the view is not called, so it keeps its
            // current state.
            if (userInfo.getMsgInfosCount() > 0) {
                mView.updateUI(userInfo.getMsgInfosList());
            }
        }
    }

    /**
     * Sends FAVORITE with status 2 when checked and 1 when unchecked; only onError is overridden,
     * so a failure makes the view revert the unit-collection switch.
     */
    public void unitCollectionToggle(final boolean isChecked) {
        final SkmrConfig.PushMsgType type = SkmrConfig.PushMsgType.FAVORITE;
        updateConfig(type, isChecked ? 2 : 1, new
                DefaultObserver<SkmrMain.SkmrRsp>() {
                    @Override
                    public void onError(Throwable exception) {
                        mView.rollbackUnitCollectionSetting();
                    }
                });
    }

    /**
     * Same pattern for CHAT_FROM_AGENT: status 2 when checked, 1 otherwise, and on error the view
     * reverts the agent push switch.
     */
    public void agentCollectionToggle(final boolean isChecked) {
        final SkmrConfig.PushMsgType type = SkmrConfig.PushMsgType.CHAT_FROM_AGENT;
        updateConfig(type, isChecked ? 2 : 1, new
                DefaultObserver<SkmrMain.SkmrRsp>() {
                    @Override
                    public void onError(Throwable exception) {
                        mView.rollbackAgentPushSetting();
                    }
                });
    }


    /**
     * Shared by all four toggles: it wraps the type and status in a MsgInfo and runs the update
     * interactor with the caller's observer, so each caller decides how success and failure reach
     * the view.
     */
    private void updateConfig(SkmrConfig.PushMsgType type, int status, DefaultObserver<SkmrMain
            .SkmrRsp>
            observer) {
        SkmrConfig.MsgInfo info = SkmrConfig.MsgInfo.newBuilder()
                .setPushMsgType(type)
                .setStatus(status)
                .build();
        mUpdateMsgConfig.execute(observer, info);
    }

    /**
     * Unlike the other toggles, this one also passes the new checked state back to the view on
     * success, besides rolling back on error.
     */
    public void chatNotificationToggle(final boolean isChecked) {
        int status = isChecked ? 2 : 1;
        updateConfig(SkmrConfig.PushMsgType.CHAT, status, new DefaultObserver<SkmrMain.SkmrRsp>
                () {
            @Override
            public void onNext(SkmrMain.SkmrRsp skmrRsp) {
                mView.dispatchChatNotificationSettingSuccess(isChecked);
            }

            @Override
            public void onError(Throwable exception) {
                mView.rollbackChatNotificationSetting();
            }
        });
    }

    /**
     * oldState and oldSelection are kept only to restore the control on error. For example,
     * turning reminders on with newSelection 1 sends status 3, while turning them off sends 1
     * whatever newSelection is.
     */
    public void subscriptionRemindToggle(final boolean oldState, final int oldSelection, final boolean
            newState, int newSelection) {
        // enabled states start at 2, offset by the selected option; 1 means off
        int status = newState ? newSelection + 2 : 1;
        updateConfig(SkmrConfig.PushMsgType.SUBSCRIPTION, status, new DefaultObserver<SkmrMain
                .SkmrRsp>() {
            @Override
            public void onError(Throwable exception) {
                mView.rollbackSubscriptionRemindSetting(oldState, oldSelection);
            }
        });
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

}
