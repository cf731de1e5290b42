/*
 * Sends a protobuf event-report request through the chat repository as a UseCase, returning the
 * repository's SkmrRsp stream unchanged. The executor and post-execution thread go to the UseCase
 * base.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ChatRepository;
import com.zennevex.shikamaru.protobuf.SkmrEvent;
import com.zennevex.shikamaru.protobuf.SkmrMain;

import io.reactivex.Observable;

import javax.inject.Inject;

/** 事件上报 */
public class EventReport extends UseCase<SkmrMain.SkmrRsp, SkmrEvent.SkmrEventReportReq> {

  /**
   * Not final, though it is set only in the constructor.
   */
  private ChatRepository chatRepository;

  @Inject EventReport(ChatRepository chatRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.chatRepository = chatRepository;
  }

  @Override Observable<SkmrMain.SkmrRsp> buildUseCaseObservable(
      SkmrEvent.SkmrEventReportReq eventReportReq) {
    // The request is forwarded as given, with no checks here; a null request reaches the
    // repository unchanged.
    return chatRepository.eventReport(eventReportReq);
  }
}
