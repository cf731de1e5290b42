/*
 * Supplies GetChatList instances to Dagger. On each get() call it pulls a chat repository, a
 * thread executor and a post-execution thread from its providers and constructs a new GetChatList.
 * It applies the members injector to that object and returns it. The static create method builds
 * the same factory as the public constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ChatRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetChatList_Factory implements Factory<GetChatList> {
  /**
   * Used in get() to apply any members injection on GetChatList once the constructor has run.
   */
  private final MembersInjector<GetChatList> getChatListMembersInjector;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetChatList_Factory(
      MembersInjector<GetChatList> getChatListMembersInjector,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A null is rejected here only with assertions enabled; with them disabled, it is stored and
    // causes a NullPointerException inside get().
    assert getChatListMembersInjector != null;
    this.getChatListMembersInjector = getChatListMembersInjector;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChatList get() {
    // Provider values are fetched in constructor parameter order: repository, thread executor,
    // then post-execution thread.
    return MembersInjectors.injectMembers(
        getChatListMembersInjector,
        new GetChatList(
            chatRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Offers the same construction as the public constructor, returned as the Factory interface.
   */
  public static Factory<GetChatList> create(
      MembersInjector<GetChatList> getChatListMembersInjector,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetChatList_Factory(
        getChatListMembersInjector,
        chatRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
