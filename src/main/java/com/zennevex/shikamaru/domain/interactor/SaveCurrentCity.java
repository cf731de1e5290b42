/*
 * Use case that takes an adCode string and returns the observable of String from
 * ConfigRepository.saveCurrentCity. The executor and post-execution thread are passed only to the
 * UseCase base constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SaveCurrentCity extends UseCase<String, String> {
    private final ConfigRepository configRepository;

    @Inject
    SaveCurrentCity(ConfigRepository configRepository, ThreadExecutor threadExecutor,
                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.configRepository = configRepository;
    }

    @Override
    Observable<String> buildUseCaseObservable(String adCode) {
        return configRepository.saveCurrentCity(adCode);
    }
}
