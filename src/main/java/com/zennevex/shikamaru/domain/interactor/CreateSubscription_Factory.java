/*
 * Dagger factory that builds a fresh CreateSubscription per get(). It reads the executor,
 * post-execution thread and subscribe repository from providers and passes them to the
 * constructor. It then runs the members injector on the new instance. create() produces the
 * factory from the injector and the three providers in the same order.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateSubscription_Factory implements Factory<CreateSubscription> {
  private final MembersInjector<CreateSubscription> createSubscriptionMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SubscribeRepository> subscribeRepositoryProvider;

  public CreateSubscription_Factory(
      MembersInjector<CreateSubscription> createSubscriptionMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscribeRepository> subscribeRepositoryProvider) {
    // These checks take effect only with assertions enabled. Otherwise a null provider or injector
    // causes a NullPointerException the first time get() runs.
    assert createSubscriptionMembersInjector != null;
    this.createSubscriptionMembersInjector = createSubscriptionMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert subscribeRepositoryProvider != null;
    this.subscribeRepositoryProvider = subscribeRepositoryProvider;
  }

  @Override
  public CreateSubscription get() {
    // Providers are passed in constructor order: executor, thread, repository, matching
    // CreateSubscription's signature. Each get() re-queries them, so whether collaborators are
    // shared between instances depends on provider scope.
    return MembersInjectors.injectMembers(
        createSubscriptionMembersInjector,
        new CreateSubscription(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            subscribeRepositoryProvider.get()));
  }

  public static Factory<CreateSubscription> create(
      MembersInjector<CreateSubscription> createSubscriptionMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscribeRepository> subscribeRepositoryProvider) {
    return new CreateSubscription_Factory(
        createSubscriptionMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        subscribeRepositoryProvider);
  }
}
