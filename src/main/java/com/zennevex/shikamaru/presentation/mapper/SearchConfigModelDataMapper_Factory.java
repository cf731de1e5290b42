/*
 * Dagger factory for SearchConfigModelDataMapper; create() returns the shared stateless INSTANCE,
 * and get() or newSearchConfigModelDataMapper() build a new mapper every time they are called.
 */
package com.zennevex.shikamaru.presentation.mapper;

import dagger.internal.Factory;

public final class SearchConfigModelDataMapper_Factory
    implements Factory<SearchConfigModelDataMapper> {
  private static final SearchConfigModelDataMapper_Factory INSTANCE =
      new SearchConfigModelDataMapper_Factory();

  /**
   * No instance is cached, so each call returns a separate mapper.
   */
  @Override public SearchConfigModelDataMapper get() {
    return new SearchConfigModelDataMapper();  }

  public static Factory<SearchConfigModelDataMapper> create() {
    return INSTANCE;
  }

  public static SearchConfigModelDataMapper newSearchConfigModelDataMapper() {
    return new SearchConfigModelDataMapper();
  }
}
