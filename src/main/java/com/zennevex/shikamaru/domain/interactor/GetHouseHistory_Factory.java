/*
 * Dagger factory for GetHouseHistory. Three Providers supply the repository and the two thread
 * abstractions, and a MembersInjector finishes each object. Every get() call builds a fresh
 * GetHouseHistory from newly requested Provider values and injects its members afterwards. create
 * is a static shortcut for the constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetHouseHistory_Factory implements Factory<GetHouseHistory> {
  private final MembersInjector<GetHouseHistory> getHouseHistoryMembersInjector;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetHouseHistory_Factory(
      MembersInjector<GetHouseHistory> getHouseHistoryMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Each null check is an assert, so it has no effect unless assertions are enabled. A null
    // Provider would then surface only as a NullPointerException inside get().
    assert getHouseHistoryMembersInjector != null;
    this.getHouseHistoryMembersInjector = getHouseHistoryMembersInjector;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetHouseHistory get() {
    // The order matters only for matching the GetHouseHistory constructor signature. Injection
    // runs on the finished instance, so constructor code cannot rely on injected members.
    return MembersInjectors.injectMembers(
        getHouseHistoryMembersInjector,
        new GetHouseHistory(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Returns a new factory each time it is called; callers that want a single shared factory must
   * keep the returned reference themselves.
   */
  public static Factory<GetHouseHistory> create(
      MembersInjector<GetHouseHistory> getHouseHistoryMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetHouseHistory_Factory(
        getHouseHistoryMembersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
