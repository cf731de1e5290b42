/*
 * Supplies GetChatUserInfo instances to Dagger. Each get() call takes a chat repository, a thread
 * executor and a post-execution thread from the stored providers and creates a new GetChatUserInfo
 * from them. It then runs the members injector on the result before returning it. The static
 * create method is an alternative entry to the public constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ChatRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetChatUserInfo_Factory implements Factory<GetChatUserInfo> {
  /**
   * Invoked in get() after the constructor, so injected members are set on the same object that is
   * returned.
   */
  private final MembersInjector<GetChatUserInfo> getChatUserInfoMembersInjector;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetChatUserInfo_Factory(
      MembersInjector<GetChatUserInfo> getChatUserInfoMembersInjector,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks are active only under enabled assertions; otherwise a null provider goes
    // unnoticed until get() calls it.
    assert getChatUserInfoMembersInjector != null;
    this.getChatUserInfoMembersInjector = getChatUserInfoMembersInjector;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChatUserInfo get() {
    // Each call yields a distinct GetChatUserInfo. The arguments follow constructor order:
    // repository, thread executor, then post-execution thread.
    return MembersInjectors.injectMembers(
        getChatUserInfoMembersInjector,
        new GetChatUserInfo(
            chatRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Accepts the same four dependencies as the constructor and returns the factory through its
   * Factory interface.
   */
  public static Factory<GetChatUserInfo> create(
      MembersInjector<GetChatUserInfo> getChatUserInfoMembersInjector,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetChatUserInfo_Factory(
        getChatUserInfoMembersInjector,
        chatRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
