/*
 * Use case that fetches search tips. buildUseCaseObservable reads the SkmrSearchTipListReq and
 * city code from a SearchTipParameter, passes both to SearchRepository.getSearchTip and returns
 * the SkmrSearchTipListRsp Observable. The ThreadExecutor and PostExecutionThread are handed to
 * the UseCase superclass.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.model.SearchTipParameter;
import com.zennevex.shikamaru.domain.repository.SearchRepository;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetSearchTip extends UseCase<SkmrSearch.SkmrSearchTipListRsp, SearchTipParameter> {

    private final SearchRepository searchRepository;

    @Inject
    GetSearchTip(SearchRepository searchRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.searchRepository = searchRepository;
    }

    @Override
    Observable<SkmrSearch.SkmrSearchTipListRsp> buildUseCaseObservable(SearchTipParameter parameter) {
        // Unlike the near-list call, no nextid is passed, so each request here carries only the
        // request message and the city code.
        return this.searchRepository.getSearchTip(parameter.getSkmrSearchTipListReq(), parameter.getCityCode());
    }
}
