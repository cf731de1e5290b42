/*
 * Use case that emits the chat user query response produced by the chat repository's getChatList.
 * It takes no meaningful input, and the executor pair is forwarded to the UseCase superclass.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ChatRepository;
import com.zennevex.shikamaru.protobuf.SkmrChat;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetChatList extends UseCase<SkmrChat.SkmrChatUserQueryRsp, Void> {

    private final ChatRepository chatRepository;

    @Inject GetChatList(ChatRepository chatRepository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.chatRepository = chatRepository;
    }

    @Override
    Observable<SkmrChat.SkmrChatUserQueryRsp> buildUseCaseObservable(Void aVoid) {
        return this.chatRepository.getChatList();
    }
}
