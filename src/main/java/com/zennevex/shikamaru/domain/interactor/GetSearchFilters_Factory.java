/*
 * Dagger factory for GetSearchFilters, built around a ConfigRepository Provider rather than the
 * SearchRepository used by the sibling search factories. get() pulls one value from each Provider,
 * constructs a new GetSearchFilters, and passes it through the MembersInjector before returning
 * it. Repeated get() calls therefore yield distinct instances.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSearchFilters_Factory implements Factory<GetSearchFilters> {
  private final MembersInjector<GetSearchFilters> getSearchFiltersMembersInjector;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSearchFilters_Factory(
      MembersInjector<GetSearchFilters> getSearchFiltersMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks rely on Java assert statements, which are skipped when assertions are disabled;
    // in that case a null is kept and only fails inside get().
    assert getSearchFiltersMembersInjector != null;
    this.getSearchFiltersMembersInjector = getSearchFiltersMembersInjector;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSearchFilters get() {
    // Provider values are fetched anew on every call, so whether the repository or executors are
    // shared depends on how those Providers are scoped, not on this factory.
    return MembersInjectors.injectMembers(
        getSearchFiltersMembersInjector,
        new GetSearchFilters(
            configRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static construction helper, equivalent to calling the constructor with the same four
   * arguments.
   */
  public static Factory<GetSearchFilters> create(
      MembersInjector<GetSearchFilters> getSearchFiltersMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSearchFilters_Factory(
        getSearchFiltersMembersInjector,
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
