/*
 * Sets WelcomeFragment's welcomePageAdapter field from a Provider for Dagger. create and the
 * constructor store the provider. injectMembers rejects a null instance and asks the provider for
 * a value on each call; the static injectWelcomePageAdapter does the same for a given instance
 * without the null check.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.view.adapter.WelcomePageAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<WelcomePageAdapter> welcomePageAdapterProvider;

  public WelcomeFragment_MembersInjector(Provider<WelcomePageAdapter> welcomePageAdapterProvider) {  
    // The assert only runs when assertions are enabled.
    assert welcomePageAdapterProvider != null;
    this.welcomePageAdapterProvider = welcomePageAdapterProvider;
  }

  public static MembersInjector<WelcomeFragment> create(Provider<WelcomePageAdapter> welcomePageAdapterProvider) {  
      return new WelcomeFragment_MembersInjector(welcomePageAdapterProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.welcomePageAdapter = welcomePageAdapterProvider.get();
  }

  public static void injectWelcomePageAdapter(WelcomeFragment instance, Provider<WelcomePageAdapter> welcomePageAdapterProvider) {  
    instance.welcomePageAdapter = welcomePageAdapterProvider.get();
  }
}
