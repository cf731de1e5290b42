/*
 * Use case that fetches house detail: buildUseCaseObservable forwards its string argument
 * unchanged to SearchRepository.getHouseDetail and returns that Observable of SkmrHouseInfoRsp,
 * while the ThreadExecutor and PostExecutionThread are handed to the UseCase superclass.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SearchRepository;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetHouseDetail extends UseCase<SkmrSearch.SkmrHouseInfoRsp, String> {

    private final SearchRepository searchRepository;

    @Inject
    GetHouseDetail(SearchRepository searchRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.searchRepository = searchRepository;
    }

    @Override
    Observable<SkmrSearch.SkmrHouseInfoRsp> buildUseCaseObservable(String requestBase64Value) {
        return this.searchRepository.getHouseDetail(requestBase64Value);
    }
}
