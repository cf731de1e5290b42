/*
 * Dagger factory for HomeBannerModelMapper; create() hands back one shared stateless factory, and
 * both get() and newHomeBannerModelMapper() build a fresh mapper each call.
 */
package com.zennevex.shikamaru.presentation.mapper;

import dagger.internal.Factory;

public final class HomeBannerModelMapper_Factory
    implements Factory<HomeBannerModelMapper> {
  private static final HomeBannerModelMapper_Factory INSTANCE =
      new HomeBannerModelMapper_Factory();

  /**
   * Nothing is cached, so two calls return different mapper objects.
   */
  @Override public HomeBannerModelMapper get() {
    return new HomeBannerModelMapper();  }

  public static Factory<HomeBannerModelMapper> create() {
    return INSTANCE;
  }

  public static HomeBannerModelMapper newHomeBannerModelMapper() {
    return new HomeBannerModelMapper();
  }
}
