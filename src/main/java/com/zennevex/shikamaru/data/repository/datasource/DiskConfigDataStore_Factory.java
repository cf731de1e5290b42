/*
 * Dagger factory that builds a DiskConfigDataStore from a RealmManager provider, creating a new
 * instance on each get() call.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskConfigDataStore_Factory implements Factory<DiskConfigDataStore> {
  private final Provider<RealmManager> realmManagerProvider;

  public DiskConfigDataStore_Factory(Provider<RealmManager> realmManagerProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces as an
    // exception in get().
    assert realmManagerProvider != null;
    this.realmManagerProvider = realmManagerProvider;
  }

  @Override
  public DiskConfigDataStore get() {
    return new DiskConfigDataStore(realmManagerProvider.get());
  }

  public static Factory<DiskConfigDataStore> create(Provider<RealmManager> realmManagerProvider) {
    return new DiskConfigDataStore_Factory(realmManagerProvider);
  }
}
