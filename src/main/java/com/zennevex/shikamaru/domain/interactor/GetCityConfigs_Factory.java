/*
 * Supplies GetCityConfigs instances to Dagger. On each get() call it requests a config repository,
 * a thread executor and a post-execution thread from its providers and constructs a new
 * GetCityConfigs. It passes that object through the members injector and returns it. The static
 * create method yields the same factory as calling the constructor directly.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCityConfigs_Factory implements Factory<GetCityConfigs> {
  /**
   * Applied to each new GetCityConfigs, so injection of fields or methods happens after
   * construction and before the object leaves get().
   */
  private final MembersInjector<GetCityConfigs> getCityConfigsMembersInjector;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCityConfigs_Factory(
      MembersInjector<GetCityConfigs> getCityConfigsMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks only run with assertions enabled; without them, a null argument is stored and
    // breaks get() later.
    assert getCityConfigsMembersInjector != null;
    this.getCityConfigsMembersInjector = getCityConfigsMembersInjector;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCityConfigs get() {
    // Nothing is cached: two get() calls produce two separate GetCityConfigs objects.
    return MembersInjectors.injectMembers(
        getCityConfigsMembersInjector,
        new GetCityConfigs(
            configRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Takes the constructor's four arguments in the same order and returns the result as a Factory.
   */
  public static Factory<GetCityConfigs> create(
      MembersInjector<GetCityConfigs> getCityConfigsMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCityConfigs_Factory(
        getCityConfigsMembersInjector,
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
