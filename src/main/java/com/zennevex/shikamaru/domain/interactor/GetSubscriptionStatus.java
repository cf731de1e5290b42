/*
 * Use case that asks the subscription repository for a list of subscription statuses. It forwards
 * a protobuf request message that the caller has already built, unchanged.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetSubscriptionStatus extends UseCase<SkmrSubscribe.SkmrSubscriptionStatusListRsp, SkmrSubscribe.SkmrSubscriptionStatusListReq> {

    private final SubscribeRepository subscribeRepository;

    @Inject
    GetSubscriptionStatus(SubscribeRepository subscribeRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.subscribeRepository = subscribeRepository;
    }

    @Override
    Observable<SkmrSubscribe.SkmrSubscriptionStatusListRsp> buildUseCaseObservable(SkmrSubscribe.SkmrSubscriptionStatusListReq req) {
        return subscribeRepository.getSubscriptionStatus(req);
    }
}
