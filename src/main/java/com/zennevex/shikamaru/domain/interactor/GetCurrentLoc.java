/*
 * Use case that emits a String array from the config repository's getCurrentLoc. It takes no input
 * and passes its executor and post-execution thread to the UseCase superclass.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetCurrentLoc extends UseCase<String[], Void> {

    private final ConfigRepository configRepository;

    @Inject GetCurrentLoc(ConfigRepository configRepository, ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.configRepository = configRepository;
    }

    @Override
    Observable<String[]> buildUseCaseObservable(Void parameters) {
        return this.configRepository.getCurrentLoc();
    }
}
