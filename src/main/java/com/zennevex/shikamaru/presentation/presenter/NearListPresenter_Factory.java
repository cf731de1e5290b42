/*
 * Supplies NearListPresenter instances to Dagger from providers of the search use case and the
 * data mapper. get() reads both providers and builds a new presenter, and create wraps the
 * constructor. newNearListPresenter builds a presenter directly from ready instances, without
 * providers.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.GetSearchNearList;
import com.zennevex.shikamaru.presentation.mapper.NearListModelDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NearListPresenter_Factory implements Factory<NearListPresenter> {
  private final Provider<GetSearchNearList> getSearchNearListProvider;

  private final Provider<NearListModelDataMapper> dataMapperProvider;

  public NearListPresenter_Factory(
      Provider<GetSearchNearList> getSearchNearListProvider,
      Provider<NearListModelDataMapper> dataMapperProvider) {
    // The asserts check the providers only when Java assertions are enabled.
    assert getSearchNearListProvider != null;
    this.getSearchNearListProvider = getSearchNearListProvider;
    assert dataMapperProvider != null;
    this.dataMapperProvider = dataMapperProvider;
  }

  @Override
  public NearListPresenter get() {
    return new NearListPresenter(getSearchNearListProvider.get(), dataMapperProvider.get());
  }

  public static Factory<NearListPresenter> create(
      Provider<GetSearchNearList> getSearchNearListProvider,
      Provider<NearListModelDataMapper> dataMapperProvider) {
    return new NearListPresenter_Factory(getSearchNearListProvider, dataMapperProvider);
  }

  /**
   * Gives code in this package a way to build the presenter, whose constructor is package-private,
   * from plain instances.
   */
  public static NearListPresenter newNearListPresenter(
      GetSearchNearList getSearchNearList, NearListModelDataMapper dataMapper) {
    return new NearListPresenter(getSearchNearList, dataMapper);
  }
}
