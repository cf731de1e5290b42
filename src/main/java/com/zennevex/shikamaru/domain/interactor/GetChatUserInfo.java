/*
 * Use case that sends a GetChatUserInfoParameter to the chat repository's getChatUserInfo and
 * emits the resulting chat user query response. It differs from GetChatList in taking an input
 * object. Like the other use cases, it hands its executor and post-execution thread to the UseCase
 * superclass.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.model.GetChatUserInfoParameter;
import com.zennevex.shikamaru.domain.repository.ChatRepository;
import com.zennevex.shikamaru.protobuf.SkmrChat;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetChatUserInfo extends UseCase<SkmrChat.SkmrChatUserQueryRsp, GetChatUserInfoParameter> {

    private final ChatRepository chatRepository;

    @Inject GetChatUserInfo(ChatRepository chatRepository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.chatRepository = chatRepository;
    }

    @Override
    Observable<SkmrChat.SkmrChatUserQueryRsp> buildUseCaseObservable(GetChatUserInfoParameter getChatUserInfoParameter) {
        return this.chatRepository.getChatUserInfo(getChatUserInfoParameter);
    }
}
