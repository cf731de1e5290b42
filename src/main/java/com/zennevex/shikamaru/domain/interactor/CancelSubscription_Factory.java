/*
 * Dagger factory that creates a fresh CancelSubscription on each get(). It reads the executor,
 * post-execution thread and subscribe repository from providers and passes them to the
 * constructor. It then runs the members injector over the result. create() builds the factory from
 * the injector and the three providers, in that same order.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CancelSubscription_Factory implements Factory<CancelSubscription> {
  private final MembersInjector<CancelSubscription> cancelSubscriptionMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SubscribeRepository> subscribeRepositoryProvider;

  public CancelSubscription_Factory(
      MembersInjector<CancelSubscription> cancelSubscriptionMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscribeRepository> subscribeRepositoryProvider) {
    // Null checks here depend on the JVM running with assertions enabled. With assertions off, a
    // null dependency only fails when get() dereferences it.
    assert cancelSubscriptionMembersInjector != null;
    this.cancelSubscriptionMembersInjector = cancelSubscriptionMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert subscribeRepositoryProvider != null;
    this.subscribeRepositoryProvider = subscribeRepositoryProvider;
  }

  @Override
  public CancelSubscription get() {
    // Providers are passed in constructor order: executor, thread, repository. Swapping them would
    // not compile, since the types differ. Each get() re-queries the providers, so sharing depends
    // on their scope.
    return MembersInjectors.injectMembers(
        cancelSubscriptionMembersInjector,
        new CancelSubscription(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            subscribeRepositoryProvider.get()));
  }

  public static Factory<CancelSubscription> create(
      MembersInjector<CancelSubscription> cancelSubscriptionMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscribeRepository> subscribeRepositoryProvider) {
    return new CancelSubscription_Factory(
        cancelSubscriptionMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        subscribeRepositoryProvider);
  }
}
