/*
 * Wraps the repository's subscription-cancel call as a UseCase keyed by a topic id string. The
 * result is the repository's SkmrRsp stream, passed through unchanged. The executor and
 * post-execution thread go to the UseCase base.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;
import com.zennevex.shikamaru.protobuf.SkmrMain;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CancelSubscription extends UseCase<SkmrMain.SkmrRsp, String> {

  private final SubscribeRepository subscribeRepository;

  /**
   * Unlike the favorite use cases, the repository is the last constructor argument here. The
   * factory's get() follows this order.
   */
  @Inject CancelSubscription(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
      SubscribeRepository subscribeRepository) {
    super(threadExecutor, postExecutionThread);
    this.subscribeRepository = subscribeRepository;
  }

  @Override Observable<SkmrMain.SkmrRsp> buildUseCaseObservable(String topicId) {
    // The topic id is not checked here; null or empty values are forwarded as given.
    return subscribeRepository.cancelSubscription(topicId);
  }
}
