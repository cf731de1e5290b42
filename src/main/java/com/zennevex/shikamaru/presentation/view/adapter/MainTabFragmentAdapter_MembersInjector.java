/*
 * Fills MainTabFragmentAdapter's appConfig field from a Dagger provider, reading the provider
 * again on each injectMembers call.
 */
package com.zennevex.shikamaru.presentation.view.adapter;

import com.zennevex.shikamaru.presentation.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainTabFragmentAdapter_MembersInjector implements MembersInjector<MainTabFragmentAdapter> {
  private final Provider<AppConfig> appConfigProvider;

  public MainTabFragmentAdapter_MembersInjector(Provider<AppConfig> appConfigProvider) {
    // Checked only when Java assertions are enabled.
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<MainTabFragmentAdapter> create(Provider<AppConfig> appConfigProvider) {
    return new MainTabFragmentAdapter_MembersInjector(appConfigProvider);
  }

  @Override
  public void injectMembers(MainTabFragmentAdapter instance) {
    // A null instance fails here with a NullPointerException before the field write is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfig = appConfigProvider.get();
  }
}
