/*
 * Dagger factory for GetHouseDetail. It keeps one Provider per constructor argument plus a
 * MembersInjector. Each get() call asks every Provider for a value, constructs a brand-new
 * GetHouseDetail, then runs member injection on it before returning, so nothing is cached at this
 * level. The static create method only wraps the constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetHouseDetail_Factory implements Factory<GetHouseDetail> {
  private final MembersInjector<GetHouseDetail> getHouseDetailMembersInjector;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetHouseDetail_Factory(
      MembersInjector<GetHouseDetail> getHouseDetailMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored silently and only fails later, when get() dereferences it.
    assert getHouseDetailMembersInjector != null;
    this.getHouseDetailMembersInjector = getHouseDetailMembersInjector;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetHouseDetail get() {
    // Providers are queried in constructor-argument order: repository, thread executor,
    // post-execution thread. Member injection happens after construction, so injected fields are
    // not yet set while the constructor body runs.
    return MembersInjectors.injectMembers(
        getHouseDetailMembersInjector,
        new GetHouseDetail(
            searchRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static entry point that builds the factory and returns it typed as the Factory<GetHouseDetail>
   * interface.
   */
  public static Factory<GetHouseDetail> create(
      MembersInjector<GetHouseDetail> getHouseDetailMembersInjector,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetHouseDetail_Factory(
        getHouseDetailMembersInjector,
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
