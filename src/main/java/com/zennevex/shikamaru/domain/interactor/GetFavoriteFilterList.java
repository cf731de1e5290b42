/*
 * 查询收藏筛选列表. Use case that returns FavoriteRepository.getFavoriteFilterList() directly as its
 * observable. The two executors are only stored by the UseCase base class through the super call.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;
import com.zennevex.shikamaru.protobuf.SkmrFavorite;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 查询收藏筛选列表
 */
public class GetFavoriteFilterList extends UseCase<SkmrFavorite.SkmrFavoriteFiltersRsp, Void> {

  private final FavoriteRepository favoriteRepository;

  @Inject GetFavoriteFilterList(FavoriteRepository favoriteRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.favoriteRepository = favoriteRepository;
  }

  /**
   * The parameter type is Void and the argument is never read, so null is an acceptable input.
   */
  @Override Observable<SkmrFavorite.SkmrFavoriteFiltersRsp> buildUseCaseObservable(Void aVoid) {
    return this.favoriteRepository.getFavoriteFilterList();
  }
}
