/*
 * Supplies GetSubscriptionRecommend objects to Dagger. It keeps a members injector plus providers
 * for the subscription repository, thread executor and post-execution thread. A get call asks each
 * provider for a value and constructs a new use case from them. It runs the members injector on
 * the result, so no two get calls share an instance unless a provider caches.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSubscriptionRecommend_Factory implements Factory<GetSubscriptionRecommend> {
  /**
   * Runs after the constructor, on the object get has just built, and injectMembers returns that
   * same object.
   */
  private final MembersInjector<GetSubscriptionRecommend> getSubscriptionRecommendMembersInjector;

  private final Provider<SubscribeRepository> subscribeRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSubscriptionRecommend_Factory(
      MembersInjector<GetSubscriptionRecommend> getSubscriptionRecommendMembersInjector,
      Provider<SubscribeRepository> subscribeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // With assertions disabled these lines check nothing, and a null argument is only noticed when
    // get dereferences it and throws NullPointerException.
    assert getSubscriptionRecommendMembersInjector != null;
    this.getSubscriptionRecommendMembersInjector = getSubscriptionRecommendMembersInjector;
    assert subscribeRepositoryProvider != null;
    this.subscribeRepositoryProvider = subscribeRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSubscriptionRecommend get() {
    // The provider values go in the GetSubscriptionRecommend constructor's order: repository,
    // executor, post-execution thread. Each call to get reads all three providers again.
    return MembersInjectors.injectMembers(
        getSubscriptionRecommendMembersInjector,
        new GetSubscriptionRecommend(
            subscribeRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static helper that passes its arguments straight to the constructor and hides the concrete
   * class behind the Factory type.
   */
  public static Factory<GetSubscriptionRecommend> create(
      MembersInjector<GetSubscriptionRecommend> getSubscriptionRecommendMembersInjector,
      Provider<SubscribeRepository> subscribeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSubscriptionRecommend_Factory(
        getSubscriptionRecommendMembersInjector,
        subscribeRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
