/*
 * Builds SearchFilterPresenter instances for Dagger from three interactor providers. Each get call
 * pulls a fresh value from every provider and passes them to the presenter constructor in its
 * parameter order: district config, city configs, distance config. The static create method is a
 * shortcut that builds the factory from the same three providers.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.GetCityConfigs;
import com.zennevex.shikamaru.domain.interactor.GetDistanceConfig;
import com.zennevex.shikamaru.domain.interactor.GetDistrictConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFilterPresenter_Factory implements Factory<SearchFilterPresenter> {
  private final Provider<GetDistrictConfig> districtConfigProvider;
  private final Provider<GetCityConfigs> configsProvider;
  private final Provider<GetDistanceConfig> distanceConfigProvider;

  public SearchFilterPresenter_Factory(
      Provider<GetDistrictConfig> districtConfigProvider,
      Provider<GetCityConfigs> configsProvider,
      Provider<GetDistanceConfig> distanceConfigProvider) {
    // The null checks are asserts, so they only run when assertions are enabled. Otherwise a null
    // provider fails later, inside get.
    assert districtConfigProvider != null;
    this.districtConfigProvider = districtConfigProvider;
    assert configsProvider != null;
    this.configsProvider = configsProvider;
    assert distanceConfigProvider != null;
    this.distanceConfigProvider = distanceConfigProvider;
  }

  @Override
  public SearchFilterPresenter get() {
    // The argument order must follow the constructor's parameters. All three parameters are
    // different types, so a mismatch would not compile.
    return new SearchFilterPresenter(
        districtConfigProvider.get(), configsProvider.get(), distanceConfigProvider.get());
  }

  public static Factory<SearchFilterPresenter> create(
      Provider<GetDistrictConfig> districtConfigProvider,
      Provider<GetCityConfigs> configsProvider,
      Provider<GetDistanceConfig> distanceConfigProvider) {
    return new SearchFilterPresenter_Factory(
        districtConfigProvider, configsProvider, distanceConfigProvider);
  }
}
