/*
 * Dagger members injector for ConfigDataRepository's two @Inject store fields. injectMembers
 * writes both onto an existing instance, disk first then cloud, replacing the constructor's
 * values. The static helpers each set a single field from a given provider. It holds no Context
 * provider because the context field is final and set only by the constructor.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudConfigDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskConfigDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigDataRepository_MembersInjector implements MembersInjector<ConfigDataRepository> {
  private final Provider<DiskConfigDataStore> diskDataStoreProvider;

  private final Provider<CloudConfigDataStore> cloudDataStoreProvider;

  public ConfigDataRepository_MembersInjector(
      Provider<DiskConfigDataStore> diskDataStoreProvider,
      Provider<CloudConfigDataStore> cloudDataStoreProvider) {
    assert diskDataStoreProvider != null;
    this.diskDataStoreProvider = diskDataStoreProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  public static MembersInjector<ConfigDataRepository> create(
      Provider<DiskConfigDataStore> diskDataStoreProvider,
      Provider<CloudConfigDataStore> cloudDataStoreProvider) {
    return new ConfigDataRepository_MembersInjector(
        diskDataStoreProvider, cloudDataStoreProvider);
  }

  @Override
  public void injectMembers(ConfigDataRepository instance) {
    // The explicit null check makes a null instance fail with a clear message before either
    // provider is asked for a store.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.diskDataStore = diskDataStoreProvider.get();
    instance.cloudDataStore = cloudDataStoreProvider.get();
  }

  /**
   * There is no null check here. With a null instance, diskDataStoreProvider.get() runs first and
   * then the field write throws NullPointerException.
   */
  public static void injectDiskDataStore(
      ConfigDataRepository instance, Provider<DiskConfigDataStore> diskDataStoreProvider) {
    instance.diskDataStore = diskDataStoreProvider.get();
  }

  /**
   * Works like injectDiskDataStore but changes only the cloud field.
   */
  public static void injectCloudDataStore(
      ConfigDataRepository instance, Provider<CloudConfigDataStore> cloudDataStoreProvider) {
    instance.cloudDataStore = cloudDataStoreProvider.get();
  }
}
