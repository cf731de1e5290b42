/*
 * Use case that yields a list of operation configs by delegating to the config repository's
 * getAdInfo. The executor and post-execution thread are handed to the UseCase superclass, and this
 * class only supplies the observable to run.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetAdInfo extends UseCase<List<SkmrConfig.OperationConfig>, Boolean> {

    private final ConfigRepository configRepository;

    @Inject GetAdInfo(ConfigRepository configRepository, ThreadExecutor threadExecutor,
                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.configRepository = configRepository;
    }

    /**
     * The Boolean flag is forwarded unchanged, so a null reaches the repository as is.
     */
    @Override Observable<List<SkmrConfig.OperationConfig>> buildUseCaseObservable(Boolean useCache) {
        return this.configRepository.getAdInfo(useCache);
    }
}
