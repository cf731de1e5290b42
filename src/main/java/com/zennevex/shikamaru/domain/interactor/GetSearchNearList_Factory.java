/*
 * Dagger factory for GetSearchNearList. Its repository Provider field is named repositoryProvider
 * to match the constructor parameter name repository. On each get() it requests values from all
 * three Providers, constructs a fresh GetSearchNearList, and runs member injection on it before
 * returning. create simply delegates to the constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.SearchRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSearchNearList_Factory implements Factory<GetSearchNearList> {
  private final MembersInjector<GetSearchNearList> getSearchNearListMembersInjector;

  private final Provider<SearchRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSearchNearList_Factory(
      MembersInjector<GetSearchNearList> getSearchNearListMembersInjector,
      Provider<SearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The asserts guard against null arguments only when assertions are enabled at runtime; with
    // them disabled, nulls are stored and fail later in get().
    assert getSearchNearListMembersInjector != null;
    this.getSearchNearListMembersInjector = getSearchNearListMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSearchNearList get() {
    // Arguments are drawn in the constructor's parameter order, and member injection is applied to
    // the already constructed object, never before the constructor runs.
    return MembersInjectors.injectMembers(
        getSearchNearListMembersInjector,
        new GetSearchNearList(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }

  /**
   * Static factory method returning a new GetSearchNearList_Factory typed as
   * Factory<GetSearchNearList>.
   */
  public static Factory<GetSearchNearList> create(
      MembersInjector<GetSearchNearList> getSearchNearListMembersInjector,
      Provider<SearchRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSearchNearList_Factory(
        getSearchNearListMembersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
