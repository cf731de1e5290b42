/*
 * Builds HomeSearchPresenter instances for Dagger. It holds one Provider for each constructor
 * argument, and each get() call pulls a value from every provider and constructs a new presenter.
 * create wraps a set of providers in such a factory, and newHomeSearchPresenter calls the
 * constructor directly with values that are already built.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.content.Context;

import com.zennevex.shikamaru.domain.interactor.AddFavorite;
import com.zennevex.shikamaru.domain.interactor.GetBannerInfos;
import com.zennevex.shikamaru.domain.interactor.GetCityList;
import com.zennevex.shikamaru.domain.interactor.GetSearchNearbyHistory;
import com.zennevex.shikamaru.domain.interactor.SaveCurrentCity;
import com.zennevex.shikamaru.domain.interactor.SaveCurrentLoc;
import com.zennevex.shikamaru.domain.interactor.SearchNearby;
import com.zennevex.shikamaru.presentation.mapper.HomeBannerModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every field is final and set once in the constructor, so a factory always uses the same
 * providers.
 */
public final class HomeSearchPresenter_Factory implements Factory<HomeSearchPresenter> {
  private final Provider<GetBannerInfos> getBannerInfosProvider;

  private final Provider<GetCityList> getCityListProvider;

  private final Provider<HomeBannerModelMapper> homeBannerModelMapperProvider;

  private final Provider<SearchNearby> searchNearbyProvider;

  private final Provider<Context> activityProvider;

  private final Provider<GetSearchNearbyHistory> getSearchNearbyHistoryProvider;

  private final Provider<SaveCurrentCity> saveCurrentCityProvider;

  private final Provider<SaveCurrentLoc> saveCurrentLocProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  public HomeSearchPresenter_Factory(
      Provider<GetBannerInfos> getBannerInfosProvider,
      Provider<GetCityList> getCityListProvider,
      Provider<HomeBannerModelMapper> homeBannerModelMapperProvider,
      Provider<SearchNearby> searchNearbyProvider,
      Provider<Context> activityProvider,
      Provider<GetSearchNearbyHistory> getSearchNearbyHistoryProvider,
      Provider<SaveCurrentCity> saveCurrentCityProvider,
      Provider<SaveCurrentLoc> saveCurrentLocProvider,
      Provider<AddFavorite> addFavoriteProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails later, when get() calls it.
    assert getBannerInfosProvider != null;
    this.getBannerInfosProvider = getBannerInfosProvider;
    assert getCityListProvider != null;
    this.getCityListProvider = getCityListProvider;
    assert homeBannerModelMapperProvider != null;
    this.homeBannerModelMapperProvider = homeBannerModelMapperProvider;
    assert searchNearbyProvider != null;
    this.searchNearbyProvider = searchNearbyProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert getSearchNearbyHistoryProvider != null;
    this.getSearchNearbyHistoryProvider = getSearchNearbyHistoryProvider;
    assert saveCurrentCityProvider != null;
    this.saveCurrentCityProvider = saveCurrentCityProvider;
    assert saveCurrentLocProvider != null;
    this.saveCurrentLocProvider = saveCurrentLocProvider;
    assert addFavoriteProvider != null;
    this.addFavoriteProvider = addFavoriteProvider;
  }

  @Override
  public HomeSearchPresenter get() {
    // Each call asks every provider again, so whether dependencies are shared depends on each
    // provider's scope. The arguments must follow the constructor's parameter order.
    return new HomeSearchPresenter(
        getBannerInfosProvider.get(),
        getCityListProvider.get(),
        homeBannerModelMapperProvider.get(),
        searchNearbyProvider.get(),
        activityProvider.get(),
        getSearchNearbyHistoryProvider.get(),
        saveCurrentCityProvider.get(),
        saveCurrentLocProvider.get(),
        addFavoriteProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it exists so callers can obtain a Factory without
   * naming the class directly.
   */
  public static Factory<HomeSearchPresenter> create(
      Provider<GetBannerInfos> getBannerInfosProvider,
      Provider<GetCityList> getCityListProvider,
      Provider<HomeBannerModelMapper> homeBannerModelMapperProvider,
      Provider<SearchNearby> searchNearbyProvider,
      Provider<Context> activityProvider,
      Provider<GetSearchNearbyHistory> getSearchNearbyHistoryProvider,
      Provider<SaveCurrentCity> saveCurrentCityProvider,
      Provider<SaveCurrentLoc> saveCurrentLocProvider,
      Provider<AddFavorite> addFavoriteProvider) {
    return new HomeSearchPresenter_Factory(
        getBannerInfosProvider,
        getCityListProvider,
        homeBannerModelMapperProvider,
        searchNearbyProvider,
        activityProvider,
        getSearchNearbyHistoryProvider,
        saveCurrentCityProvider,
        saveCurrentLocProvider,
        addFavoriteProvider);
  }

  /** Proxies {@link HomeSearchPresenter#HomeSearchPresenter} */
  public static HomeSearchPresenter newHomeSearchPresenter(
      GetBannerInfos getBannerInfos,
      GetCityList getCityList,
      HomeBannerModelMapper homeBannerModelMapper,
      SearchNearby searchNearby,
      Context activity,
      GetSearchNearbyHistory getSearchNearbyHistory,
      SaveCurrentCity saveCurrentCity,
      SaveCurrentLoc saveCurrentLoc,
      AddFavorite addFavorite) {
    // The presenter constructor is package-private, so this public static method lets code outside
    // the package build one from ready values, without providers.
    return new HomeSearchPresenter(
        getBannerInfos,
        getCityList,
        homeBannerModelMapper,
        searchNearby,
        activity,
        getSearchNearbyHistory,
        saveCurrentCity,
        saveCurrentLoc,
        addFavorite);
  }
}
