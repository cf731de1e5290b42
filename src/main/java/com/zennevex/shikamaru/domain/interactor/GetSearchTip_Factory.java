/*
 * Dagger factory for GetSearchTip. It holds three Providers and a MembersInjector. Each get() call
 * constructs a new GetSearchTip from freshly requested Provider values and then injects its
 * members before handing it back. create is a static wrapper around the constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSearchTip_Factory implements Factory<GetSearchTip> {
  private final MembersInjector<GetSearchTip> getSearchTipMembersInjector;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSearchTip_Factory(
      MembersInjector<GetSearchTip> getSearchTipMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks are asserts and do nothing when assertions are disabled, in which case a null
    // argument would only fail inside get().
    assert getSearchTipMembersInjector != null;
    this.getSearchTipMembersInjector = getSearchTipMembersInjector;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSearchTip get() {
    // Values are requested in constructor order, and member injection runs on the finished object
    // afterwards, so a new GetSearchTip comes back on every call.
    return MembersInjectors.injectMembers(
        getSearchTipMembersInjector,
        new GetSearchTip(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Returns a new factory per call; it performs no caching of factories or of the use cases they
   * produce.
   */
  public static Factory<GetSearchTip> create(
      MembersInjector<GetSearchTip> getSearchTipMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSearchTip_Factory(
        getSearchTipMembersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
