/*
 * Supplies GetSubscriptionList objects to Dagger. It stores a members injector and providers for
 * the executor, the post-execution thread and the subscription repository, in the order the use
 * case constructor takes them. Each get call reads all three providers and constructs a new
 * GetSubscriptionList. It then applies the members injector and returns that object.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSubscriptionList_Factory implements Factory<GetSubscriptionList> {
  /**
   * Applied after construction, so injected members of GetSubscriptionList are set on an already
   * built object.
   */
  private final MembersInjector<GetSubscriptionList> getSubscriptionListMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SubscribeRepository> subscribeRepositoryProvider;

  public GetSubscriptionList_Factory(
      MembersInjector<GetSubscriptionList> getSubscriptionListMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscribeRepository> subscribeRepositoryProvider) {
    // These asserts are skipped unless the JVM runs with assertions enabled, in which case a null
    // provider is stored and throws only when get uses it.
    assert getSubscriptionListMembersInjector != null;
    this.getSubscriptionListMembersInjector = getSubscriptionListMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert subscribeRepositoryProvider != null;
    this.subscribeRepositoryProvider = subscribeRepositoryProvider;
  }

  @Override
  public GetSubscriptionList get() {
    // Here the repository provider is read last, because GetSubscriptionList takes the executor
    // and post-execution thread before the repository; swapping them would not match the
    // constructor.
    return MembersInjectors.injectMembers(
        getSubscriptionListMembersInjector,
        new GetSubscriptionList(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            subscribeRepositoryProvider.get()));
  }

  /**
   * Forwards directly to the constructor. The parameter order here is the same as the
   * constructor's and differs from the other subscription factories.
   */
  public static Factory<GetSubscriptionList> create(
      MembersInjector<GetSubscriptionList> getSubscriptionListMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SubscribeRepository> subscribeRepositoryProvider) {
    return new GetSubscriptionList_Factory(
        getSubscriptionListMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        subscribeRepositoryProvider);
  }
}
