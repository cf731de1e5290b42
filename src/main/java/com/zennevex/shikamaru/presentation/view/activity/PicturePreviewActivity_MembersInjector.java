/*
 * Dagger member injector for PicturePreviewActivity: it holds a provider for the tag binder and,
 * in injectMembers, assigns the provider's result to the activity's bindBannerTagDataImpl field.
 * The static injectBindBannerTagDataImpl does the same assignment without the null check on the
 * activity.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import com.zennevex.shikamaru.presentation.view.adapter.impl.BindBannerTagDataImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PicturePreviewActivity_MembersInjector implements MembersInjector<PicturePreviewActivity> {

  private final Provider<BindBannerTagDataImpl> bindBannerTagDataImplProvider;

  public PicturePreviewActivity_MembersInjector(
      Provider<BindBannerTagDataImpl> bindBannerTagDataImplProvider) {
    // Checked only when Java assertions are enabled.
    assert bindBannerTagDataImplProvider != null;
    this.bindBannerTagDataImplProvider = bindBannerTagDataImplProvider;
  }

  public static MembersInjector<PicturePreviewActivity> create(
      Provider<BindBannerTagDataImpl> bindBannerTagDataImplProvider) {
    return new PicturePreviewActivity_MembersInjector(bindBannerTagDataImplProvider);
  }

  @Override
  public void injectMembers(PicturePreviewActivity instance) {
    if (instance == null) {
      // A null activity is rejected with an explicit message rather than failing later at the
      // field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bindBannerTagDataImpl = bindBannerTagDataImplProvider.get();
  }

  public static void injectBindBannerTagDataImpl(PicturePreviewActivity instance,
      Provider<BindBannerTagDataImpl> bindBannerTagDataImplProvider) {
    instance.bindBannerTagDataImpl = bindBannerTagDataImplProvider.get();
  }
}
