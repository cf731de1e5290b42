/*
 * Sends chat-related requests to the server and returns the part of each reply that callers need.
 * Each method builds an SkmrMsg with a numeric command code and wraps its specific request in an
 * SkmrReq. It then passes the message to the matching PBApi call and applies map to the Observable
 * that comes back. getChatUserInfo also turns every returned user record into a ChatUserInfoRm and
 * hands the whole list to RealmManager before it emits, so the local store is updated as a side
 * effect of the query. The api and realmManager fields are set once in the constructor and shared
 * by all calls.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.object.ChatUserInfoRm;
import com.zennevex.shikamaru.protobuf.SkmrChat;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrEvent;
import com.zennevex.shikamaru.protobuf.SkmrMain;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudChatDataStore {
    private final PBApi api;
    private final RealmManager realmManager;

    @Inject
    public CloudChatDataStore(RealmManager realmManager, PBApi api) {
        this.api = api;
        this.realmManager = realmManager;
    }

    /**
     * Each id in chatIds is copied into the query. An empty list still sends a request that
     * carries no ids.
     */
    public Observable<SkmrChat.SkmrChatUserQueryRsp> getChatUserInfo(List<String> chatIds) {
        SkmrMain.SkmrMsg.Builder msgBuilder = SkmrMain.SkmrMsg.newBuilder();
        msgBuilder.setCmd(700);

        SkmrChat.SkmrChatUserQueryReq.Builder queryReqBuilder = SkmrChat.SkmrChatUserQueryReq.newBuilder();
        queryReqBuilder.addAllChatUserIds(chatIds);

        SkmrMain.SkmrReq.Builder req = SkmrMain.SkmrReq.newBuilder();
        req.setChatUserQueryReq(queryReqBuilder.build());
        // Passing the builder makes protobuf build it at this point, so later changes to req do
        // not reach the message.
        msgBuilder.setReq(req);

        return api.getChatUserInfo(msgBuilder.build()).map(new Function<SkmrMain.SkmrMsg, SkmrChat.SkmrChatUserQueryRsp>() {
            @Override
            public SkmrChat.SkmrChatUserQueryRsp apply(@NonNull SkmrMain.SkmrMsg skmrMsg) throws Exception {
                // Protobuf getters return default instances for unset message fields, so a reply
                // without this response yields an empty rsp rather than a null.
                SkmrChat.SkmrChatUserQueryRsp rsp = skmrMsg.getRsp().getChatUserQueryRsp();
                List<ChatUserInfoRm> chatDatas = new ArrayList<>();

                // The loop copies six fields per record. With zero records, an empty list is still
                // passed to RealmManager below.
                for (int i = 0; i < rsp.getChatUserInfosCount(); i++) {
                    SkmrChat.ChatUserInfo chatInfo = rsp.getChatUserInfos(i);
                    ChatUserInfoRm chatUserInfoRm = new ChatUserInfoRm();
                    chatUserInfoRm.setChatUserId(chatInfo.getChatUserId());
                    chatUserInfoRm.setUrl(chatInfo.getUrl());
                    chatUserInfoRm.setName(chatInfo.getName());
                    chatUserInfoRm.setAvatar(chatInfo.getAvatar());
                    chatUserInfoRm.setPhone(chatInfo.getPhone());
                    chatUserInfoRm.setState(chatInfo.getState());

                    chatDatas.add(chatUserInfoRm);
                }
                // The write runs inside map, before rsp reaches subscribers. If it throws, the
                // stream ends with onError and the response is not emitted.
                realmManager.addAllChatUserInfo(chatDatas);

                return rsp;
            }
        });
    }

    /**
     * Returns the whole SkmrRsp instead of a nested response, so callers must read the result they
     * need from it.
     */
    public Observable<SkmrMain.SkmrRsp> updateMsgConfig(SkmrConfig.MsgInfo msgInfo) {
        SkmrMain.SkmrMsg.Builder msgBuilder = SkmrMain.SkmrMsg.newBuilder();
        msgBuilder.setCmd(204);

        SkmrConfig.SkmrPushMsgConfigReq.Builder queryReqBuilder = SkmrConfig.SkmrPushMsgConfigReq.newBuilder();
        queryReqBuilder.setMsgInfo(msgInfo);

        SkmrMain.SkmrReq.Builder req = SkmrMain.SkmrReq.newBuilder();
        req.setPushMsgConfigReq(queryReqBuilder.build());
        msgBuilder.setReq(req);
        return api.updateMsgConfig(msgBuilder.build()).map(new Function<SkmrMain.SkmrMsg, SkmrMain.SkmrRsp>() {
            @Override
            public SkmrMain.SkmrRsp apply(@NonNull SkmrMain.SkmrMsg skmrMsg) throws Exception {
                return skmrMsg.getRsp();
            }
        });
    }

    /**
     * The caller's event request goes straight into the envelope, with no per-field building here.
     */
    public Observable<SkmrMain.SkmrRsp> eventReport(SkmrEvent.SkmrEventReportReq eventReportReq) {
        SkmrMain.SkmrMsg.Builder msgBuilder = SkmrMain.SkmrMsg.newBuilder();
        msgBuilder.setCmd(800);

        SkmrMain.SkmrReq.Builder req = SkmrMain.SkmrReq.newBuilder();
        req.setSkmrEventReportReq(eventReportReq);
        msgBuilder.setReq(req);
        return api.eventReport(msgBuilder.build()).map(new Function<SkmrMain.SkmrMsg, SkmrMain.SkmrRsp>() {
            @Override
            public SkmrMain.SkmrRsp apply(@NonNull SkmrMain.SkmrMsg skmrMsg) throws Exception {
                return skmrMsg.getRsp();
            }
        });
    }

    /**
     * The SkmrReq carries only the command code and no payload. Unlike getChatUserInfo, the
     * returned user list is not written to RealmManager.
     */
    public Observable<SkmrChat.SkmrChatUserQueryRsp> getChatList() {
        SkmrMain.SkmrMsg.Builder msgBuilder = SkmrMain.SkmrMsg.newBuilder();
        msgBuilder.setCmd(701);

        SkmrMain.SkmrReq.Builder req = SkmrMain.SkmrReq.newBuilder();
        msgBuilder.setReq(req);

        return api.getChatList(msgBuilder.build()).map(new Function<SkmrMain.SkmrMsg, SkmrChat.SkmrChatUserQueryRsp>() {
            @Override
            public SkmrChat.SkmrChatUserQueryRsp apply(@NonNull SkmrMain.SkmrMsg skmrMsg) throws Exception {
                return skmrMsg.getRsp().getChatUserQueryRsp();
            }
        });
    }
}
