/*
 * Creates a new GetFavoriteFilterList whenever get() is called. The work follows a fixed order.
 * First, values are drawn from the FavoriteRepository, ThreadExecutor and PostExecutionThread
 * providers. Next, the package-private constructor is invoked with them. Last, the stored members
 * injector completes the object. Because this factory lives in the same package, it can call that
 * constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetFavoriteFilterList_Factory implements Factory<GetFavoriteFilterList> {
  private final MembersInjector<GetFavoriteFilterList> getFavoriteFilterListMembersInjector;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetFavoriteFilterList_Factory(
      MembersInjector<GetFavoriteFilterList> getFavoriteFilterListMembersInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts do nothing unless assertions are enabled. A null would otherwise only show up
    // as a NullPointerException in get().
    assert getFavoriteFilterListMembersInjector != null;
    this.getFavoriteFilterListMembersInjector = getFavoriteFilterListMembersInjector;
    assert favoriteRepositoryProvider != null;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetFavoriteFilterList get() {
    // injectMembers hands back the same object after injecting it, so the caller receives a fully
    // injected GetFavoriteFilterList.
    return MembersInjectors.injectMembers(
        getFavoriteFilterListMembersInjector,
        new GetFavoriteFilterList(
            favoriteRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shortcut over the constructor, returning the factory as Factory<GetFavoriteFilterList>.
   */
  public static Factory<GetFavoriteFilterList> create(
      MembersInjector<GetFavoriteFilterList> getFavoriteFilterListMembersInjector,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetFavoriteFilterList_Factory(
        getFavoriteFilterListMembersInjector,
        favoriteRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
