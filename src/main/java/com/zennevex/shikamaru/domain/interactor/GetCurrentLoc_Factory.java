/*
 * Builds a GetCurrentLoc each time get() is called. The four arguments are stored once. Each get()
 * then asks the ConfigRepository, ThreadExecutor and PostExecutionThread providers for a value,
 * passes those three to the GetCurrentLoc constructor, and runs the stored members injector on the
 * new object before returning it. No instance is cached, so repeated get() calls construct
 * separate GetCurrentLoc objects.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCurrentLoc_Factory implements Factory<GetCurrentLoc> {
  private final MembersInjector<GetCurrentLoc> getCurrentLocMembersInjector;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCurrentLoc_Factory(
      MembersInjector<GetCurrentLoc> getCurrentLocMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts only run when the JVM has assertions enabled. Without them, a null provider is
    // stored silently and fails later with a NullPointerException inside get().
    assert getCurrentLocMembersInjector != null;
    this.getCurrentLocMembersInjector = getCurrentLocMembersInjector;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCurrentLoc get() {
    // Members injection runs after the constructor returns, so injected fields are not yet set
    // while the GetCurrentLoc constructor runs.
    return MembersInjectors.injectMembers(
        getCurrentLocMembersInjector,
        new GetCurrentLoc(
            configRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point that just forwards its four arguments to the constructor and returns the
   * result typed as Factory<GetCurrentLoc>.
   */
  public static Factory<GetCurrentLoc> create(
      MembersInjector<GetCurrentLoc> getCurrentLocMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCurrentLoc_Factory(
        getCurrentLocMembersInjector,
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
