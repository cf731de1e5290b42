/*
 * Use case that unpacks a FavoriteParameter into its houseId and type fields and passes them to
 * FavoriteRepository.queryFavorite. The result is an observable of SkmrFavoriteQueryRsp. The
 * executor and post-execution thread go to the UseCase base.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.model.FavoriteParameter;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;
import com.zennevex.shikamaru.protobuf.SkmrFavorite;

import io.reactivex.Observable;

import javax.inject.Inject;

public class QueryFavorite extends UseCase<SkmrFavorite.SkmrFavoriteQueryRsp, FavoriteParameter> {
    private final FavoriteRepository favoriteRepository;

    @Inject
    QueryFavorite(FavoriteRepository favoriteRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.favoriteRepository = favoriteRepository;
    }

    @Override
    Observable<SkmrFavorite.SkmrFavoriteQueryRsp> buildUseCaseObservable(FavoriteParameter favoriteParameter) {
        // The fields are read here, while the observable is being built, so a null
        // FavoriteParameter throws a NullPointerException at this point, before any observable
        // exists.
        return favoriteRepository.queryFavorite(favoriteParameter.houseId, favoriteParameter.type);
    }
}
