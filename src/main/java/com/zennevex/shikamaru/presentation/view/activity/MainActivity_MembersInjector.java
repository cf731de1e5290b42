/*
 * Fills MainActivity's three injected fields. The three providers are set once at construction,
 * and each injectMembers call asks every provider for a value and writes it straight into the
 * activity's package-visible fields. The static inject methods each set one field from a provider
 * passed in.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import com.zennevex.shikamaru.presentation.config.AppConfig;
import com.zennevex.shikamaru.presentation.manager.LoginManager;
import com.zennevex.shikamaru.presentation.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MainActivity's config, presenter and login manager from their providers, in that order.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppConfig> appConfigProvider;

  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public MainActivity_MembersInjector(
      Provider<AppConfig> appConfigProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<LoginManager> loginManagerProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider fails only at the first injectMembers call.
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AppConfig> appConfigProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new MainActivity_MembersInjector(
        appConfigProvider, mainPresenterProvider, loginManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection, so whether the activity receives a shared object or a new one
    // depends on the provider, not on this class.
    instance.appConfig = appConfigProvider.get();
    instance.mainPresenter = mainPresenterProvider.get();
    instance.loginManager = loginManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on the instance.
   */
  public static void injectAppConfig(MainActivity instance, Provider<AppConfig> appConfigProvider) {
    instance.appConfig = appConfigProvider.get();
  }

  public static void injectMainPresenter(
      MainActivity instance, Provider<MainPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectLoginManager(
      MainActivity instance, Provider<LoginManager> loginManagerProvider) {
    instance.loginManager = loginManagerProvider.get();
  }
}
