package com.zennevex.shikamaru.presentation.presenter;

import android.content.Context;

import com.zennevex.shikamaru.domain.interactor.GetAdInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; every get() builds a new presenter from fresh provider values.
 */
public final class SplashAdPresenter_Factory implements Factory<SplashAdPresenter> {
  private final Provider<GetAdInfo> getAdInfoProvider;
  private final Provider<Context> contextProvider;

  public SplashAdPresenter_Factory(Provider<GetAdInfo> getAdInfoProvider, Provider<Context> contextProvider) {
    // These null checks run only when assertions are enabled.
    assert getAdInfoProvider != null;
    this.getAdInfoProvider = getAdInfoProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SplashAdPresenter get() {
    return new SplashAdPresenter(getAdInfoProvider.get(), contextProvider.get());
  }

  public static Factory<SplashAdPresenter> create(Provider<GetAdInfo> getAdInfoProvider, Provider<Context> contextProvider) {
    return new SplashAdPresenter_Factory(getAdInfoProvider, contextProvider);
  }

  /** Proxies {@link SplashAdPresenter#SplashAdPresenter} */
  public static SplashAdPresenter newSplashAdPresenter(GetAdInfo getAdInfo, Context context) {
    // Public route to the package-private constructor for callers in other packages.
    return new SplashAdPresenter(getAdInfo, context);
  }
}
