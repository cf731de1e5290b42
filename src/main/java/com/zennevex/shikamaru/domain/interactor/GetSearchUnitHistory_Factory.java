/*
 * Supplies GetSearchUnitHistory objects to Dagger. create wraps one members injector and three
 * providers in a factory. Each get call pulls a search repository, a thread executor and a
 * post-execution thread from those providers and passes them to the constructor. It then runs the
 * members injector over the new object and returns it. Nothing is cached here, so each get builds
 * a new object; only a provider that caches its own value is reused.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSearchUnitHistory_Factory implements Factory<GetSearchUnitHistory> {
  /**
   * Applied only after the constructor has run, so any field or method injection on
   * GetSearchUnitHistory sees a fully constructed object.
   */
  private final MembersInjector<GetSearchUnitHistory> getSearchUnitHistoryMembersInjector;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSearchUnitHistory_Factory(
      MembersInjector<GetSearchUnitHistory> getSearchUnitHistoryMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only when the JVM has assertions enabled; with them off, a null argument is
    // stored as is and surfaces as a NullPointerException on the first get.
    assert getSearchUnitHistoryMembersInjector != null;
    this.getSearchUnitHistoryMembersInjector = getSearchUnitHistoryMembersInjector;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSearchUnitHistory get() {
    // The three provider values must go in the order the GetSearchUnitHistory constructor
    // declares: repository, then executor, then post-execution thread.
    return MembersInjectors.injectMembers(
        getSearchUnitHistoryMembersInjector,
        new GetSearchUnitHistory(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point that just forwards to the constructor. It returns the Factory interface, so
   * callers don't depend on this concrete class.
   */
  public static Factory<GetSearchUnitHistory> create(
      MembersInjector<GetSearchUnitHistory> getSearchUnitHistoryMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSearchUnitHistory_Factory(
        getSearchUnitHistoryMembersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
