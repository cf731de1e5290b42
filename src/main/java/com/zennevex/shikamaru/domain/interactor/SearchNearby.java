/*
 * Runs a nearby search as a use case. The SearchNearByParameter goes unchanged to
 * SearchRepository.searchNearby, and the resulting Observable of SkmrNearInfoRsp is returned as
 * is. Scheduling is left to the UseCase base built from the two executors.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.model.SearchNearByParameter;
import com.zennevex.shikamaru.domain.repository.SearchRepository;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SearchNearby extends UseCase<SkmrSearch.SkmrNearInfoRsp, SearchNearByParameter> {

  private final SearchRepository searchRepository;

  @Inject
  SearchNearby(SearchRepository searchRepository, ThreadExecutor threadExecutor,
               PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.searchRepository = searchRepository;
  }

  @Override
  Observable<SkmrSearch.SkmrNearInfoRsp> buildUseCaseObservable(SearchNearByParameter parameter) {
    // Nothing is checked or copied here. Any null handling or validation of the parameter is left
    // to the repository.
    return this.searchRepository.searchNearby(parameter);
  }
}
