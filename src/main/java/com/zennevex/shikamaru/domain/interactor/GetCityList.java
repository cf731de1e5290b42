/*
 * Use case that emits a list of city info entries by calling the config repository's getCityList.
 * It accepts a Boolean input like the other config use cases and passes the executor pair to the
 * UseCase superclass.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetCityList extends UseCase<List<SkmrConfig.CityInfo>, Boolean> {

    private final ConfigRepository configRepository;

    @Inject GetCityList(ConfigRepository configRepository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.configRepository = configRepository;
    }

    @Override
    Observable<List<SkmrConfig.CityInfo>> buildUseCaseObservable(Boolean parameters) {
        return this.configRepository.getCityList(parameters);
    }
}
