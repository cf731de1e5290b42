/*
 * Dagger factory for GetSearchNearbyHistory. It stores a MembersInjector and Providers for the
 * SearchRepository, ThreadExecutor and PostExecutionThread. Every get() call creates a new
 * GetSearchNearbyHistory from fresh Provider values and then lets the MembersInjector populate its
 * members. No instance is reused between calls, so any sharing comes from the scoping of the
 * injected Providers. create offers the same construction as a static method.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSearchNearbyHistory_Factory implements Factory<GetSearchNearbyHistory> {
  private final MembersInjector<GetSearchNearbyHistory> getSearchNearbyHistoryMembersInjector;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSearchNearbyHistory_Factory(
      MembersInjector<GetSearchNearbyHistory> getSearchNearbyHistoryMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Because these checks are asserts, they vanish when assertions are off; a null dependency
    // would then go unnoticed until get() calls it.
    assert getSearchNearbyHistoryMembersInjector != null;
    this.getSearchNearbyHistoryMembersInjector = getSearchNearbyHistoryMembersInjector;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSearchNearbyHistory get() {
    // Provider calls follow the GetSearchNearbyHistory constructor's parameter order. Member
    // injection is applied only after construction, so the constructor cannot see injected fields.
    return MembersInjectors.injectMembers(
        getSearchNearbyHistoryMembersInjector,
        new GetSearchNearbyHistory(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static helper that wraps the constructor and exposes the result through the Factory interface.
   */
  public static Factory<GetSearchNearbyHistory> create(
      MembersInjector<GetSearchNearbyHistory> getSearchNearbyHistoryMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSearchNearbyHistory_Factory(
        getSearchNearbyHistoryMembersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
