/*
 * Dagger factory for DiskUserInfoDataStore. Each get() takes a RealmManager from the provider and
 * builds a new store with it, and create() is a static shorthand for the constructor. The assert
 * checks the provider only when JVM assertions are enabled.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskUserInfoDataStore_Factory implements Factory<DiskUserInfoDataStore> {
  private final Provider<RealmManager> realmManagerProvider;

  public DiskUserInfoDataStore_Factory(Provider<RealmManager> realmManagerProvider) {
    assert realmManagerProvider != null;
    this.realmManagerProvider = realmManagerProvider;
  }

  @Override
  public DiskUserInfoDataStore get() {
    return new DiskUserInfoDataStore(realmManagerProvider.get());
  }

  public static Factory<DiskUserInfoDataStore> create(Provider<RealmManager> realmManagerProvider) {
    return new DiskUserInfoDataStore_Factory(realmManagerProvider);
  }
}
