/*
 * Supplies CommonAdapter instances to Dagger. Each get creates a new empty adapter for the
 * requested type T and runs the members injector on it before returning it.
 */
package com.zennevex.shikamaru.presentation.view.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommonAdapter_Factory<T> implements Factory<CommonAdapter<T>> {
  private final MembersInjector<CommonAdapter<T>> commonAdapterMembersInjector;

  public CommonAdapter_Factory(MembersInjector<CommonAdapter<T>> commonAdapterMembersInjector) {
    // Checked only when Java assertions are enabled.
    assert commonAdapterMembersInjector != null;
    this.commonAdapterMembersInjector = commonAdapterMembersInjector;
  }

  @Override
  public CommonAdapter<T> get() {
    return MembersInjectors.injectMembers(commonAdapterMembersInjector, new CommonAdapter<T>());
  }

  public static <T> Factory<CommonAdapter<T>> create(
      MembersInjector<CommonAdapter<T>> commonAdapterMembersInjector) {
    return new CommonAdapter_Factory<T>(commonAdapterMembersInjector);
  }
}
