/*
 * Dagger factory for FavoriteDataRepository with one store provider. get() builds the repository
 * from cloudDataStoreProvider.get(), then runs the members injector, which sets the same field
 * again. Each get() makes a new instance.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudFavoriteDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FavoriteDataRepository_Factory implements Factory<FavoriteDataRepository> {
  private final MembersInjector<FavoriteDataRepository> favoriteDataRepositoryMembersInjector;

  private final Provider<CloudFavoriteDataStore> cloudDataStoreProvider;

  public FavoriteDataRepository_Factory(
      MembersInjector<FavoriteDataRepository> favoriteDataRepositoryMembersInjector,
      Provider<CloudFavoriteDataStore> cloudDataStoreProvider) {
    // These asserts guard only when assertions are enabled. Otherwise a null here surfaces as a
    // NullPointerException inside get().
    assert favoriteDataRepositoryMembersInjector != null;
    this.favoriteDataRepositoryMembersInjector = favoriteDataRepositoryMembersInjector;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  @Override
  public FavoriteDataRepository get() {
    return MembersInjectors.injectMembers(
        favoriteDataRepositoryMembersInjector,
        new FavoriteDataRepository(cloudDataStoreProvider.get()));
  }

  /**
   * Forwards both arguments to the constructor and adds nothing else.
   */
  public static Factory<FavoriteDataRepository> create(
      MembersInjector<FavoriteDataRepository> favoriteDataRepositoryMembersInjector,
      Provider<CloudFavoriteDataStore> cloudDataStoreProvider) {
    return new FavoriteDataRepository_Factory(
        favoriteDataRepositoryMembersInjector, cloudDataStoreProvider);
  }
}
