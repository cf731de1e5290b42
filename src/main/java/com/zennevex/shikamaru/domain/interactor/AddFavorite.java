/*
 * Wraps the repository's add-favorite call as a UseCase. The constructor passes the executor and
 * post-execution thread up to the UseCase base. The build method unpacks a FavoriteParameter into
 * its house id and type, then returns the repository's SkmrRsp stream unchanged.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.model.FavoriteParameter;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;
import com.zennevex.shikamaru.protobuf.SkmrMain;

import io.reactivex.Observable;

import javax.inject.Inject;

public class AddFavorite extends UseCase<SkmrMain.SkmrRsp, FavoriteParameter> {

  private final FavoriteRepository favoriteRepository;

  @Inject AddFavorite(FavoriteRepository favoriteRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.favoriteRepository = favoriteRepository;
  }

  @Override Observable<SkmrMain.SkmrRsp> buildUseCaseObservable(FavoriteParameter parameter) {
    // A null parameter throws NullPointerException on the field read, before the repository is
    // called.
    return favoriteRepository.addFavorite(parameter.houseId,parameter.type);
  }
}
