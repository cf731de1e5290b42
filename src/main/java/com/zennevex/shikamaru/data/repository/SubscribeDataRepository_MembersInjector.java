/*
 * Assigns the cloud and disk store fields of an existing SubscribeDataRepository from providers.
 * injectMembers sets both fields and rejects a null target, while each static helper sets one
 * field from a provider passed in. Field writes go directly to the package-visible fields, so this
 * class must share the repository's package.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudSubscribeDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskSubscribeDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeDataRepository_MembersInjector
    implements MembersInjector<SubscribeDataRepository> {
  /**
   * Declared cloud first, and create and the constructor take the providers in that order, unlike
   * the repository's constructor, which takes the disk store first.
   */
  private final Provider<CloudSubscribeDataStore> cloudDataStoreProvider;

  private final Provider<DiskSubscribeDataStore> diskDataStoreProvider;

  public SubscribeDataRepository_MembersInjector(
      Provider<CloudSubscribeDataStore> cloudDataStoreProvider,
      Provider<DiskSubscribeDataStore> diskDataStoreProvider) {
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
    assert diskDataStoreProvider != null;
    this.diskDataStoreProvider = diskDataStoreProvider;
  }

  public static MembersInjector<SubscribeDataRepository> create(
      Provider<CloudSubscribeDataStore> cloudDataStoreProvider,
      Provider<DiskSubscribeDataStore> diskDataStoreProvider) {
    return new SubscribeDataRepository_MembersInjector(cloudDataStoreProvider, diskDataStoreProvider);
  }

  @Override
  public void injectMembers(SubscribeDataRepository instance) {
    // Rejects a null target with a message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks both providers again, so a provider that is not scoped replaces the
    // stores the constructor received with new ones.
    instance.cloudDataStore = cloudDataStoreProvider.get();
    instance.diskDataStore = diskDataStoreProvider.get();
  }

  /**
   * These static helpers do not check instance for null, so a null target throws on the
   * assignment.
   */
  public static void injectCloudDataStore(
      SubscribeDataRepository instance, Provider<CloudSubscribeDataStore> cloudDataStoreProvider) {
    instance.cloudDataStore = cloudDataStoreProvider.get();
  }

  public static void injectDiskDataStore(
      SubscribeDataRepository instance, Provider<DiskSubscribeDataStore> diskDataStoreProvider) {
    instance.diskDataStore = diskDataStoreProvider.get();
  }
}
