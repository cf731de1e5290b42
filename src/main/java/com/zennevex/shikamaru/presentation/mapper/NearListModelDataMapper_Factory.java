/*
 * Dagger factory for NearListModelDataMapper; create() returns one shared stateless factory
 * instance, while get() and newNearListModelDataMapper() construct a new mapper on every call.
 */
package com.zennevex.shikamaru.presentation.mapper;

import dagger.internal.Factory;

public final class NearListModelDataMapper_Factory
    implements Factory<NearListModelDataMapper> {
  private static final NearListModelDataMapper_Factory INSTANCE =
      new NearListModelDataMapper_Factory();

  /**
   * No caching here, so each call yields a distinct mapper.
   */
  @Override public NearListModelDataMapper get() {
    return new NearListModelDataMapper();  }

  public static Factory<NearListModelDataMapper> create() {
    return INSTANCE;
  }

  public static NearListModelDataMapper newNearListModelDataMapper() {
    return new NearListModelDataMapper();
  }
}
