/*
 * Dagger factory that builds a CitySelectionPresenter, whose constructor is package-private. get
 * takes a GetCityList from the provider on each call. create wraps a provider in a new factory,
 * and newCitySelectionPresenter calls the constructor directly with an instance already in hand.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.GetCityList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CitySelectionPresenter_Factory implements Factory<CitySelectionPresenter> {
  private final Provider<GetCityList> getCityListProvider;

  public CitySelectionPresenter_Factory(Provider<GetCityList> getCityListProvider) {  
    // This check runs only when Java assertions are enabled. Otherwise the provider is stored as
    // given.
    assert getCityListProvider != null;
    this.getCityListProvider = getCityListProvider;
  }

  @Override
  public CitySelectionPresenter get() {  
    return new CitySelectionPresenter(
        getCityListProvider.get());
  }

  public static Factory<CitySelectionPresenter> create(Provider<GetCityList> getCityListProvider) {  
    return new CitySelectionPresenter_Factory(getCityListProvider);
  }

  /** Proxies a call to the constructor of CitySelectionPresenter. */
  public static CitySelectionPresenter newCitySelectionPresenter(GetCityList getCityList) {
    return new CitySelectionPresenter(getCityList);
  }
}
