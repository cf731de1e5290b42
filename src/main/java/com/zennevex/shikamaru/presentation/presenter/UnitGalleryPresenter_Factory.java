/*
 * Dagger factory that creates a new UnitGalleryPresenter on each get, using a GetUnitGalleryInfo
 * taken from the wrapped provider. The provider null check is an assert, so it is skipped unless
 * assertions are enabled.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.GetUnitGalleryInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitGalleryPresenter_Factory implements Factory<UnitGalleryPresenter> {
  private final Provider<GetUnitGalleryInfo> galleryInfoProvider;

  public UnitGalleryPresenter_Factory(Provider<GetUnitGalleryInfo> galleryInfoProvider) {
    assert galleryInfoProvider != null;
    this.galleryInfoProvider = galleryInfoProvider;
  }

  @Override
  public UnitGalleryPresenter get() {
    return new UnitGalleryPresenter(galleryInfoProvider.get());
  }

  public static Factory<UnitGalleryPresenter> create(Provider<GetUnitGalleryInfo> galleryInfoProvider) {
    return new UnitGalleryPresenter_Factory(galleryInfoProvider);
  }
}
