/*
 * Supplies MyDataPresenter instances to Dagger from providers for the Context and the two
 * interactors. Each get() reads the three providers in constructor order and builds a new
 * presenter, and create wraps the constructor.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.content.Context;

import com.zennevex.shikamaru.domain.interactor.GetCurrentUserInfo;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteCount;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyDataPresenter_Factory implements Factory<MyDataPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<GetFavoriteCount> getFavoriteCountProvider;

  private final Provider<GetCurrentUserInfo> getCurrentUserInfoProvider;

  public MyDataPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<GetFavoriteCount> getFavoriteCountProvider,
      Provider<GetCurrentUserInfo> getCurrentUserInfoProvider) {
    // The asserts check the providers only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert getFavoriteCountProvider != null;
    this.getFavoriteCountProvider = getFavoriteCountProvider;
    assert getCurrentUserInfoProvider != null;
    this.getCurrentUserInfoProvider = getCurrentUserInfoProvider;
  }

  @Override
  public MyDataPresenter get() {
    // Arguments follow the presenter constructor's order: context, then the favorite count use
    // case, then the user info use case.
    return new MyDataPresenter(
        contextProvider.get(), getFavoriteCountProvider.get(), getCurrentUserInfoProvider.get());
  }

  public static Factory<MyDataPresenter> create(
      Provider<Context> contextProvider,
      Provider<GetFavoriteCount> getFavoriteCountProvider,
      Provider<GetCurrentUserInfo> getCurrentUserInfoProvider) {
    return new MyDataPresenter_Factory(
        contextProvider, getFavoriteCountProvider, getCurrentUserInfoProvider);
  }
}
