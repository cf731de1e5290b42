/*
 * Provides SyncConfigWithServer instances to Dagger. It stores a members injector together with
 * providers for ConfigRepository, ThreadExecutor and PostExecutionThread. A get call obtains one
 * of each from the providers, constructs the use case through its package-private constructor, and
 * runs the members injector on it before returning. Calling create is equivalent to calling the
 * constructor with the same four arguments.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SyncConfigWithServer_Factory implements Factory<SyncConfigWithServer> {
  private final MembersInjector<SyncConfigWithServer> syncConfigWithServerMembersInjector;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SyncConfigWithServer_Factory(
      MembersInjector<SyncConfigWithServer> syncConfigWithServerMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These are Java asserts, checked only when assertions are enabled. Otherwise a null provider
    // is accepted here and fails on the first get.
    assert syncConfigWithServerMembersInjector != null;
    this.syncConfigWithServerMembersInjector = syncConfigWithServerMembersInjector;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SyncConfigWithServer get() {
    // A new use case is built per call. The three providers are each asked once, left to right, so
    // any sharing of dependencies between instances comes from the providers.
    return MembersInjectors.injectMembers(
        syncConfigWithServerMembersInjector,
        new SyncConfigWithServer(
            configRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<SyncConfigWithServer> create(
      MembersInjector<SyncConfigWithServer> syncConfigWithServerMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SyncConfigWithServer_Factory(
        syncConfigWithServerMembersInjector,
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
