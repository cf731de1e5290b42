/*
 * Produces LoginWithWeChat use cases for Dagger. Each get() fetches the user repository, thread
 * executor and post-execution thread from the stored providers and constructs a new
 * LoginWithWeChat. It then applies the members injector and returns that object. create is a
 * static wrapper that returns the constructed factory typed as Factory.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginWithWeChat_Factory implements Factory<LoginWithWeChat> {
  /**
   * Runs on each new use case after the constructor, covering injected fields or methods that the
   * constructor does not take.
   */
  private final MembersInjector<LoginWithWeChat> loginWithWeChatMembersInjector;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoginWithWeChat_Factory(
      MembersInjector<LoginWithWeChat> loginWithWeChatMembersInjector,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assertions only run with assertions enabled, so a null provider may otherwise be stored
    // silently and cause a NullPointerException in get().
    assert loginWithWeChatMembersInjector != null;
    this.loginWithWeChatMembersInjector = loginWithWeChatMembersInjector;
    assert userInfoRepositoryProvider != null;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoginWithWeChat get() {
    // Calling each provider inside get() means every request builds a fresh LoginWithWeChat. The
    // repository, executor, post-thread order must match its package-private constructor.
    return MembersInjectors.injectMembers(
        loginWithWeChatMembersInjector,
        new LoginWithWeChat(
            userInfoRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<LoginWithWeChat> create(
      MembersInjector<LoginWithWeChat> loginWithWeChatMembersInjector,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoginWithWeChat_Factory(
        loginWithWeChatMembersInjector,
        userInfoRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
