/*
 * Use case that retrieves the nearby-search history for a given adCode string.
 * buildUseCaseObservable forwards that string to SearchRepository.getSearchNearbyHistory and
 * returns its Observable of SearchNearbyHistory. The executors go to the UseCase superclass.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.model.SearchNearbyHistory;
import com.zennevex.shikamaru.domain.repository.SearchRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetSearchNearbyHistory extends UseCase<SearchNearbyHistory, String> {

    private final SearchRepository searchRepository;

    @Inject
    GetSearchNearbyHistory(SearchRepository searchRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.searchRepository = searchRepository;
    }

    @Override
    Observable<SearchNearbyHistory> buildUseCaseObservable(String adCode) {
        return this.searchRepository.getSearchNearbyHistory(adCode);
    }
}
