/*
 * Looks up the chat user for the view's current target and gives the first record returned to the
 * view as a ChatUserInfo. setView calls initialize itself, so the request goes out as soon as a
 * view is attached. An explicit initialize call sends a second request. destroy disposes the use
 * case.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetChatUserInfo;
import com.zennevex.shikamaru.domain.model.GetChatUserInfoParameter;
import com.zennevex.shikamaru.presentation.model.ChatUserInfo;
import com.zennevex.shikamaru.presentation.view.MenuConversationView;
import com.zennevex.shikamaru.protobuf.SkmrChat;

import java.util.ArrayList;

import javax.inject.Inject;

public class MenuConversationPresenter implements VPresenter<MenuConversationView> {

    private MenuConversationView mView;
    private GetChatUserInfo mUserInfo;

    @Inject
    public MenuConversationPresenter(GetChatUserInfo getChatUserInfo) {
        mUserInfo = getChatUserInfo;
    }

    @Override
    public void setView(MenuConversationView view) {
        mView = view;
        initialize();
    }

    @Override
    public void initialize() {
        GetChatUserInfoParameter parameter = new GetChatUserInfoParameter();
        ArrayList<String> strings = new ArrayList<>();
        // The id list holds one entry, the view's chat target, so it is read from the view that
        // has just been set.
        strings.add(mView.getChatTargetId());
        parameter.ids = strings;
        mUserInfo.execute(new UserInfoObserver(), parameter);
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

    private final class UserInfoObserver extends DefaultObserver<SkmrChat.SkmrChatUserQueryRsp> {

        @Override
        public void onNext(SkmrChat.SkmrChatUserQueryRsp userInfo) {
            // A reply with no records leaves the view unchanged. Only the first record is used.
            if (userInfo.getChatUserInfosCount() > 0) {
                mView.updateUserInfo(new ChatUserInfo(userInfo.getChatUserInfos(0)));
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }
}
