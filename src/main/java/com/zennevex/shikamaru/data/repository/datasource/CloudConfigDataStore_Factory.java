/*
 * Dagger factory that builds a CloudConfigDataStore from providers of its two constructor
 * dependencies.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudConfigDataStore_Factory implements Factory<CloudConfigDataStore> {
  private final Provider<RealmManager> realmManagerProvider;

  private final Provider<PBApi> apiProvider;

  public CloudConfigDataStore_Factory(Provider<RealmManager> realmManagerProvider,
      Provider<PBApi> apiProvider) {
    // These null checks take effect only when Java assertions are enabled.
    assert realmManagerProvider != null;
    this.realmManagerProvider = realmManagerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public CloudConfigDataStore get() {
    // Each call constructs a new instance with fresh values from both providers; this factory
    // keeps no single shared instance.
    return new CloudConfigDataStore(realmManagerProvider.get(), apiProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor directly.
   */
  public static Factory<CloudConfigDataStore> create(Provider<RealmManager> realmManagerProvider,
      Provider<PBApi> apiProvider) {
    return new CloudConfigDataStore_Factory(realmManagerProvider, apiProvider);
  }
}
