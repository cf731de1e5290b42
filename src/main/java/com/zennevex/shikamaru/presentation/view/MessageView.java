/*
 * Lets the caller toggle the conversation list, connect and disconnect through IMDelegate, and
 * update a chat notification setting.
 */
package com.zennevex.shikamaru.presentation.view;

import android.support.annotation.NonNull;

import com.zennevex.imdelegate.IMDelegate;

import io.rong.imlib.model.UserInfo;

public interface MessageView {

    void hideConversationList();

    void showConversationList();

    void connect(@NonNull String token, @NonNull UserInfo userInfo, @NonNull IMDelegate.ConnectCallback connectCallback);

    void disconnect();

    void updateChatNotificationState(boolean isChecked);


}
