/*
 * Use case for a near-list search. buildUseCaseObservable takes a SearchNearListParameter, reads
 * its request object, city code and nextid through getters, and hands all three to
 * SearchRepository.getSearchNearList, returning the SkmrNearListRsp stream. The executors are
 * passed to the UseCase superclass.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.model.SearchNearListParameter;
import com.zennevex.shikamaru.domain.repository.SearchRepository;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetSearchNearList extends UseCase<SkmrSearch.SkmrNearListRsp, SearchNearListParameter> {

    private final SearchRepository searchRepository;

    @Inject
    GetSearchNearList(SearchRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.searchRepository = repository;
    }

    @Override
    Observable<SkmrSearch.SkmrNearListRsp> buildUseCaseObservable(SearchNearListParameter parameter) {
        // The getters are evaluated right when the Observable is built, so later changes to the
        // parameter object do not alter the request that was already built.
        return this.searchRepository.getSearchNearList(parameter.getSkmrNearListReq(), parameter.getCityCode(), parameter.getNextid());
    }
}
