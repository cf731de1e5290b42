/*
 * Sets SettingsFragment.loginManager from a Provider. It does this either through an injector
 * instance returned by create() or through the static injectLoginManager. Each path calls get()
 * once per injection, so the instance the fragment receives depends on how that provider is
 * scoped.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.manager.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the login manager; the views are found by the fragment itself.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<LoginManager> loginManagerProvider;

  public SettingsFragment_MembersInjector(Provider<LoginManager> loginManagerProvider) {
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<LoginManager> loginManagerProvider) {
    return new SettingsFragment_MembersInjector(loginManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null fragment fails with a NullPointerException before the provider is asked. The static
    // injector does no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginManager = loginManagerProvider.get();
  }

  public static void injectLoginManager(
      SettingsFragment instance, Provider<LoginManager> loginManagerProvider) {
    instance.loginManager = loginManagerProvider.get();
  }
}
