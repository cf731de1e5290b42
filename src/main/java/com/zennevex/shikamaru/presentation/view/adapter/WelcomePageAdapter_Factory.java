/*
 * Creates WelcomePageAdapter instances on request: each get() asks the context provider for a
 * Context, passes it to the adapter constructor, and then runs the members injector on the new
 * adapter before returning it.
 */
package com.zennevex.shikamaru.presentation.view.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WelcomePageAdapter_Factory implements Factory<WelcomePageAdapter> {
  private final MembersInjector<WelcomePageAdapter> welcomePageAdapterMembersInjector;
  private final Provider<Context> contextProvider;

  public WelcomePageAdapter_Factory(
      MembersInjector<WelcomePageAdapter> welcomePageAdapterMembersInjector,
      Provider<Context> contextProvider) {  
    // These asserts only take effect when assertions are enabled, so null arguments are otherwise
    // accepted here.
    assert welcomePageAdapterMembersInjector != null;
    this.welcomePageAdapterMembersInjector = welcomePageAdapterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public WelcomePageAdapter get() {  
    // The provider is queried on every call, so each adapter receives whatever Context the
    // provider returns at that moment.
    return MembersInjectors.injectMembers(
        welcomePageAdapterMembersInjector, new WelcomePageAdapter(contextProvider.get()));
  }

  public static Factory<WelcomePageAdapter> create(
      MembersInjector<WelcomePageAdapter> welcomePageAdapterMembersInjector,
      Provider<Context> contextProvider) {    
    return new WelcomePageAdapter_Factory(welcomePageAdapterMembersInjector, contextProvider);
  }
}
