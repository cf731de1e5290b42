/*
 * Creates a GetCurrentUserInfo on every get() call from three providers and a members injector
 * held in final fields. The order inside get() is fixed: first the UserInfoRepository,
 * ThreadExecutor and PostExecutionThread providers are queried, then the object is constructed,
 * then members injection runs on it. The factory keeps no other state and returns a new object
 * each time.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetCurrentUserInfo_Factory implements Factory<GetCurrentUserInfo> {
  private final MembersInjector<GetCurrentUserInfo> getCurrentUserInfoMembersInjector;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCurrentUserInfo_Factory(
      MembersInjector<GetCurrentUserInfo> getCurrentUserInfoMembersInjector,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The null checks are plain Java asserts and are skipped unless assertions are enabled. A null
    // here would otherwise only surface as a NullPointerException on the first get().
    assert getCurrentUserInfoMembersInjector != null;
    this.getCurrentUserInfoMembersInjector = getCurrentUserInfoMembersInjector;
    assert userInfoRepositoryProvider != null;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCurrentUserInfo get() {
    // injectMembers returns the same instance it was given, after the injector has set its
    // injectable members.
    return MembersInjectors.injectMembers(
        getCurrentUserInfoMembersInjector,
        new GetCurrentUserInfo(
            userInfoRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static convenience that wraps the constructor, so callers receive the factory through the
   * Factory<GetCurrentUserInfo> interface.
   */
  public static Factory<GetCurrentUserInfo> create(
      MembersInjector<GetCurrentUserInfo> getCurrentUserInfoMembersInjector,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCurrentUserInfo_Factory(
        getCurrentUserInfoMembersInjector,
        userInfoRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
