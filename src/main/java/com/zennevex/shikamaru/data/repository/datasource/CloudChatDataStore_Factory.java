/*
 * Gives Dagger a way to create CloudChatDataStore. get() pulls a RealmManager and a PBApi from the
 * stored providers and passes them to the constructor in that order. Each call to get() builds a
 * new instance, so any sharing of a single instance comes from scoping applied outside this
 * factory.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudChatDataStore_Factory implements Factory<CloudChatDataStore> {
  private final Provider<RealmManager> realmManagerProvider;

  private final Provider<PBApi> apiProvider;

  public CloudChatDataStore_Factory(
      Provider<RealmManager> realmManagerProvider, Provider<PBApi> apiProvider) {
    // These asserts check only when assertions are enabled.
    assert realmManagerProvider != null;
    this.realmManagerProvider = realmManagerProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public CloudChatDataStore get() {
    return new CloudChatDataStore(realmManagerProvider.get(), apiProvider.get());
  }

  public static Factory<CloudChatDataStore> create(
      Provider<RealmManager> realmManagerProvider, Provider<PBApi> apiProvider) {
    return new CloudChatDataStore_Factory(realmManagerProvider, apiProvider);
  }
}
