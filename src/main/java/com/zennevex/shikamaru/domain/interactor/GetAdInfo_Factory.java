/*
 * Supplies GetAdInfo instances to Dagger. On each get() call it asks its providers for a config
 * repository, a thread executor and a post-execution thread, builds a new GetAdInfo from them, and
 * passes the object through the members injector before returning it. The static create method is
 * a shorthand for the public constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAdInfo_Factory implements Factory<GetAdInfo> {
  /**
   * Applied to each freshly constructed GetAdInfo, so any injected fields or methods it declares
   * are set before get() returns.
   */
  private final MembersInjector<GetAdInfo> getAdInfoMembersInjector;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetAdInfo_Factory(
      MembersInjector<GetAdInfo> getAdInfoMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A null argument trips these checks only when assertions are enabled. Without them, the null
    // is stored and get() fails later with a NullPointerException.
    assert getAdInfoMembersInjector != null;
    this.getAdInfoMembersInjector = getAdInfoMembersInjector;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAdInfo get() {
    // The argument order must match the GetAdInfo constructor: repository, thread executor, then
    // post-execution thread.
    return MembersInjectors.injectMembers(
        getAdInfoMembersInjector,
        new GetAdInfo(
            configRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Returns the factory typed as Factory, with the same argument order as the constructor.
   */
  public static Factory<GetAdInfo> create(
      MembersInjector<GetAdInfo> getAdInfoMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAdInfo_Factory(
        getAdInfoMembersInjector,
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
