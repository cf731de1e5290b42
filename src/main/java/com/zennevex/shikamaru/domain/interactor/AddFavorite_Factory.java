/*
 * Dagger factory that builds a new AddFavorite on each get(). It pulls the repository, executor
 * and post-execution thread from their providers and calls the package-private constructor. It
 * then runs the members injector over the new object and returns it. The static create() wires the
 * four collaborators into a factory.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddFavorite_Factory implements Factory<AddFavorite> {
  private final MembersInjector<AddFavorite> addFavoriteMembersInjector;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddFavorite_Factory(
      MembersInjector<AddFavorite> addFavoriteMembersInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks run only when the JVM has assertions enabled. Without them, a null member
    // or provider fails later, with a NullPointerException at get().
    assert addFavoriteMembersInjector != null;
    this.addFavoriteMembersInjector = addFavoriteMembersInjector;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddFavorite get() {
    // Provider arguments follow the constructor's order: repository, executor, thread. The
    // providers are queried again on every call, so their scoping decides whether collaborators
    // are shared between instances.
    return MembersInjectors.injectMembers(
        addFavoriteMembersInjector,
        new AddFavorite(
            favoriteRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<AddFavorite> create(
      MembersInjector<AddFavorite> addFavoriteMembersInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddFavorite_Factory(
        addFavoriteMembersInjector,
        favoriteRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
