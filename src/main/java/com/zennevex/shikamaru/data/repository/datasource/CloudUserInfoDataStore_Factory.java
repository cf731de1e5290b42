/*
 * Dagger factory that constructs a CloudUserInfoDataStore from a RealmManager provider and a PBApi
 * provider.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudUserInfoDataStore_Factory implements Factory<CloudUserInfoDataStore> {
  private final Provider<RealmManager> realmManagerProvider;

  private final Provider<PBApi> apiProvider;

  public CloudUserInfoDataStore_Factory(
      Provider<RealmManager> realmManagerProvider, Provider<PBApi> apiProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert realmManagerProvider != null;
    this.realmManagerProvider = realmManagerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public CloudUserInfoDataStore get() {
    // Pulls both dependencies at call time and builds a new instance on each call.
    return new CloudUserInfoDataStore(realmManagerProvider.get(), apiProvider.get());
  }

  public static Factory<CloudUserInfoDataStore> create(
      Provider<RealmManager> realmManagerProvider, Provider<PBApi> apiProvider) {
    return new CloudUserInfoDataStore_Factory(realmManagerProvider, apiProvider);
  }
}
