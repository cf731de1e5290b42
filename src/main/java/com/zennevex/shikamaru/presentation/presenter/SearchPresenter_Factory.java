/*
 * Builds SearchPresenter instances for Dagger from five providers, one per use case. get() pulls a
 * value from every provider on each call and passes them on in the presenter constructor's order:
 * location, subscriptions, tips, history, clear. create wraps providers in a new factory, and
 * newSearchPresenter builds a presenter directly from ready use cases. Both rely on this class
 * sitting in the presenter's package, since that constructor is package-private.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.ClearSearchHistory;
import com.zennevex.shikamaru.domain.interactor.GetCurrentLoc;
import com.zennevex.shikamaru.domain.interactor.GetSearchTip;
import com.zennevex.shikamaru.domain.interactor.GetSearchUnitHistory;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<GetCurrentLoc> getCurrentLocProvider;

  private final Provider<GetSubscriptionList> getSubscriptionListProvider;

  private final Provider<GetSearchTip> getSearchTipProvider;

  private final Provider<GetSearchUnitHistory> getSearchUnitHistoryProvider;

  private final Provider<ClearSearchHistory> clearSearchHistoryProvider;

  public SearchPresenter_Factory(
      Provider<GetCurrentLoc> getCurrentLocProvider,
      Provider<GetSubscriptionList> getSubscriptionListProvider,
      Provider<GetSearchTip> getSearchTipProvider,
      Provider<GetSearchUnitHistory> getSearchUnitHistoryProvider,
      Provider<ClearSearchHistory> clearSearchHistoryProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider surfaces
    // as a NullPointerException at the first get() call.
    assert getCurrentLocProvider != null;
    this.getCurrentLocProvider = getCurrentLocProvider;
    assert getSubscriptionListProvider != null;
    this.getSubscriptionListProvider = getSubscriptionListProvider;
    assert getSearchTipProvider != null;
    this.getSearchTipProvider = getSearchTipProvider;
    assert getSearchUnitHistoryProvider != null;
    this.getSearchUnitHistoryProvider = getSearchUnitHistoryProvider;
    assert clearSearchHistoryProvider != null;
    this.clearSearchHistoryProvider = clearSearchHistoryProvider;
  }

  @Override
  public SearchPresenter get() {
    // Returns a new presenter on each call; whether the use cases inside are new as well depends
    // on what the providers return.
    return new SearchPresenter(
        getCurrentLocProvider.get(),
        getSubscriptionListProvider.get(),
        getSearchTipProvider.get(),
        getSearchUnitHistoryProvider.get(),
        clearSearchHistoryProvider.get());
  }

  public static Factory<SearchPresenter> create(
      Provider<GetCurrentLoc> getCurrentLocProvider,
      Provider<GetSubscriptionList> getSubscriptionListProvider,
      Provider<GetSearchTip> getSearchTipProvider,
      Provider<GetSearchUnitHistory> getSearchUnitHistoryProvider,
      Provider<ClearSearchHistory> clearSearchHistoryProvider) {
    return new SearchPresenter_Factory(
        getCurrentLocProvider,
        getSubscriptionListProvider,
        getSearchTipProvider,
        getSearchUnitHistoryProvider,
        clearSearchHistoryProvider);
  }

  /**
   * Skips the providers, for callers that already hold all five use cases.
   */
  public static SearchPresenter newSearchPresenter(
      GetCurrentLoc getCurrentLoc,
      GetSubscriptionList getSubscriptionList,
      GetSearchTip getSearchTip,
      GetSearchUnitHistory getSearchUnitHistory,
      ClearSearchHistory clearSearchHistory) {
    return new SearchPresenter(
        getCurrentLoc,
        getSubscriptionList,
        getSearchTip,
        getSearchUnitHistory,
        clearSearchHistory);
  }
}
