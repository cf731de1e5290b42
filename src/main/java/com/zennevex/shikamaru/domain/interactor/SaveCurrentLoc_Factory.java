/*
 * Supplies SaveCurrentLoc instances to Dagger. It holds a members injector plus providers for
 * ConfigRepository, ThreadExecutor and PostExecutionThread. Every get call pulls one of each
 * dependency, calls the package-private SaveCurrentLoc constructor, and passes the result through
 * the members injector before handing it back. The static create method gives the same result as
 * calling the constructor directly.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SaveCurrentLoc_Factory implements Factory<SaveCurrentLoc> {
  private final MembersInjector<SaveCurrentLoc> saveCurrentLocMembersInjector;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SaveCurrentLoc_Factory(
      MembersInjector<SaveCurrentLoc> saveCurrentLocMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The null checks are Java asserts, so they only run with assertions enabled. In a normal run
    // a null provider is accepted and surfaces as a NullPointerException on the first get.
    assert saveCurrentLocMembersInjector != null;
    this.saveCurrentLocMembersInjector = saveCurrentLocMembersInjector;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SaveCurrentLoc get() {
    // No instance is cached, so two get calls give two distinct use cases. Whether they share a
    // repository or executor depends entirely on what the providers return.
    return MembersInjectors.injectMembers(
        saveCurrentLocMembersInjector,
        new SaveCurrentLoc(
            configRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<SaveCurrentLoc> create(
      MembersInjector<SaveCurrentLoc> saveCurrentLocMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SaveCurrentLoc_Factory(
        saveCurrentLocMembersInjector,
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
