/*
 * Use case that loads a page of the subscription list. It unpacks a GetSubscriptionParameter into
 * the three arguments the subscription repository method expects.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.model.GetSubscriptionParameter;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetSubscriptionList extends UseCase<SkmrSubscribe.SkmrSubscriptionListRsp, GetSubscriptionParameter> {
    private final SubscribeRepository subscribeRepository;

    @Inject
    GetSubscriptionList(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, SubscribeRepository subscribeRepository) {
        super(threadExecutor, postExecutionThread);
        this.subscribeRepository = subscribeRepository;
    }

    @Override
    Observable<SkmrSubscribe.SkmrSubscriptionListRsp> buildUseCaseObservable(GetSubscriptionParameter parameter) {
        // The parameter must be non-null: its useCase, isFilter and nextId fields are read
        // directly, so a null parameter throws NullPointerException when the observable is built.
        return subscribeRepository.getSubscriptionlist(parameter.useCase, parameter.isFilter, parameter.nextId);
    }
}
