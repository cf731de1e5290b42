/*
 * Supplies GetSubscriptionStatus objects to Dagger. It holds a members injector and three
 * providers: subscription repository, thread executor and post-execution thread. Each get call
 * reads one value from each provider and constructs a new use case. It then runs the members
 * injector over that object before handing it back.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSubscriptionStatus_Factory implements Factory<GetSubscriptionStatus> {
  /**
   * Applied to each new instance only after the constructor has finished, so member injection
   * never sees a half-built object.
   */
  private final MembersInjector<GetSubscriptionStatus> getSubscriptionStatusMembersInjector;

  private final Provider<SubscribeRepository> subscribeRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSubscriptionStatus_Factory(
      MembersInjector<GetSubscriptionStatus> getSubscriptionStatusMembersInjector,
      Provider<SubscribeRepository> subscribeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Effective only with assertions enabled; otherwise a null argument is stored silently and
    // throws a NullPointerException on the first get.
    assert getSubscriptionStatusMembersInjector != null;
    this.getSubscriptionStatusMembersInjector = getSubscriptionStatusMembersInjector;
    assert subscribeRepositoryProvider != null;
    this.subscribeRepositoryProvider = subscribeRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSubscriptionStatus get() {
    // The order has to match the GetSubscriptionStatus constructor, with the repository before the
    // executor and post-execution thread.
    return MembersInjectors.injectMembers(
        getSubscriptionStatusMembersInjector,
        new GetSubscriptionStatus(
            subscribeRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static creator that passes the injector and providers through to the constructor unchanged and
   * returns them as a Factory.
   */
  public static Factory<GetSubscriptionStatus> create(
      MembersInjector<GetSubscriptionStatus> getSubscriptionStatusMembersInjector,
      Provider<SubscribeRepository> subscribeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSubscriptionStatus_Factory(
        getSubscriptionStatusMembersInjector,
        subscribeRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
