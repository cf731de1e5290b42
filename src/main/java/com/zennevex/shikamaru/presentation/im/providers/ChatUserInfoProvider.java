/*
 * Supplies chat user profiles from two sources: an asynchronous server query through the
 * GetChatUserInfo interactor, and a synchronous read from the disk data store. Both wrap the
 * single id in a one-element list and turn only the first entry of the response into a
 * ChatUserInfo. saveUserInfoToLocal stores nothing; it returns its argument as given.
 */
package com.zennevex.shikamaru.presentation.im.providers;

import android.support.annotation.Nullable;

import com.zennevex.imdelegate.UserInfoProvider;
import com.zennevex.shikamaru.data.repository.datasource.DiskChatDataStore;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetChatUserInfo;
import com.zennevex.shikamaru.domain.model.GetChatUserInfoParameter;
import com.zennevex.shikamaru.presentation.model.ChatUserInfo;
import com.zennevex.shikamaru.protobuf.SkmrChat;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChatUserInfoProvider extends UserInfoProvider<ChatUserInfo,ChatUserInfo> {

    private GetChatUserInfo chatUserInfo;
    private DiskChatDataStore diskChatDataStore;

    @Inject
    public ChatUserInfoProvider(GetChatUserInfo chatUserInfo,DiskChatDataStore diskChatDataStore){
        this.chatUserInfo = chatUserInfo;
        this.diskChatDataStore = diskChatDataStore;
    }

    @Override
    public void getUserInfoFromServer(final String userId, final UserInfoCallback<ChatUserInfo> callback) {
        List<String> ids = new ArrayList<>();
        ids.add(userId);
        GetChatUserInfoParameter parameter = new GetChatUserInfoParameter();
        parameter.useCache = true;
        parameter.ids = ids;
        chatUserInfo.execute(new DefaultObserver<SkmrChat.SkmrChatUserQueryRsp>(){
            @Override
            public void onNext(SkmrChat.SkmrChatUserQueryRsp response) {
                // A null or empty response is reported as error code -1 rather than as success
                // with null, so each onNext ends in exactly one callback.
                if(response == null || response.getChatUserInfosCount() <=0) {
                    callback.onError(-1,"can't get chat user info from server");
                }else{
                    ChatUserInfo chatUser = new ChatUserInfo(response.getChatUserInfos(0));
                    callback.onSuccess(userId,chatUser);
                }
            }

            @Override
            public void onError(Throwable exception) {
                // Uses the same -1 code as the empty-response case; the text is the throwable's
                // own message and may be null.
                callback.onError(-1,exception.getMessage());
            }
        },parameter);
    }

    @Override
    public ChatUserInfo getUserInfoFromLocal(String userId) {
        List<String> ids = new ArrayList<>();
        ids.add(userId);
        // When the store gives back null or an empty response, transformToUserInfo turns it into a
        // null result for the caller.
        SkmrChat.SkmrChatUserQueryRsp userInfo = diskChatDataStore.getCurrentUserInfo(ids);
        return transformToUserInfo(userInfo);
    }

    @Override
    public ChatUserInfo saveUserInfoToLocal(ChatUserInfo chatUserInfo) {
        if(chatUserInfo == null) return null;
        return chatUserInfo;
    }

    @Nullable
    private ChatUserInfo transformToUserInfo(SkmrChat.SkmrChatUserQueryRsp pbInfo){
        ChatUserInfo chatUser = null;
        if(pbInfo != null && pbInfo.getChatUserInfosCount() > 0){
            SkmrChat.ChatUserInfo chatUserInfo = pbInfo.getChatUserInfos(0);
            chatUser = new ChatUserInfo(chatUserInfo);
        }
        return chatUser;
    }
}
