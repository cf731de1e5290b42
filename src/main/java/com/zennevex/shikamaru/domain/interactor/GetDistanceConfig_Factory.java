/*
 * Supplies GetDistanceConfig objects. The constructor stores a members injector plus providers for
 * ConfigRepository, ThreadExecutor and PostExecutionThread. Every get() pulls one value from each
 * provider, calls the package-private GetDistanceConfig constructor, which this class can reach
 * because it shares the package, and then lets the members injector finish the object. Nothing is
 * reused between calls.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetDistanceConfig_Factory implements Factory<GetDistanceConfig> {
  private final MembersInjector<GetDistanceConfig> getDistanceConfigMembersInjector;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetDistanceConfig_Factory(
      MembersInjector<GetDistanceConfig> getDistanceConfigMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks only fire with assertions enabled. Otherwise a null argument surfaces later as
    // a NullPointerException in get().
    assert getDistanceConfigMembersInjector != null;
    this.getDistanceConfigMembersInjector = getDistanceConfigMembersInjector;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetDistanceConfig get() {
    // Construction comes before members injection, so the GetDistanceConfig constructor cannot
    // rely on injected fields.
    return MembersInjectors.injectMembers(
        getDistanceConfigMembersInjector,
        new GetDistanceConfig(
            configRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Returns a new factory built from the same four arguments, typed as Factory<GetDistanceConfig>.
   */
  public static Factory<GetDistanceConfig> create(
      MembersInjector<GetDistanceConfig> getDistanceConfigMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetDistanceConfig_Factory(
        getDistanceConfigMembersInjector,
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
