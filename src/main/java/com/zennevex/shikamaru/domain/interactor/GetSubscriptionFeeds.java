/*
 * Use case that fetches one page of subscription feeds. The executor and post-execution thread go
 * to the UseCase superclass. buildUseCaseObservable passes the caller's next id straight to the
 * subscription repository.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetSubscriptionFeeds extends UseCase<SkmrSubscribe.SkmrSubscriptionFeedListRsp, String> {

    private final SubscribeRepository subscribeRepository;

    @Inject
    GetSubscriptionFeeds(SubscribeRepository subscribeRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.subscribeRepository = subscribeRepository;
    }

    @Override
    Observable<SkmrSubscribe.SkmrSubscriptionFeedListRsp> buildUseCaseObservable(String nextid) {
        return subscribeRepository.getSubscriptionFeeds(nextid);
    }
}
