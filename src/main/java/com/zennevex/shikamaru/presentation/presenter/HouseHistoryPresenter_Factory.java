/*
 * Dagger factory that builds HouseHistoryPresenter, reaching its package-private constructor from
 * inside the same package.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.GetHouseHistory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HouseHistoryPresenter_Factory implements Factory<HouseHistoryPresenter> {
  private final Provider<GetHouseHistory> getHouseHistoryProvider;

  public HouseHistoryPresenter_Factory(Provider<GetHouseHistory> getHouseHistoryProvider) {  
    assert getHouseHistoryProvider != null;
    this.getHouseHistoryProvider = getHouseHistoryProvider;
  }

  @Override
  public HouseHistoryPresenter get() {  
    // Calls the provider on each get and returns a new presenter every time. Nothing is cached.
    return new HouseHistoryPresenter(getHouseHistoryProvider.get());
  }

  public static Factory<HouseHistoryPresenter> create(Provider<GetHouseHistory> getHouseHistoryProvider) {  
    return new HouseHistoryPresenter_Factory(getHouseHistoryProvider);
  }

  /** Proxies {@link HouseHistoryPresenter#HouseHistoryPresenter(GetHouseHistory)}. */
  public static HouseHistoryPresenter newHouseHistoryPresenter(GetHouseHistory getHouseHistory) {
    // Builds a presenter from a use case given directly, without going through a provider.
    return new HouseHistoryPresenter(getHouseHistory);
  }
}
