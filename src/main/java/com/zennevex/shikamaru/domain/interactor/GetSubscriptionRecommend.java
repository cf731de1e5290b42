/*
 * Use case that fetches recommended subscriptions. It takes no input, so its parameter type is
 * Void and the repository call has no arguments.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetSubscriptionRecommend extends UseCase<SkmrSubscribe.SkmrSubscriptionRecommendListRsp, Void> {

    private final SubscribeRepository subscribeRepository;

    @Inject
    GetSubscriptionRecommend(SubscribeRepository subscribeRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.subscribeRepository = subscribeRepository;
    }

    @Override
    Observable<SkmrSubscribe.SkmrSubscriptionRecommendListRsp> buildUseCaseObservable(Void unused) {
        return subscribeRepository.getSubscriptionRecommend();
    }
}
