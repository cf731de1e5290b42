/*
 * Dagger factory that makes a new CheckVersion per get() call. It pulls the config repository,
 * executor and post-execution thread from providers and calls the constructor. It then applies the
 * members injector before handing the object back. The static create() assembles this factory from
 * its four inputs.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckVersion_Factory implements Factory<CheckVersion> {
  private final MembersInjector<CheckVersion> checkVersionMembersInjector;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CheckVersion_Factory(
      MembersInjector<CheckVersion> checkVersionMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only when assertions are enabled. Otherwise nulls are stored and fail with
    // a NullPointerException inside get().
    assert checkVersionMembersInjector != null;
    this.checkVersionMembersInjector = checkVersionMembersInjector;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CheckVersion get() {
    // Arguments follow CheckVersion's constructor order: repository, executor, thread. Each call
    // asks the providers anew, so whether collaborators are shared depends on how the providers
    // are scoped.
    return MembersInjectors.injectMembers(
        checkVersionMembersInjector,
        new CheckVersion(
            configRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<CheckVersion> create(
      MembersInjector<CheckVersion> checkVersionMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CheckVersion_Factory(
        checkVersionMembersInjector,
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
