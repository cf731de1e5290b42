package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.GetCityConfigs;
import com.zennevex.shikamaru.domain.interactor.GetSearchFilters;
import com.zennevex.shikamaru.presentation.mapper.SearchConfigModelDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new SearchScreenPresenter on each get(); it holds providers, not
 * instances.
 */
public final class SearchScreenPresenter_Factory implements Factory<SearchScreenPresenter> {
  private final Provider<GetCityConfigs> getCityConfigsProvider;
  private final Provider<GetSearchFilters> getSearchFiltersProvider;
  private final Provider<SearchConfigModelDataMapper> dataMapperProvider;

  public SearchScreenPresenter_Factory(Provider<GetCityConfigs> getCityConfigsProvider,
      Provider<GetSearchFilters> getSearchFiltersProvider,
      Provider<SearchConfigModelDataMapper> dataMapperProvider) {
    // These asserts run only when assertions are enabled, so a null provider otherwise fails
    // later, in get().
    assert getCityConfigsProvider != null;
    this.getCityConfigsProvider = getCityConfigsProvider;
    assert getSearchFiltersProvider != null;
    this.getSearchFiltersProvider = getSearchFiltersProvider;
    assert dataMapperProvider != null;
    this.dataMapperProvider = dataMapperProvider;
  }

  @Override
  public SearchScreenPresenter get() {
    // Provider order must match the constructor's parameter order: city configs, search filters,
    // mapper.
    return new SearchScreenPresenter(
        getCityConfigsProvider.get(),
        getSearchFiltersProvider.get(),
        dataMapperProvider.get());
  }

  public static Factory<SearchScreenPresenter> create(
      Provider<GetCityConfigs> getCityConfigsProvider,
      Provider<GetSearchFilters> getSearchFiltersProvider,
      Provider<SearchConfigModelDataMapper> dataMapperProvider) {
    return new SearchScreenPresenter_Factory(
        getCityConfigsProvider, getSearchFiltersProvider, dataMapperProvider);
  }

  /** Proxies {@link SearchScreenPresenter#SearchScreenPresenter} */
  public static SearchScreenPresenter newSearchScreenPresenter(
      GetCityConfigs getCityConfigs,
      GetSearchFilters getSearchFilters,
      SearchConfigModelDataMapper dataMapper) {
    // Builds the presenter directly for callers that already hold the three dependencies.
    return new SearchScreenPresenter(getCityConfigs, getSearchFilters, dataMapper);
  }
}
