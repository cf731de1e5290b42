/*
 * Supplies GetBannerInfos instances to Dagger. Each get() call draws a config repository, a thread
 * executor and a post-execution thread from the stored providers and constructs a new
 * GetBannerInfos with them. It then runs the members injector on that object and returns it. Both
 * create and the public constructor produce an equivalent factory.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetBannerInfos_Factory implements Factory<GetBannerInfos> {
  /**
   * Runs after the constructor, so members injection always sees a fully constructed
   * GetBannerInfos.
   */
  private final MembersInjector<GetBannerInfos> getBannerInfosMembersInjector;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetBannerInfos_Factory(
      MembersInjector<GetBannerInfos> getBannerInfosMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks only apply when assertions are enabled; otherwise nulls are kept and the
    // failure moves to the first get() call.
    assert getBannerInfosMembersInjector != null;
    this.getBannerInfosMembersInjector = getBannerInfosMembersInjector;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetBannerInfos get() {
    // Builds a new instance on every call rather than caching one, so scoping, if any, has to come
    // from outside this factory.
    return MembersInjectors.injectMembers(
        getBannerInfosMembersInjector,
        new GetBannerInfos(
            configRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static shorthand for the constructor, taking the same four arguments in the same order.
   */
  public static Factory<GetBannerInfos> create(
      MembersInjector<GetBannerInfos> getBannerInfosMembersInjector,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetBannerInfos_Factory(
        getBannerInfosMembersInjector,
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
