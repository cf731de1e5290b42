/*
 * Fetches the chat user list through GetChatList and reports it to an IMDelegate callback as
 * IUserInfo objects. Each getChatList call runs the use case with a null parameter and a fresh
 * ChatListObserver holding that call's callback, so every request answers its own caller. The
 * observer wraps each SkmrChat.ChatUserInfo in a ChatUserInfo and calls onSuccess, or calls
 * onError with code -1. destroy disposes the use case.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.IUserInfo;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetChatList;
import com.zennevex.shikamaru.presentation.model.ChatUserInfo;
import com.zennevex.shikamaru.protobuf.SkmrChat;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConversationHistoryListPresenter implements Presenter {

    private GetChatList getChatList;

    @Inject
    public ConversationHistoryListPresenter(GetChatList getChatList) {
        this.getChatList = getChatList;
    }

    public void getChatList(IMDelegate.ResultCallback<List<IUserInfo>> callback) {
        this.getChatList.execute(new ChatListObserver(callback), null);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        if (getChatList != null) {
            getChatList.dispose();
        }
    }

    private final class ChatListObserver extends DefaultObserver<SkmrChat.SkmrChatUserQueryRsp> {

        private IMDelegate.ResultCallback<List<IUserInfo>> callback;

        private ChatListObserver(IMDelegate.ResultCallback<List<IUserInfo>> callback) {
            super();
            this.callback = callback;
        }

        @Override
        public void onNext(SkmrChat.SkmrChatUserQueryRsp skmrChatUserQueryRsp) {
            super.onNext(skmrChatUserQueryRsp);

            if (skmrChatUserQueryRsp != null) {
                List<IUserInfo> list = new ArrayList<>();
                List<SkmrChat.ChatUserInfo> datas = skmrChatUserQueryRsp.getChatUserInfosList();
                // A null list counts as empty, so the callback then gets onSuccess with an empty
                // list rather than an error.
                int size = datas == null ? 0 : datas.size();

                for (int i = 0; i < size; i++) {
                    SkmrChat.ChatUserInfo info = datas.get(i);
                    list.add(new ChatUserInfo(info));
                }
                this.callback.onSuccess(list);
            } else {
                this.callback.onError(-1, "the skmrChatUserQueryRsp is null");
            }
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            // Use-case failures reach the callback with the same -1 code used for a null response,
            // carrying the exception's message.
            this.callback.onError(-1, exception.getMessage());
        }
    }
}
