/*
 * Creates LoginWithPhone use cases for Dagger. Each get() takes a repository, a thread executor
 * and a post-execution thread from the held providers and builds a new LoginWithPhone. It then
 * runs the members injector on that object before returning it. The static create method simply
 * forwards to the constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginWithPhone_Factory implements Factory<LoginWithPhone> {
  /**
   * Applied to each new LoginWithPhone after construction so that members outside the constructor
   * are injected too.
   */
  private final MembersInjector<LoginWithPhone> loginWithPhoneMembersInjector;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoginWithPhone_Factory(
      MembersInjector<LoginWithPhone> loginWithPhoneMembersInjector,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts guard against null providers only when assertions are enabled; without them a
    // null is kept and the error appears at the first get().
    assert loginWithPhoneMembersInjector != null;
    this.loginWithPhoneMembersInjector = loginWithPhoneMembersInjector;
    assert userInfoRepositoryProvider != null;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoginWithPhone get() {
    // The providers are queried on every call, so each call yields a distinct LoginWithPhone. The
    // argument order matches its constructor, which is package-private and reachable because this
    // factory shares the package.
    return MembersInjectors.injectMembers(
        loginWithPhoneMembersInjector,
        new LoginWithPhone(
            userInfoRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<LoginWithPhone> create(
      MembersInjector<LoginWithPhone> loginWithPhoneMembersInjector,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoginWithPhone_Factory(
        loginWithPhoneMembersInjector,
        userInfoRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
