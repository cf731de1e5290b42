/*
 * Creates SearchNearby use cases for Dagger. The constructor stores a members injector and
 * providers for SearchRepository, ThreadExecutor and PostExecutionThread. On every get, each
 * provider is asked once, the three results are fed to the SearchNearby constructor, and the
 * members injector finishes the object before it is returned. The create method is a static
 * shortcut to the same constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchNearby_Factory implements Factory<SearchNearby> {
  private final MembersInjector<SearchNearby> searchNearbyMembersInjector;
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SearchNearby_Factory(
      MembersInjector<SearchNearby> searchNearbyMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts are the only null guard and only run with assertions enabled. A null slips
    // through otherwise and breaks later in get.
    assert searchNearbyMembersInjector != null;
    this.searchNearbyMembersInjector = searchNearbyMembersInjector;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SearchNearby get() {
    // The providers are called in argument order: repository, thread executor, then post-execution
    // thread. The member injection step only happens after the constructor has returned.
    return MembersInjectors.injectMembers(
        searchNearbyMembersInjector,
        new SearchNearby(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<SearchNearby> create(
      MembersInjector<SearchNearby> searchNearbyMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SearchNearby_Factory(
        searchNearbyMembersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
