/*
 * Use case that emits a single String from the config repository's getCurrentCity. It takes no
 * input and gives the executor pair to the UseCase superclass.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetCurrentCity extends UseCase<String, Void> {

    private final ConfigRepository configRepository;

    @Inject GetCurrentCity(ConfigRepository configRepository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.configRepository = configRepository;
    }

    @Override
    Observable<String> buildUseCaseObservable(Void parameters) {
        return this.configRepository.getCurrentCity();
    }
}
