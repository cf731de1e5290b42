/*
 * Acts as the Dagger Factory for SyncOperationConfigWithServer. The constructor stores a members
 * injector and providers for ConfigRepository, ThreadExecutor and PostExecutionThread. Each get
 * call takes one value from each provider, passes them to the use case constructor, and hands the
 * new object to the members injector, which returns it. The static create method offers the same
 * construction without naming the class directly.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SyncOperationConfigWithServer_Factory implements Factory<SyncOperationConfigWithServer> {
  private final MembersInjector<SyncOperationConfigWithServer> syncOperationConfigWithServerMembersInjector;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SyncOperationConfigWithServer_Factory(
      MembersInjector<SyncOperationConfigWithServer> syncOperationConfigWithServerMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks here use assert, so they only take effect when the JVM enables assertions. In
    // other runs a null is stored unchecked and will only fail when get calls that provider.
    assert syncOperationConfigWithServerMembersInjector != null;
    this.syncOperationConfigWithServerMembersInjector = syncOperationConfigWithServerMembersInjector;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SyncOperationConfigWithServer get() {
    // Each call constructs a separate instance, querying the repository provider first and the
    // post-execution thread provider last. Member injection runs only after that construction
    // completes.
    return MembersInjectors.injectMembers(
        syncOperationConfigWithServerMembersInjector,
        new SyncOperationConfigWithServer(
            configRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<SyncOperationConfigWithServer> create(
      MembersInjector<SyncOperationConfigWithServer> syncOperationConfigWithServerMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SyncOperationConfigWithServer_Factory(
        syncOperationConfigWithServerMembersInjector,
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
