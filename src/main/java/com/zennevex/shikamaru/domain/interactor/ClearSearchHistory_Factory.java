/*
 * Dagger factory that constructs a new ClearSearchHistory on every get(). It fetches the search
 * repository, executor and post-execution thread from providers, builds the use case, and runs the
 * members injector over it before returning. create() is the static constructor wrapper taking the
 * injector and three providers.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ClearSearchHistory_Factory implements Factory<ClearSearchHistory> {
  private final MembersInjector<ClearSearchHistory> clearSearchHistoryMembersInjector;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ClearSearchHistory_Factory(
      MembersInjector<ClearSearchHistory> clearSearchHistoryMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The null checks are only active when assertions are enabled. With them off, a null
    // dependency fails at get() instead of here.
    assert clearSearchHistoryMembersInjector != null;
    this.clearSearchHistoryMembersInjector = clearSearchHistoryMembersInjector;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ClearSearchHistory get() {
    // The order matches ClearSearchHistory's constructor: repository, executor, thread. Each call
    // queries the providers again, so their scope decides whether instances share collaborators.
    return MembersInjectors.injectMembers(
        clearSearchHistoryMembersInjector,
        new ClearSearchHistory(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<ClearSearchHistory> create(
      MembersInjector<ClearSearchHistory> clearSearchHistoryMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ClearSearchHistory_Factory(
        clearSearchHistoryMembersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
