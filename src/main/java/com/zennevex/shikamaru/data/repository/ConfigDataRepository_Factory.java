/*
 * Dagger factory for ConfigDataRepository. get() pulls a Context, a DiskConfigDataStore and a
 * CloudConfigDataStore from its providers and calls the constructor with them. It then runs the
 * members injector, which assigns the two store fields again from its own providers. The Context
 * reaches the repository only through the constructor, since the injector has no field for it.
 * Nothing is cached here, so each get() builds a new repository.
 */
package com.zennevex.shikamaru.data.repository;

import android.content.Context;

import com.zennevex.shikamaru.data.repository.datasource.CloudConfigDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskConfigDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConfigDataRepository_Factory implements Factory<ConfigDataRepository> {
  private final MembersInjector<ConfigDataRepository> configDataRepositoryMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<DiskConfigDataStore> diskDataStoreProvider;

  private final Provider<CloudConfigDataStore> cloudDataStoreProvider;

  public ConfigDataRepository_Factory(
      MembersInjector<ConfigDataRepository> configDataRepositoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DiskConfigDataStore> diskDataStoreProvider,
      Provider<CloudConfigDataStore> cloudDataStoreProvider) {
    // The null checks are asserts, active only when assertions are enabled. With them off, a null
    // provider is kept and throws at the first get().
    assert configDataRepositoryMembersInjector != null;
    this.configDataRepositoryMembersInjector = configDataRepositoryMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert diskDataStoreProvider != null;
    this.diskDataStoreProvider = diskDataStoreProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  @Override
  public ConfigDataRepository get() {
    // Providers are called in constructor order (context, disk, cloud) before injection, so a
    // provider failure surfaces before member injection starts.
    return MembersInjectors.injectMembers(
        configDataRepositoryMembersInjector,
        new ConfigDataRepository(
            contextProvider.get(), diskDataStoreProvider.get(), cloudDataStoreProvider.get()));
  }

  /**
   * Static convenience that forwards its four arguments to the constructor unchanged.
   */
  public static Factory<ConfigDataRepository> create(
      MembersInjector<ConfigDataRepository> configDataRepositoryMembersInjector,
      Provider<Context> contextProvider,
      Provider<DiskConfigDataStore> diskDataStoreProvider,
      Provider<CloudConfigDataStore> cloudDataStoreProvider) {
    return new ConfigDataRepository_Factory(
        configDataRepositoryMembersInjector,
        contextProvider,
        diskDataStoreProvider,
        cloudDataStoreProvider);
  }
}
