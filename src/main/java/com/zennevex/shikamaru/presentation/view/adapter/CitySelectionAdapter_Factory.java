/*
 * Supplies CitySelectionAdapter instances to Dagger. Each get call builds a new adapter from the
 * provider's current Context, then runs the members injector on it before returning it.
 */
package com.zennevex.shikamaru.presentation.view.adapter;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CitySelectionAdapter_Factory implements Factory<CitySelectionAdapter> {
  private final MembersInjector<CitySelectionAdapter> citySelectionAdapterMembersInjector;

  private final Provider<Context> contextProvider;

  public CitySelectionAdapter_Factory(
      MembersInjector<CitySelectionAdapter> citySelectionAdapterMembersInjector,
      Provider<Context> contextProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert citySelectionAdapterMembersInjector != null;
    this.citySelectionAdapterMembersInjector = citySelectionAdapterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CitySelectionAdapter get() {
    return MembersInjectors.injectMembers(
        citySelectionAdapterMembersInjector, new CitySelectionAdapter(contextProvider.get()));
  }

  /**
   * A static shortcut for the constructor that takes the same two arguments.
   */
  public static Factory<CitySelectionAdapter> create(
      MembersInjector<CitySelectionAdapter> citySelectionAdapterMembersInjector,
      Provider<Context> contextProvider) {
    return new CitySelectionAdapter_Factory(citySelectionAdapterMembersInjector, contextProvider);
  }
}
