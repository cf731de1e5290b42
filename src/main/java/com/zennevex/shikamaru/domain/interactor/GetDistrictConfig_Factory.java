/*
 * Builds a GetDistrictConfig per get() call. The three providers each supply one constructor
 * argument (ConfigRepository, ThreadExecutor, PostExecutionThread). Once the object exists, the
 * stored members injector is applied to it and the same object is returned. The fields are set
 * once in the constructor and never change, and no instance is cached.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetDistrictConfig_Factory implements Factory<GetDistrictConfig> {
  private final MembersInjector<GetDistrictConfig> getDistrictConfigMembersInjector;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetDistrictConfig_Factory(
      MembersInjector<GetDistrictConfig> getDistrictConfigMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Asserts are active only when the JVM runs with assertions enabled. Without them a null is
    // stored and fails on the first get().
    assert getDistrictConfigMembersInjector != null;
    this.getDistrictConfigMembersInjector = getDistrictConfigMembersInjector;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetDistrictConfig get() {
    // The providers are queried in argument order, and injection happens only after the
    // constructor has finished.
    return MembersInjectors.injectMembers(
        getDistrictConfigMembersInjector,
        new GetDistrictConfig(
            configRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Thin static wrapper around the constructor that exposes the result as
   * Factory<GetDistrictConfig>.
   */
  public static Factory<GetDistrictConfig> create(
      MembersInjector<GetDistrictConfig> getDistrictConfigMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetDistrictConfig_Factory(
        getDistrictConfigMembersInjector,
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
