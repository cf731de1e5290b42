/*
 * Supplies GetUserInfo instances through Dagger's Factory interface. get() reads the repository,
 * the thread executor and the post-execution thread from the stored providers and constructs a new
 * use case with them. It then applies the members injector to that object and returns it. create
 * is a static shortcut for the constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUserInfo_Factory implements Factory<GetUserInfo> {
  /**
   * Used in get() after the constructor runs, to fill any injected members the constructor does
   * not take.
   */
  private final MembersInjector<GetUserInfo> getUserInfoMembersInjector;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUserInfo_Factory(
      MembersInjector<GetUserInfo> getUserInfoMembersInjector,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Null checks here are asserts, so they are skipped unless assertions are enabled; a null
    // provider would then only fail inside get().
    assert getUserInfoMembersInjector != null;
    this.getUserInfoMembersInjector = getUserInfoMembersInjector;
    assert userInfoRepositoryProvider != null;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetUserInfo get() {
    // The providers are read in the same order as the GetUserInfo constructor parameters,
    // repository first; the constructor is package-private, so this factory must stay in the same
    // package.
    return MembersInjectors.injectMembers(
        getUserInfoMembersInjector,
        new GetUserInfo(
            userInfoRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<GetUserInfo> create(
      MembersInjector<GetUserInfo> getUserInfoMembersInjector,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetUserInfo_Factory(
        getUserInfoMembersInjector,
        userInfoRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
