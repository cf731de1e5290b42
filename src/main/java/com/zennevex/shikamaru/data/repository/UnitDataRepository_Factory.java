/*
 * Builds UnitDataRepository instances for dependency injection by taking one store from each
 * provider and passing both to the constructor. No members injector is involved, since the
 * repository has no annotated fields. The static newUnitDataRepository builds the same object from
 * stores already in hand, and create wraps the two providers.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudUnitDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskUnitDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitDataRepository_Factory implements Factory<UnitDataRepository> {
  private final Provider<CloudUnitDataStore> cloudUnitDataStoreProvider;

  private final Provider<DiskUnitDataStore> diskUnitDataStoreProvider;

  public UnitDataRepository_Factory(
      Provider<CloudUnitDataStore> cloudUnitDataStoreProvider,
      Provider<DiskUnitDataStore> diskUnitDataStoreProvider) {
    // These checks run only with assertions enabled; a null provider otherwise fails on the first
    // get().
    assert cloudUnitDataStoreProvider != null;
    this.cloudUnitDataStoreProvider = cloudUnitDataStoreProvider;
    assert diskUnitDataStoreProvider != null;
    this.diskUnitDataStoreProvider = diskUnitDataStoreProvider;
  }

  @Override
  public UnitDataRepository get() {
    // Both providers are asked on every get() call, so without a scope elsewhere each call builds
    // a repository with new stores.
    return new UnitDataRepository(
        cloudUnitDataStoreProvider.get(), diskUnitDataStoreProvider.get());
  }

  public static Factory<UnitDataRepository> create(
      Provider<CloudUnitDataStore> cloudUnitDataStoreProvider,
      Provider<DiskUnitDataStore> diskUnitDataStoreProvider) {
    return new UnitDataRepository_Factory(cloudUnitDataStoreProvider, diskUnitDataStoreProvider);
  }

  /** Proxies to {@code new UnitDataRepository(cloudUnitDataStore, diskUnitDataStore)}. */
  public static UnitDataRepository newUnitDataRepository(
      CloudUnitDataStore cloudUnitDataStore, DiskUnitDataStore diskUnitDataStore) {
    return new UnitDataRepository(cloudUnitDataStore, diskUnitDataStore);
  }
}
