/*
 * Supplies GetSubscriptionFeeds objects to Dagger. It holds a members injector and providers for
 * the subscription repository, thread executor and post-execution thread. Every get call reads
 * each provider once and builds a new use case from the results. It then applies the members
 * injector to that object before returning it.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSubscriptionFeeds_Factory implements Factory<GetSubscriptionFeeds> {
  /**
   * Run on the new object after construction, so any injected fields or methods are set only once
   * the constructor arguments are in place.
   */
  private final MembersInjector<GetSubscriptionFeeds> getSubscriptionFeedsMembersInjector;

  private final Provider<SubscribeRepository> subscribeRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSubscriptionFeeds_Factory(
      MembersInjector<GetSubscriptionFeeds> getSubscriptionFeedsMembersInjector,
      Provider<SubscribeRepository> subscribeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only when assertions are enabled; otherwise a null reference is kept and fails with
    // a NullPointerException when get calls it.
    assert getSubscriptionFeedsMembersInjector != null;
    this.getSubscriptionFeedsMembersInjector = getSubscriptionFeedsMembersInjector;
    assert subscribeRepositoryProvider != null;
    this.subscribeRepositoryProvider = subscribeRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSubscriptionFeeds get() {
    // Arguments must follow the GetSubscriptionFeeds constructor order, repository first, then
    // executor, then post-execution thread; each provider's get is called on every request.
    return MembersInjectors.injectMembers(
        getSubscriptionFeedsMembersInjector,
        new GetSubscriptionFeeds(
            subscribeRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Convenience creator that forwards its four arguments unchanged to the constructor and exposes
   * the result only as a Factory.
   */
  public static Factory<GetSubscriptionFeeds> create(
      MembersInjector<GetSubscriptionFeeds> getSubscriptionFeedsMembersInjector,
      Provider<SubscribeRepository> subscribeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSubscriptionFeeds_Factory(
        getSubscriptionFeedsMembersInjector,
        subscribeRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
