/*
 * 获取各个房源收藏总数. Use case whose observable is exactly FavoriteRepository.getFavoriteCount(). The
 * ThreadExecutor and PostExecutionThread are passed to the UseCase base class and not used here.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;
import com.zennevex.shikamaru.protobuf.SkmrFavorite;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 获取各个房源收藏总数
 */
public class GetFavoriteCount extends UseCase<SkmrFavorite.SkmrFavoriteTotalRsp, Void> {

  private final FavoriteRepository favoriteRepository;

  @Inject GetFavoriteCount(FavoriteRepository favoriteRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.favoriteRepository = favoriteRepository;
  }

  /**
   * No input is needed: the Void parameter is ignored and may be null.
   */
  @Override Observable<SkmrFavorite.SkmrFavoriteTotalRsp> buildUseCaseObservable(Void aVoid) {
    return this.favoriteRepository.getFavoriteCount();
  }
}
