/*
 * Use case that emits a list of city configs obtained from the config repository's getCityConfig.
 * Its only logic is delegation. Threading is left to the UseCase superclass, which receives the
 * executor and post-execution thread.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetCityConfigs extends UseCase<List<SkmrConfig.CityConfig>, Boolean> {

    private final ConfigRepository configRepository;

    @Inject GetCityConfigs(ConfigRepository configRepository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.configRepository = configRepository;
    }

    @Override
    Observable<List<SkmrConfig.CityConfig>> buildUseCaseObservable(Boolean parameters) {
        return this.configRepository.getCityConfig(parameters);
    }
}
