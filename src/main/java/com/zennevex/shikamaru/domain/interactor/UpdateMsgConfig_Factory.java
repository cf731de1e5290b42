/*
 * Builds UpdateMsgConfig use cases for Dagger. It keeps a members injector plus providers for
 * ChatRepository, ThreadExecutor and PostExecutionThread. A get call pulls one value from each
 * provider, constructs the use case, and lets the members injector finish it before returning. The
 * static create method only forwards its four arguments to the constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ChatRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateMsgConfig_Factory implements Factory<UpdateMsgConfig> {
  private final MembersInjector<UpdateMsgConfig> updateMsgConfigMembersInjector;
  private final Provider<ChatRepository> chatRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UpdateMsgConfig_Factory(
      MembersInjector<UpdateMsgConfig> updateMsgConfigMembersInjector,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts guard against null only when assertions are enabled. Otherwise a null
    // dependency is kept and breaks later inside get.
    assert updateMsgConfigMembersInjector != null;
    this.updateMsgConfigMembersInjector = updateMsgConfigMembersInjector;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UpdateMsgConfig get() {
    // Each call returns a new UpdateMsgConfig. The providers are evaluated in argument order, and
    // member injection follows construction.
    return MembersInjectors.injectMembers(
        updateMsgConfigMembersInjector,
        new UpdateMsgConfig(
            chatRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  public static Factory<UpdateMsgConfig> create(
      MembersInjector<UpdateMsgConfig> updateMsgConfigMembersInjector,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UpdateMsgConfig_Factory(
        updateMsgConfigMembersInjector,
        chatRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
