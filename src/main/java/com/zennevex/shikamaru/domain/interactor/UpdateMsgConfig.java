/*
 * Sends a message configuration update through ChatRepository. The SkmrConfig.MsgInfo is forwarded
 * unchanged, and the repository's Observable of SkmrMain.SkmrRsp is returned as is.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ChatRepository;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrMain;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateMsgConfig extends UseCase<SkmrMain.SkmrRsp, SkmrConfig.MsgInfo> {

    /**
     * This field is not final, but it is assigned only in the constructor and nowhere else in this
     * class.
     */
    private ChatRepository chatRepository;

    @Inject
    UpdateMsgConfig(ChatRepository chatRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.chatRepository = chatRepository;
    }

    @Override
    Observable<SkmrMain.SkmrRsp> buildUseCaseObservable(SkmrConfig.MsgInfo msgInfo) {
        // The msgInfo is neither validated nor copied here. Null handling and any error signalling
        // come from the repository.
        return chatRepository.updateMsgConfig(msgInfo);
    }
}
