/*
 * Supplies GetSubscriptionTips objects to Dagger. It keeps a members injector and providers for
 * the subscription repository, thread executor and post-execution thread. On every get call it
 * asks each provider for a value and builds a new GetSubscriptionTips from them. It then applies
 * the members injector, so each call returns a new, injected object.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSubscriptionTips_Factory implements Factory<GetSubscriptionTips> {
  /**
   * Used after the constructor runs; injectMembers applies it to the new object and returns that
   * same object.
   */
  private final MembersInjector<GetSubscriptionTips> getSubscriptionTipsMembersInjector;

  private final Provider<SubscribeRepository> subscribeRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSubscriptionTips_Factory(
      MembersInjector<GetSubscriptionTips> getSubscriptionTipsMembersInjector,
      Provider<SubscribeRepository> subscribeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks take effect only when the JVM has assertions enabled; without them a null
    // provider fails later, inside get.
    assert getSubscriptionTipsMembersInjector != null;
    this.getSubscriptionTipsMembersInjector = getSubscriptionTipsMembersInjector;
    assert subscribeRepositoryProvider != null;
    this.subscribeRepositoryProvider = subscribeRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSubscriptionTips get() {
    // Provider values go in the constructor's declared order, repository first; each get call
    // reads every provider again rather than reusing earlier values.
    return MembersInjectors.injectMembers(
        getSubscriptionTipsMembersInjector,
        new GetSubscriptionTips(
            subscribeRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Forwards the four arguments to the constructor and returns the new factory typed only as
   * Factory.
   */
  public static Factory<GetSubscriptionTips> create(
      MembersInjector<GetSubscriptionTips> getSubscriptionTipsMembersInjector,
      Provider<SubscribeRepository> subscribeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSubscriptionTips_Factory(
        getSubscriptionTipsMembersInjector,
        subscribeRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
