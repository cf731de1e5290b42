/*
 * Supplies EventReport instances to Dagger's object graph. Each get() call takes a chat
 * repository, a thread executor and a post-execution thread from the stored providers and passes
 * them to the EventReport constructor in that order. It then runs the members injector on the new
 * object before returning it. The static create method wraps the public constructor and returns
 * the same kind of factory.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.ChatRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventReport_Factory implements Factory<EventReport> {
  /**
   * Run after construction so that any field or method injection declared on EventReport is
   * applied to the instance get() hands out.
   */
  private final MembersInjector<EventReport> eventReportMembersInjector;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EventReport_Factory(
      MembersInjector<EventReport> eventReportMembersInjector,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts only fire when the JVM runs with assertions enabled. Otherwise a null provider
    // is stored, and the failure surfaces later when get() dereferences it.
    assert eventReportMembersInjector != null;
    this.eventReportMembersInjector = eventReportMembersInjector;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public EventReport get() {
    // A new EventReport is built on every call. Whether the three dependencies are shared between
    // calls depends only on what each provider returns.
    return MembersInjectors.injectMembers(
        eventReportMembersInjector,
        new EventReport(
            chatRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Takes the same four arguments, in the same order, as the constructor.
   */
  public static Factory<EventReport> create(
      MembersInjector<EventReport> eventReportMembersInjector,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new EventReport_Factory(
        eventReportMembersInjector, chatRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
