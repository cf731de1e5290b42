/*
 * Pushes ChatUserInfo into the implementer and, in the other direction, reads the chat target id
 * back from it.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.presentation.model.ChatUserInfo;

public interface MenuConversationView {
    void updateUserInfo(ChatUserInfo userInfo);

    String getChatTargetId();
}
