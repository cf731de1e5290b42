/*
 * Supplies RequestPhoneVerifyCode use cases through Dagger's Factory interface. Each get() reads
 * the user repository, thread executor and post-execution thread from the held providers and
 * constructs a new RequestPhoneVerifyCode. It then runs the members injector on that object before
 * returning it. The static create method is just a wrapper around the constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RequestPhoneVerifyCode_Factory implements Factory<RequestPhoneVerifyCode> {
  /**
   * Injects the use case's members after the constructor has run, so both constructor and member
   * dependencies are in place before get() returns.
   */
  private final MembersInjector<RequestPhoneVerifyCode> requestPhoneVerifyCodeMembersInjector;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RequestPhoneVerifyCode_Factory(
      MembersInjector<RequestPhoneVerifyCode> requestPhoneVerifyCodeMembersInjector,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These null checks are asserts, which the JVM skips unless assertions are enabled; a null
    // provider would then fail at the first get() instead of here.
    assert requestPhoneVerifyCodeMembersInjector != null;
    this.requestPhoneVerifyCodeMembersInjector = requestPhoneVerifyCodeMembersInjector;
    assert userInfoRepositoryProvider != null;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RequestPhoneVerifyCode get() {
    // Every call queries the providers and builds a separate use case, so callers do not share one
    // instance through this factory. The arguments follow the repository, executor, post-thread
    // order of the package-private constructor, which this class can reach because it is in the
    // same package.
    return MembersInjectors.injectMembers(
        requestPhoneVerifyCodeMembersInjector,
        new RequestPhoneVerifyCode(
            userInfoRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<RequestPhoneVerifyCode> create(
      MembersInjector<RequestPhoneVerifyCode> requestPhoneVerifyCodeMembersInjector,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RequestPhoneVerifyCode_Factory(
        requestPhoneVerifyCodeMembersInjector,
        userInfoRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
