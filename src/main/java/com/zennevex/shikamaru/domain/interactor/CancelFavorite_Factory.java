/*
 * Dagger factory that produces a new CancelFavorite per get(). It fetches the repository, executor
 * and post-execution thread from providers and constructs the use case. It then applies the
 * members injector before returning the instance. create() is the static way to build this factory
 * from its four dependencies.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CancelFavorite_Factory implements Factory<CancelFavorite> {
  private final MembersInjector<CancelFavorite> cancelFavoriteMembersInjector;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CancelFavorite_Factory(
      MembersInjector<CancelFavorite> cancelFavoriteMembersInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts only fire with assertions enabled. Otherwise a null dependency surfaces as a
    // NullPointerException the first time get() uses it.
    assert cancelFavoriteMembersInjector != null;
    this.cancelFavoriteMembersInjector = cancelFavoriteMembersInjector;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CancelFavorite get() {
    // The argument order must match CancelFavorite's constructor: repository, executor, thread.
    // Each call fetches from the providers again, so provider scope decides whether collaborators
    // are reused.
    return MembersInjectors.injectMembers(
        cancelFavoriteMembersInjector,
        new CancelFavorite(
            favoriteRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<CancelFavorite> create(
      MembersInjector<CancelFavorite> cancelFavoriteMembersInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CancelFavorite_Factory(
        cancelFavoriteMembersInjector,
        favoriteRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
