/*
 * Use case that reads stored search history for one unit type. buildUseCaseObservable passes the
 * parameter's unit type and maximum count to SearchRepository.getSearchUnitHistory and returns an
 * Observable of SearchUnitHistoryModel lists. The executors go to the UseCase superclass.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.model.SearchUnitHistoryModel;
import com.zennevex.shikamaru.domain.model.SearchUnitHistoryParameter;
import com.zennevex.shikamaru.domain.repository.SearchRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetSearchUnitHistory extends UseCase<List<SearchUnitHistoryModel>, SearchUnitHistoryParameter> {

    private final SearchRepository searchRepository;

    @Inject
    GetSearchUnitHistory(SearchRepository searchRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.searchRepository = searchRepository;
    }

    @Override
    Observable<List<SearchUnitHistoryModel>> buildUseCaseObservable(SearchUnitHistoryParameter parameter) {
        // The max count is forwarded without range checks, so zero or negative values reach the
        // repository exactly as given, and a null parameter throws NullPointerException here.
        return this.searchRepository.getSearchUnitHistory(parameter.getUnitType(), parameter.getMaxCount());
    }
}
