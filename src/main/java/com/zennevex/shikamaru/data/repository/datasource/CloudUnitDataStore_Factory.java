/*
 * Builds CloudUnitDataStore instances from the API client and realm manager providers, in that
 * order, and resolves both on every get() call.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudUnitDataStore_Factory implements Factory<CloudUnitDataStore> {

  private final Provider<PBApi> apiProvider;
  private final Provider<RealmManager> realmManagerProvider;

  public CloudUnitDataStore_Factory(Provider<PBApi> apiProvider, Provider<RealmManager> realmManagerProvider) {
    // Checked only when assertions are enabled.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert realmManagerProvider != null;
    this.realmManagerProvider = realmManagerProvider;
  }

  @Override
  public CloudUnitDataStore get() {
    // The arguments follow the store's constructor order, with the API client first, unlike the
    // other two stores' factories.
    return new CloudUnitDataStore(apiProvider.get(), realmManagerProvider.get());
  }

  public static Factory<CloudUnitDataStore> create(Provider<PBApi> apiProvider, Provider<RealmManager> realmManagerProvider) {
    return new CloudUnitDataStore_Factory(apiProvider, realmManagerProvider);
  }
}
