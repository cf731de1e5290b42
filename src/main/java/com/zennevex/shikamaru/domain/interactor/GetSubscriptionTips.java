/*
 * Use case that fetches subscription tips. It forwards a caller-supplied lastTime string to the
 * subscription repository and hands the executor and post-execution thread to the UseCase
 * superclass.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetSubscriptionTips extends UseCase<SkmrSubscribe.SkmrSubscriptionTipsRsp, String> {

    private final SubscribeRepository subscribeRepository;

    @Inject
    GetSubscriptionTips(SubscribeRepository subscribeRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.subscribeRepository = subscribeRepository;
    }

    @Override
    Observable<SkmrSubscribe.SkmrSubscriptionTipsRsp> buildUseCaseObservable(String lastTime) {
        return subscribeRepository.getSubscriptionTips(lastTime);
    }
}
