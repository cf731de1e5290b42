/*
 * Supplies BindMapSelectNumsDataImpl instances; the factory holds no state, so create() always
 * returns the same shared factory, and each get() still builds a new binder.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import dagger.internal.Factory;

public final class BindMapSelectNumsDataImpl_Factory implements Factory<BindMapSelectNumsDataImpl> {

  private static final BindMapSelectNumsDataImpl_Factory INSTANCE =
      new BindMapSelectNumsDataImpl_Factory();

  @Override
  public BindMapSelectNumsDataImpl get() {
    return new BindMapSelectNumsDataImpl();
  }

  public static Factory<BindMapSelectNumsDataImpl> create() {
    return INSTANCE;
  }

  /**
   * Builds a binder directly, without going through a factory instance.
   */
  public static BindMapSelectNumsDataImpl newBindMapSelectNumsDataImpl() {
    return new BindMapSelectNumsDataImpl();
  }
}
