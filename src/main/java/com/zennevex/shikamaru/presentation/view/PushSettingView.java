/*
 * Takes a list of MsgInfo for updating the UI, rollback calls for four settings, and a success
 * notice for the chat notification toggle.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.List;

public interface PushSettingView {

    void updateUI(List<SkmrConfig.MsgInfo> msgInfos);

    void rollbackChatNotificationSetting();

    /**
     * Unlike the other three rollbacks, this one names its entry by list position and gives the
     * checked state to use.
     */
    void rollbackSubscriptionRemindSetting(boolean isChecked, int position);

    void rollbackAgentPushSetting();

    void rollbackUnitCollectionSetting();

    void dispatchChatNotificationSettingSuccess(boolean isChecked);
}
