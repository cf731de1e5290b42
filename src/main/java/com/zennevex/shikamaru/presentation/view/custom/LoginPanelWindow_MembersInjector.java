/*
 * Sets the login panel's loginManager field from a provider. Each injection asks the provider
 * again, so the provider's binding decides whether panels share one manager.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import com.zennevex.shikamaru.presentation.manager.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the login manager into the login panel; the views are set up by the panel itself.
 */
public final class LoginPanelWindow_MembersInjector implements MembersInjector<LoginPanelWindow> {
  private final Provider<LoginManager> loginManagerProvider;

  public LoginPanelWindow_MembersInjector(Provider<LoginManager> loginManagerProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails later with
    // a NullPointerException in injectMembers.
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<LoginPanelWindow> create(Provider<LoginManager> loginManagerProvider) {
    return new LoginPanelWindow_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(LoginPanelWindow instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginManager = loginManagerProvider.get();
  }

  /**
   * Static form for callers that hold their own provider; unlike injectMembers, it does no null
   * check on the instance.
   */
  public static void injectLoginManager(
      LoginPanelWindow instance, Provider<LoginManager> loginManagerProvider) {
    instance.loginManager = loginManagerProvider.get();
  }
}
