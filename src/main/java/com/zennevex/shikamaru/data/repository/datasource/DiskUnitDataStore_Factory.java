/*
 * Dagger factory for DiskUnitDataStore. Each get() takes a RealmManager from the provider and
 * constructs a new store with it, and create() is a static shorthand for the constructor. The
 * assert checks the provider only when JVM assertions are enabled.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskUnitDataStore_Factory implements Factory<DiskUnitDataStore> {
  private final Provider<RealmManager> realmManagerProvider;

  public DiskUnitDataStore_Factory(Provider<RealmManager> realmManagerProvider) {
    assert realmManagerProvider != null;
    this.realmManagerProvider = realmManagerProvider;
  }

  @Override
  public DiskUnitDataStore get() {
    return new DiskUnitDataStore(realmManagerProvider.get());
  }

  public static Factory<DiskUnitDataStore> create(Provider<RealmManager> realmManagerProvider) {
    return new DiskUnitDataStore_Factory(realmManagerProvider);
  }
}
