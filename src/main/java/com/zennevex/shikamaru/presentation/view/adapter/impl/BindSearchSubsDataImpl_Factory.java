/*
 * Dagger factory for BindSearchSubsDataImpl: the shared INSTANCE is stateless, and each get or
 * newBindSearchSubsDataImpl call returns a new binder with its own city info and navigator.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import dagger.internal.Factory;

public final class BindSearchSubsDataImpl_Factory
    implements Factory<BindSearchSubsDataImpl> {
  private static final BindSearchSubsDataImpl_Factory INSTANCE = new BindSearchSubsDataImpl_Factory();

  @Override
  public BindSearchSubsDataImpl get() {
    return new BindSearchSubsDataImpl();
  }

  public static Factory<BindSearchSubsDataImpl> create() {
    return INSTANCE;
  }

  public static BindSearchSubsDataImpl newBindSearchSubsDataImpl() {
    return new BindSearchSubsDataImpl();
  }
}
