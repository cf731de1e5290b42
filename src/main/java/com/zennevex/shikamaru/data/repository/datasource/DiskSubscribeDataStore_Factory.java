/*
 * Dagger factory for DiskSubscribeDataStore. Each get() takes a RealmManager from the provider and
 * builds a new store with it, and create() is a static shorthand for the constructor. The assert
 * checks the provider only when JVM assertions are enabled.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskSubscribeDataStore_Factory implements Factory<DiskSubscribeDataStore> {
  private final Provider<RealmManager> realmManagerProvider;

  public DiskSubscribeDataStore_Factory(Provider<RealmManager> realmManagerProvider) {
    assert realmManagerProvider != null;
    this.realmManagerProvider = realmManagerProvider;
  }

  @Override
  public DiskSubscribeDataStore get() {
    return new DiskSubscribeDataStore(realmManagerProvider.get());
  }

  public static Factory<DiskSubscribeDataStore> create(Provider<RealmManager> realmManagerProvider) {
    return new DiskSubscribeDataStore_Factory(realmManagerProvider);
  }
}
