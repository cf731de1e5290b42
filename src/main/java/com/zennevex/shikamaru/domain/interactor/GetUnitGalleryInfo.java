/*
 * Use case that fetches the picture list for a unit. The caller decides, per request, whether
 * cached data may be used, through a UseCacheParameter that wraps the unit's String identifier.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.model.UseCacheParameter;
import com.zennevex.shikamaru.domain.repository.UnitRepository;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetUnitGalleryInfo extends UseCase<SkmrSearch.SkmrHousePicListRsp, UseCacheParameter<String>> {
    private final UnitRepository unitRepository;

    @Inject
    GetUnitGalleryInfo(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UnitRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.unitRepository = repository;
    }

    @Override
    Observable<SkmrSearch.SkmrHousePicListRsp> buildUseCaseObservable(UseCacheParameter<String> parameter) {
        return unitRepository.getUnitGalleryInfo(parameter.isUseCache(), parameter.getParam());
    }
}
