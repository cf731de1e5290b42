/*
 * Sets the two store fields of an existing SearchDataRepository from their providers.
 * injectMembers fills both fields at once and rejects a null target, while the two static helpers
 * each fill one field from a provider passed in. All of them write the package-visible fields
 * directly, which requires this class to sit in the repository's package.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudSearchDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskSearchDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDataRepository_MembersInjector
    implements MembersInjector<SearchDataRepository> {
  private final Provider<DiskSearchDataStore> diskDataStoreProvider;

  private final Provider<CloudSearchDataStore> cloudDataStoreProvider;

  public SearchDataRepository_MembersInjector(
      Provider<DiskSearchDataStore> diskDataStoreProvider,
      Provider<CloudSearchDataStore> cloudDataStoreProvider) {
    assert diskDataStoreProvider != null;
    this.diskDataStoreProvider = diskDataStoreProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  public static MembersInjector<SearchDataRepository> create(
      Provider<DiskSearchDataStore> diskDataStoreProvider,
      Provider<CloudSearchDataStore> cloudDataStoreProvider) {
    return new SearchDataRepository_MembersInjector(diskDataStoreProvider, cloudDataStoreProvider);
  }

  @Override
  public void injectMembers(SearchDataRepository instance) {
    // Fails fast with a clear message on a null target instead of letting the first field write
    // throw.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call asks both providers for a store, so an unscoped provider yields
    // fresh stores on every injection.
    instance.diskDataStore = diskDataStoreProvider.get();
    instance.cloudDataStore = cloudDataStoreProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null; a null target throws on
   * the field write.
   */
  public static void injectDiskDataStore(
      SearchDataRepository instance, Provider<DiskSearchDataStore> diskDataStoreProvider) {
    instance.diskDataStore = diskDataStoreProvider.get();
  }

  public static void injectCloudDataStore(
      SearchDataRepository instance, Provider<CloudSearchDataStore> cloudDataStoreProvider) {
    instance.cloudDataStore = cloudDataStoreProvider.get();
  }
}
