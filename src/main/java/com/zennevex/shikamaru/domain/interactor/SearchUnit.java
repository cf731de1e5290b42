/*
 * Fetches a house list as a use case. It hands both the embedded request and the full
 * SearchUnitParameter to SearchRepository.searchUnit, and returns its Observable of
 * SkmrHouseListRsp unchanged.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.model.SearchUnitParameter;
import com.zennevex.shikamaru.domain.repository.SearchRepository;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SearchUnit extends UseCase<SkmrSearch.SkmrHouseListRsp, SearchUnitParameter> {

  private final SearchRepository searchRepository;

  @Inject
  SearchUnit(SearchRepository searchRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.searchRepository = searchRepository;
  }

  @Override
  Observable<SkmrSearch.SkmrHouseListRsp> buildUseCaseObservable(SearchUnitParameter skmrHouseListReq) {
    // The request from getSkmrHouseListReq and the whole parameter are both passed on. A null
    // parameter throws a NullPointerException from this method rather than producing an error
    // Observable.
    return this.searchRepository.searchUnit(skmrHouseListReq.getSkmrHouseListReq(), skmrHouseListReq);
  }
}
