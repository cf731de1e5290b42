/*
 * Produces GetFavoriteCount instances. The constructor records a members injector and providers
 * for FavoriteRepository, ThreadExecutor and PostExecutionThread. Each get() reads all three
 * providers, builds a new GetFavoriteCount through its package-private constructor, and runs
 * members injection on it before returning. The factory holds nothing beyond these four final
 * fields.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetFavoriteCount_Factory implements Factory<GetFavoriteCount> {
  private final MembersInjector<GetFavoriteCount> getFavoriteCountMembersInjector;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFavoriteCount_Factory(
      MembersInjector<GetFavoriteCount> getFavoriteCountMembersInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException when get() first calls it.
    assert getFavoriteCountMembersInjector != null;
    this.getFavoriteCountMembersInjector = getFavoriteCountMembersInjector;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFavoriteCount get() {
    // Members injection is applied to the already-constructed object. Injected fields therefore
    // are not available inside the constructor.
    return MembersInjectors.injectMembers(
        getFavoriteCountMembersInjector,
        new GetFavoriteCount(
            favoriteRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Creates the factory from the same four arguments and returns it through the
   * Factory<GetFavoriteCount> interface.
   */
  public static Factory<GetFavoriteCount> create(
      MembersInjector<GetFavoriteCount> getFavoriteCountMembersInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFavoriteCount_Factory(
        getFavoriteCountMembersInjector,
        favoriteRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
