/*
 * Builds MyCollectionPresenter instances for Dagger from three providers, one per constructor
 * argument. The constructor keeps the providers, and each get() asks all three for a value in
 * constructor order and passes them to a new presenter. create is a static shorthand for the
 * constructor.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.CancelFavorite;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteFilterList;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCollectionPresenter_Factory implements Factory<MyCollectionPresenter> {
  private final Provider<GetFavoriteFilterList> favoriteFilterListProvider;

  private final Provider<GetFavoriteList> favoriteListProvider;

  private final Provider<CancelFavorite> cancelFavoriteProvider;

  public MyCollectionPresenter_Factory(
      Provider<GetFavoriteFilterList> favoriteFilterListProvider,
      Provider<GetFavoriteList> favoriteListProvider,
      Provider<CancelFavorite> cancelFavoriteProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert favoriteFilterListProvider != null;
    this.favoriteFilterListProvider = favoriteFilterListProvider;
    assert favoriteListProvider != null;
    this.favoriteListProvider = favoriteListProvider;
    assert cancelFavoriteProvider != null;
    this.cancelFavoriteProvider = cancelFavoriteProvider;
  }

  @Override
  public MyCollectionPresenter get() {
    // A new presenter is built on every call, so each caller gets its own paging state.
    return new MyCollectionPresenter(
        favoriteFilterListProvider.get(),
        favoriteListProvider.get(),
        cancelFavoriteProvider.get());
  }

  public static Factory<MyCollectionPresenter> create(
      Provider<GetFavoriteFilterList> favoriteFilterListProvider,
      Provider<GetFavoriteList> favoriteListProvider,
      Provider<CancelFavorite> cancelFavoriteProvider) {
    return new MyCollectionPresenter_Factory(
        favoriteFilterListProvider, favoriteListProvider, cancelFavoriteProvider);
  }
}
