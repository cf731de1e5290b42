/*
 * Dagger Factory for BindSubsRecommendDataImpl: with no dependencies, create() returns one static
 * INSTANCE, while get() and newBindSubsRecommendDataImpl() each construct a separate binder with
 * its own empty collections.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import dagger.internal.Factory;

public final class BindSubsRecommendDataImpl_Factory implements Factory<BindSubsRecommendDataImpl> {
  private static final BindSubsRecommendDataImpl_Factory INSTANCE =
      new BindSubsRecommendDataImpl_Factory();

  @Override
  public BindSubsRecommendDataImpl get() {
    return new BindSubsRecommendDataImpl();
  }

  public static Factory<BindSubsRecommendDataImpl> create() {
    return INSTANCE;
  }

  /** Proxies {@link BindSubsRecommendDataImpl#BindSubsRecommendDataImpl()}. */
  public static BindSubsRecommendDataImpl newBindSubsRecommendDataImpl() {
    return new BindSubsRecommendDataImpl();
  }
}
