/*
 * Produces SearchUnit use cases through Dagger's Factory interface. It keeps a members injector
 * and three providers for the repository and the two executors. Each get call draws one dependency
 * from each provider, builds the use case, and then lets the members injector complete it. The
 * static create method just calls the constructor with its four arguments.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchUnit_Factory implements Factory<SearchUnit> {
  private final MembersInjector<SearchUnit> searchUnitMembersInjector;
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SearchUnit_Factory(
      MembersInjector<SearchUnit> searchUnitMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts only run with assertions enabled. Without them, a null dependency is kept
    // silently until get uses it.
    assert searchUnitMembersInjector != null;
    this.searchUnitMembersInjector = searchUnitMembersInjector;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SearchUnit get() {
    // The result is never cached, so each call returns a new SearchUnit. Injected members are
    // filled only after the constructor finishes.
    return MembersInjectors.injectMembers(
        searchUnitMembersInjector,
        new SearchUnit(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<SearchUnit> create(
      MembersInjector<SearchUnit> searchUnitMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SearchUnit_Factory(
        searchUnitMembersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
