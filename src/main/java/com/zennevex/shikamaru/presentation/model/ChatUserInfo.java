/*
 * Adapts a protobuf chat user to IUserInfo and builds the Rong IM UserInfo once, from its id, name
 * and parsed avatar URI. The permission checks each test one bit of the state: bit 1 blocks
 * replying, bit 2 blocks deleting the conversation and bit 4 blocks viewing user info.
 */
package com.zennevex.shikamaru.presentation.model;

import android.net.Uri;

import com.zennevex.imdelegate.IUserInfo;
import com.zennevex.shikamaru.protobuf.SkmrChat;

import io.rong.imlib.model.UserInfo;

public class ChatUserInfo implements IUserInfo {

    private SkmrChat.ChatUserInfo chatUserInfo;
    private io.rong.imlib.model.UserInfo userInfo;

    public ChatUserInfo(SkmrChat.ChatUserInfo chatUserInfo) {
        this.chatUserInfo = chatUserInfo;
        userInfo = new io.rong.imlib.model.UserInfo(chatUserInfo.getChatUserId(),
                chatUserInfo.getName(), Uri.parse(chatUserInfo.getAvatar()));
    }

    public SkmrChat.ChatUserInfo getChatUserInfo() {
        return chatUserInfo;
    }

    @Override
    public UserInfo userInfo() {
        return userInfo;
    }

    //能否回复消息
    public boolean canReply() {
        // For example, state 5 has bits 1 and 4 set, so this returns false while
        // canDeleteConversation returns true.
        return (chatUserInfo.getState() & 1) != 1;
    }

    //删除会话
    public boolean canDeleteConversation() {
        return (chatUserInfo.getState() & 2) != 2;
    }

    //查看用户信息
    public boolean canCheckUserInfo() {
        return (chatUserInfo.getState() & 4) != 4;
    }

    public int getRelationship() {
        return chatUserInfo == null ? 0 : chatUserInfo.getRelationShip();
    }

}
