/*
 * Wraps the repository's create-subscription call as a UseCase. The input is a protobuf
 * SkmrSubscriptionInfoReq and the output is the repository's SkmrRsp stream. The executor and
 * post-execution thread go to the UseCase base, and the repository comes last in the constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CreateSubscription extends
    UseCase<SkmrMain.SkmrRsp, SkmrSubscribe.SkmrSubscriptionInfoReq> {

  private final SubscribeRepository subscribeRepository;

  @Inject CreateSubscription(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      SubscribeRepository subscribeRepository) {
    super(threadExecutor, postExecutionThread);
    this.subscribeRepository = subscribeRepository;
  }

  @Override Observable<SkmrMain.SkmrRsp> buildUseCaseObservable(
      SkmrSubscribe.SkmrSubscriptionInfoReq skmrSubscriptionInfoReq) {
    // The request message is forwarded untouched; no field is validated or filled in at this
    // layer, so the repository receives exactly what the caller built.
    return subscribeRepository.createSubscription(skmrSubscriptionInfoReq);
  }
}
