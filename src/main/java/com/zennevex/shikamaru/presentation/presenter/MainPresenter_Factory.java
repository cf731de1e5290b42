/*
 * Dagger factory that builds MainPresenter from four providers: the context, the user info use
 * case, the login manager and the version check. The constructor keeps each provider. Each get
 * pulls a fresh value from all four and returns a new presenter.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.content.Context;

import com.zennevex.shikamaru.domain.interactor.CheckVersion;
import com.zennevex.shikamaru.domain.interactor.GetUserInfo;
import com.zennevex.shikamaru.presentation.manager.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<GetUserInfo> getUserInfoProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<CheckVersion> checkVersionProvider;

  public MainPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<GetUserInfo> getUserInfoProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<CheckVersion> checkVersionProvider) {  
    // These asserts run only when the JVM has assertions enabled. Without them, a null provider
    // surfaces later as a NullPointerException in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert getUserInfoProvider != null;
    this.getUserInfoProvider = getUserInfoProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert checkVersionProvider != null;
    this.checkVersionProvider = checkVersionProvider;
  }

  @Override
  public MainPresenter get() {  
    // The values are passed in the constructor's parameter order. Each has a distinct type, so a
    // wrong order would not compile.
    return new MainPresenter(
        contextProvider.get(),
        getUserInfoProvider.get(),
        loginManagerProvider.get(),
        checkVersionProvider.get());
  }

  public static Factory<MainPresenter> create(
      Provider<Context> contextProvider,
      Provider<GetUserInfo> getUserInfoProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<CheckVersion> checkVersionProvider) {  
    // Wraps the four providers in a factory without building a presenter until get is called.
    return new MainPresenter_Factory(
        contextProvider, getUserInfoProvider, loginManagerProvider, checkVersionProvider);
  }

  /** Proxies {@link MainPresenter#MainPresenter(Context, GetUserInfo, LoginManager, CheckVersion)}. */
  public static MainPresenter newMainPresenter(
      Context context, GetUserInfo getUserInfo, LoginManager loginManager, CheckVersion checkVersion) {
    // Builds a presenter from values given directly, without going through providers.
    return new MainPresenter(context, getUserInfo, loginManager, checkVersion);
  }
}
