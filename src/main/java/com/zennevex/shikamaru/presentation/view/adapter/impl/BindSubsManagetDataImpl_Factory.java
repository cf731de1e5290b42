/*
 * Dagger Factory for BindSubsManagetDataImpl: the binder needs no dependencies, so one shared
 * INSTANCE serves every create() call, while get() and newBindSubsManagetDataImpl() each build a
 * new binder.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import dagger.internal.Factory;

public final class BindSubsManagetDataImpl_Factory implements Factory<BindSubsManagetDataImpl> {
  private static final BindSubsManagetDataImpl_Factory INSTANCE =
      new BindSubsManagetDataImpl_Factory();

  @Override
  public BindSubsManagetDataImpl get() {
    return new BindSubsManagetDataImpl();
  }

  public static Factory<BindSubsManagetDataImpl> create() {
    return INSTANCE;
  }

  /** Proxies {@link BindSubsManagetDataImpl#BindSubsManagetDataImpl()}. */
  public static BindSubsManagetDataImpl newBindSubsManagetDataImpl() {
    return new BindSubsManagetDataImpl();
  }
}
