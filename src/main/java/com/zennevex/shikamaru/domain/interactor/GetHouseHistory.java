/*
 * Use case that fetches a house's history. buildUseCaseObservable unpacks the id, type and nextid
 * fields of a GetHouseHistoryParameter, passes them to SearchRepository.getHouseHistory and
 * returns its SkmrHouseHistoryRsp Observable. The executors go to the UseCase superclass.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.model.GetHouseHistoryParameter;
import com.zennevex.shikamaru.domain.repository.SearchRepository;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetHouseHistory extends UseCase<SkmrSearch.SkmrHouseHistoryRsp, GetHouseHistoryParameter> {

    private final SearchRepository searchRepository;

    @Inject
    GetHouseHistory(SearchRepository searchRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.searchRepository = searchRepository;
    }

    @Override
    Observable<SkmrSearch.SkmrHouseHistoryRsp> buildUseCaseObservable(GetHouseHistoryParameter parameter) {
        // The fields are read directly, so a null parameter throws NullPointerException while the
        // Observable is being built, before the repository is called.
        return this.searchRepository.getHouseHistory(parameter.id, parameter.type, parameter.nextid);
    }
}
