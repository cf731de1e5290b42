/*
 * Exposes the repository's cancel-favorite request as a UseCase. The input is a house id string
 * and the output is the repository's SkmrRsp stream. The executor and post-execution thread go to
 * the UseCase base.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;
import com.zennevex.shikamaru.protobuf.SkmrMain;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CancelFavorite extends UseCase<SkmrMain.SkmrRsp, String> {

  private final FavoriteRepository favoriteRepository;

  @Inject CancelFavorite(FavoriteRepository favoriteRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.favoriteRepository = favoriteRepository;
  }

  @Override Observable<SkmrMain.SkmrRsp> buildUseCaseObservable(String houseId) {
      // The id is forwarded unchecked, so null or empty strings reach the repository as given.
      return favoriteRepository.cancelFavorite(houseId);
  }
}
