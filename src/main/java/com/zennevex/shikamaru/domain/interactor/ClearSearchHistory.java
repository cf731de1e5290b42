/*
 * Forwards a search-history clear request, selected by an Integer type, to the search repository
 * as a UseCase. It returns the repository's Boolean stream unchanged. The threading collaborators
 * go to the UseCase base.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SearchRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/** 清除搜索历史 */
public class ClearSearchHistory extends UseCase<Boolean, Integer> {

  private final SearchRepository searchRepository;

  @Inject ClearSearchHistory(SearchRepository searchRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.searchRepository = searchRepository;
  }

  @Override Observable<Boolean> buildUseCaseObservable(Integer type) {
    // The Integer is passed through unchecked, so a null type reaches the repository as is.
    return searchRepository.clearSearchUnitHistory(type);
  }
}
