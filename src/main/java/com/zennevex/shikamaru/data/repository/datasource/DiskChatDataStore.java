/*
 * Reads cached chat-user records from RealmManager for a list of user ids and repackages them into
 * a single SkmrChatUserQueryRsp, returned either directly or wrapped in an Observable.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.object.ChatUserInfoRm;
import com.zennevex.shikamaru.protobuf.SkmrChat;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DiskChatDataStore {
    private final RealmManager realmManager;

    @Inject
    public DiskChatDataStore(RealmManager realmManager) {
        this.realmManager = realmManager;
    }

    /**
     * Returns null, not an empty Observable, when the lookup yields nothing, so callers must check
     * before subscribing.
     */
    public Observable<SkmrChat.SkmrChatUserQueryRsp> getCurentUserInfo(List<String> currentUserIds) {
        Observable<SkmrChat.SkmrChatUserQueryRsp> rsp = null;
        SkmrChat.SkmrChatUserQueryRsp chatUserInfo = getCurrentUserInfo(currentUserIds);
        if (chatUserInfo != null){
            rsp = Observable.just(chatUserInfo);
        }
        return rsp;
    }

    public SkmrChat.SkmrChatUserQueryRsp getCurrentUserInfo(List<String> currentUserIds) {
        SkmrChat.SkmrChatUserQueryRsp pbUserInfo = null;
        SkmrChat.SkmrChatUserQueryRsp.Builder newRspBuilder;
        try {
            List<ChatUserInfoRm> datas = realmManager.getAllChatUserInfo(currentUserIds);
            // A null or empty result leaves pbUserInfo null; an empty response message is never
            // built.
            if (datas != null && datas.size() > 0) {
                newRspBuilder = SkmrChat.SkmrChatUserQueryRsp.newBuilder();
                for (int i = 0; i < datas.size(); i++) {
                    ChatUserInfoRm chatUserInfo = datas.get(i);
                    SkmrChat.ChatUserInfo.Builder infoBuilder = SkmrChat.ChatUserInfo.newBuilder();
                    // Copies each record field by field; if a string field is null the protobuf
                    // setter throws, the catch below swallows it and the whole batch comes back as
                    // null.
                    infoBuilder.setName(chatUserInfo.getName())
                            .setAvatar(chatUserInfo.getAvatar())
                            .setPhone(chatUserInfo.getPhone())
                            .setUrl(chatUserInfo.getUrl())
                            .setChatUserId(chatUserInfo.getChatUserId())
                            .setState(chatUserInfo.getState());
                    // Entries keep the order of the list returned by the store.
                    newRspBuilder.addChatUserInfos(infoBuilder.build());
                }
                pbUserInfo = newRspBuilder.build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pbUserInfo;
    }
}
