/*
 * Declares the chat data operations, each returned as an RxJava Observable: listing conversations,
 * looking up chat users, reporting a messaging channel id and reporting events. Listing and user
 * lookup both yield SkmrChatUserQueryRsp. The lookup takes a GetChatUserInfoParameter, whose ids
 * select the users and whose useCache flag is passed along with them. The two reporting calls
 * return the generic SkmrRsp.
 */
package com.zennevex.shikamaru.domain.repository;

import com.zennevex.shikamaru.domain.model.GetChatUserInfoParameter;
import com.zennevex.shikamaru.protobuf.SkmrChat;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrEvent;
import com.zennevex.shikamaru.protobuf.SkmrMain;

import io.reactivex.Observable;

public interface ChatRepository {

    /**
     * 获取会话列表
     *
     * @return
     */
    Observable<SkmrChat.SkmrChatUserQueryRsp> getChatList();


    /**
     * 获取会话人员信息
     *
     * @param parameter
     * @return
     */
    Observable<SkmrChat.SkmrChatUserQueryRsp> getChatUserInfo(GetChatUserInfoParameter parameter);


    /**
     * 上报im渠道Id
     *
     * @param req
     * @return
     */
    Observable<SkmrMain.SkmrRsp> updateMsgConfig(SkmrConfig.MsgInfo req);

    /**
     * 事件上报接口
     *
     * @param reportReq
     * @return
     */
    Observable<SkmrMain.SkmrRsp> eventReport(SkmrEvent.SkmrEventReportReq reportReq);
}
