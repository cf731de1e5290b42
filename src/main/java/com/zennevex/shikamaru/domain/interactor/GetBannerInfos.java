/*
 * Use case that produces a list of operation configs by calling the config repository's
 * getBannerInfos. It has the same result type as GetAdInfo but goes through a different repository
 * method. Threading objects are passed to the UseCase superclass untouched.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetBannerInfos extends UseCase<List<SkmrConfig.OperationConfig>, Boolean> {

    private final ConfigRepository configRepository;

    @Inject GetBannerInfos(ConfigRepository configRepository, ThreadExecutor threadExecutor,
                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.configRepository = configRepository;
    }

    @Override Observable<List<SkmrConfig.OperationConfig>> buildUseCaseObservable(Boolean parameters) {
        // The Boolean parameter goes straight to the repository, null included, with no default
        // applied here.
        return this.configRepository.getBannerInfos(parameters);
    }
}
