/*
 * Dagger factory for BindSearchScreenDataImpl: the shared INSTANCE holds no state, and both get
 * and newBindSearchScreenDataImpl build a fresh binder, so injected copies never share selection
 * state.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import dagger.internal.Factory;

public final class BindSearchScreenDataImpl_Factory
    implements Factory<BindSearchScreenDataImpl> {
  private static final BindSearchScreenDataImpl_Factory INSTANCE = new BindSearchScreenDataImpl_Factory();

  @Override
  public BindSearchScreenDataImpl get() {
    return new BindSearchScreenDataImpl();
  }

  public static Factory<BindSearchScreenDataImpl> create() {
    return INSTANCE;
  }

  public static BindSearchScreenDataImpl newBindSearchScreenDataImpl() {
    return new BindSearchScreenDataImpl();
  }
}
