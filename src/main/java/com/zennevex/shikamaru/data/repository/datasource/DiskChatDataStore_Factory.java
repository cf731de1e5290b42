/*
 * Dagger factory that builds a DiskChatDataStore from a RealmManager provider.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskChatDataStore_Factory implements Factory<DiskChatDataStore> {
  private final Provider<RealmManager> realmManagerProvider;

  public DiskChatDataStore_Factory(Provider<RealmManager> realmManagerProvider) {
    // Checked only when Java assertions are enabled.
    assert realmManagerProvider != null;
    this.realmManagerProvider = realmManagerProvider;
  }

  @Override
  public DiskChatDataStore get() {
    // Fetches the RealmManager and creates a new store on every call.
    return new DiskChatDataStore(realmManagerProvider.get());
  }

  public static Factory<DiskChatDataStore> create(Provider<RealmManager> realmManagerProvider) {
    return new DiskChatDataStore_Factory(realmManagerProvider);
  }
}
