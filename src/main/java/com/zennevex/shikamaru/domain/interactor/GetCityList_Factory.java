/*
 * Supplies GetCityList instances to Dagger. Each get() call draws a config repository, a thread
 * executor and a post-execution thread from the stored providers, builds a new GetCityList, and
 * then applies the members injector to it before returning. The static create method returns a
 * factory equivalent to one made with the public constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCityList_Factory implements Factory<GetCityList> {
  /**
   * Runs on every constructed GetCityList, so any members injection it declares is complete when
   * get() returns.
   */
  private final MembersInjector<GetCityList> getCityListMembersInjector;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCityList_Factory(
      MembersInjector<GetCityList> getCityListMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A null argument fails here only when assertions are enabled; otherwise it is kept and the
    // error appears on the first get().
    assert getCityListMembersInjector != null;
    this.getCityListMembersInjector = getCityListMembersInjector;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCityList get() {
    // Dependencies are requested fresh from the providers on each call and passed in constructor
    // order: repository, thread executor, then post-execution thread.
    return MembersInjectors.injectMembers(
        getCityListMembersInjector,
        new GetCityList(
            configRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Same arguments and order as the constructor, typed as Factory.
   */
  public static Factory<GetCityList> create(
      MembersInjector<GetCityList> getCityListMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCityList_Factory(
        getCityListMembersInjector,
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
