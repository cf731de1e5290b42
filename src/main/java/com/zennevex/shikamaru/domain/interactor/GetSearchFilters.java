/*
 * Use case that loads search filter configuration as a list of ChooseConfigInfo entries. It
 * forwards its Boolean argument to ConfigRepository.getSearchFilters and returns that Observable.
 * The ThreadExecutor and PostExecutionThread are handed to the UseCase superclass.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetSearchFilters extends UseCase<List<SkmrConfig.ChooseConfigInfo>, Boolean> {

    private final ConfigRepository configRepository;

    @Inject
    GetSearchFilters(ConfigRepository configRepository, ThreadExecutor threadExecutor,
                     PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.configRepository = configRepository;
    }

    @Override
    Observable<List<SkmrConfig.ChooseConfigInfo>> buildUseCaseObservable(Boolean localData) {
        return configRepository.getSearchFilters(localData);
    }
}
