/*
 * Supplies GetFavoriteList objects. Each get() gathers a FavoriteRepository, ThreadExecutor and
 * PostExecutionThread from the stored providers, builds a new GetFavoriteList through its
 * package-private constructor, and then applies the stored members injector to it. The four final
 * fields are the only state, and no instance is kept between calls.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetFavoriteList_Factory implements Factory<GetFavoriteList> {
  private final MembersInjector<GetFavoriteList> getFavoriteListMembersInjector;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFavoriteList_Factory(
      MembersInjector<GetFavoriteList> getFavoriteListMembersInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions must be enabled for these checks to run. Otherwise a null argument fails later,
    // inside get().
    assert getFavoriteListMembersInjector != null;
    this.getFavoriteListMembersInjector = getFavoriteListMembersInjector;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFavoriteList get() {
    // The constructor runs before members injection, so fields injected by the injector are unset
    // during construction.
    return MembersInjectors.injectMembers(
        getFavoriteListMembersInjector,
        new GetFavoriteList(
            favoriteRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Wraps the constructor with the same four arguments and returns the result typed as
   * Factory<GetFavoriteList>.
   */
  public static Factory<GetFavoriteList> create(
      MembersInjector<GetFavoriteList> getFavoriteListMembersInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFavoriteList_Factory(
        getFavoriteListMembersInjector,
        favoriteRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
