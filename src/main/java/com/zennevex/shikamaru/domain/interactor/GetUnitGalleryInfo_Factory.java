/*
 * Builds GetUnitGalleryInfo instances for Dagger. Each call to get() pulls a thread executor, a
 * post-execution thread and a unit repository from the stored providers and passes them to the use
 * case constructor. It then runs the members injector on the new object before returning it. The
 * static create method only wraps the constructor and hands the result back as a plain Factory.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.UnitRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUnitGalleryInfo_Factory implements Factory<GetUnitGalleryInfo> {
  /**
   * Runs after construction so that any field or method injection on the use case is applied; the
   * constructor call alone does not cover those members.
   */
  private final MembersInjector<GetUnitGalleryInfo> getUnitGalleryInfoMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UnitRepository> repositoryProvider;

  public GetUnitGalleryInfo_Factory(
      MembersInjector<GetUnitGalleryInfo> getUnitGalleryInfoMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UnitRepository> repositoryProvider) {
    // Each assert checks only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and fails later in get().
    assert getUnitGalleryInfoMembersInjector != null;
    this.getUnitGalleryInfoMembersInjector = getUnitGalleryInfoMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUnitGalleryInfo get() {
    // Every call builds a new use case, but whether its dependencies are shared depends on how the
    // providers are bound. Here the argument order is executor, post-execution thread, repository,
    // unlike the repository-first sibling factories.
    return MembersInjectors.injectMembers(
        getUnitGalleryInfoMembersInjector,
        new GetUnitGalleryInfo(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  public static Factory<GetUnitGalleryInfo> create(
      MembersInjector<GetUnitGalleryInfo> getUnitGalleryInfoMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UnitRepository> repositoryProvider) {
    return new GetUnitGalleryInfo_Factory(
        getUnitGalleryInfoMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
