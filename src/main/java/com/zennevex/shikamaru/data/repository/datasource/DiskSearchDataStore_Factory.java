/*
 * Dagger factory for DiskSearchDataStore. Each get() asks the provider for a RealmManager and
 * constructs a new store with it, and create() is a static shorthand for the constructor. The
 * assert checks the provider only when JVM assertions are enabled.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskSearchDataStore_Factory implements Factory<DiskSearchDataStore> {
  private final Provider<RealmManager> realmManagerProvider;

  public DiskSearchDataStore_Factory(Provider<RealmManager> realmManagerProvider) {
    assert realmManagerProvider != null;
    this.realmManagerProvider = realmManagerProvider;
  }

  @Override
  public DiskSearchDataStore get() {
    return new DiskSearchDataStore(realmManagerProvider.get());
  }

  public static Factory<DiskSearchDataStore> create(Provider<RealmManager> realmManagerProvider) {
    return new DiskSearchDataStore_Factory(realmManagerProvider);
  }
}
