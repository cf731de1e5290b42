/*
 * Dagger members injector that sets FavoriteDataRepository's single cloudDataStore field from a
 * provider. It does this either for a whole instance through injectMembers or through the static
 * helper.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudFavoriteDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteDataRepository_MembersInjector implements MembersInjector<FavoriteDataRepository> {
  private final Provider<CloudFavoriteDataStore> cloudDataStoreProvider;

  public FavoriteDataRepository_MembersInjector(
      Provider<CloudFavoriteDataStore> cloudDataStoreProvider) {
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  public static MembersInjector<FavoriteDataRepository> create(
      Provider<CloudFavoriteDataStore> cloudDataStoreProvider) {
    return new FavoriteDataRepository_MembersInjector(cloudDataStoreProvider);
  }

  @Override
  public void injectMembers(FavoriteDataRepository instance) {
    // A null instance is rejected with an explicit message before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cloudDataStore = cloudDataStoreProvider.get();
  }

  /**
   * The static helper skips the null check, so a null instance throws only after the provider's
   * get() has run.
   */
  public static void injectCloudDataStore(
      FavoriteDataRepository instance, Provider<CloudFavoriteDataStore> cloudDataStoreProvider) {
    instance.cloudDataStore = cloudDataStoreProvider.get();
  }
}
