/*
 * Sets the presenter and the adapter of a UnitGalleryFragment from two Providers. It does this
 * either together through an injector made by create(), or one at a time through the two static
 * methods. Each injection asks each provider once, so the instances follow the providers' scopes.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.model.UnitGalleryModel;
import com.zennevex.shikamaru.presentation.presenter.UnitGalleryPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and the group adapter of a UnitGalleryFragment. Both must be set before
 * onViewCreated, which hands the fragment to the presenter and the adapter to the list.
 */
public final class UnitGalleryFragment_MembersInjector implements MembersInjector<UnitGalleryFragment> {
  /**
   * Supplies the fragment's mPresenter; kept for the injector's lifetime and asked again on every
   * injection.
   */
  private final Provider<UnitGalleryPresenter> mPresenterProvider;

  /**
   * Supplies a CommonAdapter over gallery models that wrap SkmrSearch.PicDetailInfo entries.
   */
  private final Provider<CommonAdapter<UnitGalleryModel<SkmrSearch.PicDetailInfo>>> mAdapterProvider;

  public UnitGalleryFragment_MembersInjector(
      Provider<UnitGalleryPresenter> mPresenterProvider,
      Provider<CommonAdapter<UnitGalleryModel<SkmrSearch.PicDetailInfo>>> mAdapterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mAdapterProvider != null;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<UnitGalleryFragment> create(
      Provider<UnitGalleryPresenter> mPresenterProvider,
      Provider<CommonAdapter<UnitGalleryModel<SkmrSearch.PicDetailInfo>>> mAdapterProvider) {
    return new UnitGalleryFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(UnitGalleryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is filled first, then the adapter. The order matters only if a provider's
    // get() has side effects on the other.
    instance.mPresenter = mPresenterProvider.get();
    instance.mAdapter = mAdapterProvider.get();
  }

  /**
   * Sets just the presenter and leaves mAdapter as it is. Unlike injectMembers, it has no null
   * check on the fragment.
   */
  public static void injectMPresenter(
      UnitGalleryFragment instance, Provider<UnitGalleryPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets just the adapter; a null fragment fails on the field write with a NullPointerException.
   */
  public static void injectMAdapter(
      UnitGalleryFragment instance,
      Provider<CommonAdapter<UnitGalleryModel<SkmrSearch.PicDetailInfo>>> mAdapterProvider) {
    instance.mAdapter = mAdapterProvider.get();
  }
}
