/*
 * Chat repository that sends each request to either a disk store or a cloud store. Both stores are
 * passed to the constructor and then assigned again by Dagger field injection. Only the user-info
 * query can be served from disk; message config updates, event reports and the chat list always go
 * to the cloud store. Each method returns the store's Observable unchanged, so subscription,
 * threading and errors are left to the caller.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudChatDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskChatDataStore;
import com.zennevex.shikamaru.domain.model.GetChatUserInfoParameter;
import com.zennevex.shikamaru.domain.repository.ChatRepository;
import com.zennevex.shikamaru.protobuf.SkmrChat;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrEvent;
import com.zennevex.shikamaru.protobuf.SkmrMain;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 聊天数据仓库
 */
@Singleton
public class ChatDataRepository implements ChatRepository {
    /**
     * These fields are package-private so the members injector can assign them directly. They are
     * written once by the constructor and again during member injection.
     */
    @Inject CloudChatDataStore cloudDataStore;
    @Inject DiskChatDataStore diskDataStore;

    @Inject
    ChatDataRepository(DiskChatDataStore diskChatDataStore,
                       CloudChatDataStore cloudChatDataStore) {
        this.cloudDataStore = cloudChatDataStore;
        this.diskDataStore = diskChatDataStore;
    }

    @Override
    public Observable<SkmrChat.SkmrChatUserQueryRsp> getChatUserInfo(GetChatUserInfoParameter parameter) {
        Observable<SkmrChat.SkmrChatUserQueryRsp> observable = null ;
        // Disk is asked only when the caller requests cache. A non-null Observable from disk is
        // returned even if it later emits nothing or fails; only a null return falls through to
        // the cloud call below. A null parameter throws NullPointerException here.
        if (parameter.useCache) {
            observable = diskDataStore.getCurentUserInfo(parameter.ids);
        }
        if (observable == null) {
            observable = cloudDataStore.getChatUserInfo(parameter.ids);
        }

        return observable;
    }

    @Override
    public Observable<SkmrMain.SkmrRsp> updateMsgConfig(SkmrConfig.MsgInfo msgInfo) {
        return cloudDataStore.updateMsgConfig(msgInfo);
    }

    @Override
    public Observable<SkmrMain.SkmrRsp> eventReport(SkmrEvent.SkmrEventReportReq skmrEventReportReq) {
        return cloudDataStore.eventReport(skmrEventReportReq);
    }

    @Override
    public Observable<SkmrChat.SkmrChatUserQueryRsp> getChatList() {
        return cloudDataStore.getChatList();
    }
}
