/*
 * 查询收藏列表. Use case that unpacks a GerFavoriteListParameter into its req and nextId fields and
 * passes both to FavoriteRepository.getFavoriteList, returning that Observable unchanged. The
 * executors are only passed to the UseCase base class.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.model.GerFavoriteListParameter;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;
import com.zennevex.shikamaru.protobuf.SkmrFavorite;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 查询收藏列表
 */
public class GetFavoriteList
    extends UseCase<SkmrFavorite.SkmrFavoriteListRsp, GerFavoriteListParameter> {

  private final FavoriteRepository favoriteRepository;

  @Inject GetFavoriteList(FavoriteRepository favoriteRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.favoriteRepository = favoriteRepository;
  }

  @Override Observable<SkmrFavorite.SkmrFavoriteListRsp> buildUseCaseObservable(
      GerFavoriteListParameter parameter) {
    return this.favoriteRepository.getFavoriteList(parameter.req, parameter.nextId);
  }
}
