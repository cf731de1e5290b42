/*
 * Dagger members injector for CitySelectionFragment. It holds one provider for the presenter and
 * one for the adapter, and injectMembers assigns a value from each to the fragment's fields,
 * presenter first. The constructor's non-null asserts only take effect when Java assertions are
 * enabled. The two static helpers each set a single field and do not check the instance for null.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.presenter.CitySelectionPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CitySelectionAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitySelectionFragment_MembersInjector implements MembersInjector<CitySelectionFragment> {
  private final Provider<CitySelectionPresenter> citySelectionPresenterProvider;

  private final Provider<CitySelectionAdapter> citySelectionAdapterProvider;

  public CitySelectionFragment_MembersInjector(
      Provider<CitySelectionPresenter> citySelectionPresenterProvider, Provider<CitySelectionAdapter> citySelectionAdapterProvider) {  
    assert citySelectionPresenterProvider != null;
    this.citySelectionPresenterProvider = citySelectionPresenterProvider;
    assert citySelectionAdapterProvider != null;
    this.citySelectionAdapterProvider = citySelectionAdapterProvider;
  }

  public static MembersInjector<CitySelectionFragment> create(
      Provider<CitySelectionPresenter> citySelectionPresenterProvider, Provider<CitySelectionAdapter> citySelectionAdapterProvider) {  
      return new CitySelectionFragment_MembersInjector(citySelectionPresenterProvider, citySelectionAdapterProvider);
  }

  @Override
  public void injectMembers(CitySelectionFragment instance) {
    // A null target raises NullPointerException with a message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, so this assignment only compiles from the same package.
    instance.citySelectionPresenter = citySelectionPresenterProvider.get();
    instance.citySelectionAdapter = citySelectionAdapterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the adapter unchanged.
   */
  public static void injectCitySelectionPresenter(CitySelectionFragment instance, Provider<CitySelectionPresenter> citySelectionPresenterProvider) {
    instance.citySelectionPresenter = citySelectionPresenterProvider.get();
  }

  /**
   * Sets only the adapter and leaves the presenter unchanged.
   */
  public static void injectCitySelectionAdapter(CitySelectionFragment instance, Provider<CitySelectionAdapter> citySelectionAdapterProvider) {
    instance.citySelectionAdapter = citySelectionAdapterProvider.get();
  }
}
