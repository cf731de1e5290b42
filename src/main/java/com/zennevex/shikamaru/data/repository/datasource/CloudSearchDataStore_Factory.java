/*
 * Builds CloudSearchDataStore instances from two providers, pulling a realm manager and an API
 * client from them on each get() call.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudSearchDataStore_Factory implements Factory<CloudSearchDataStore> {
    private final Provider<RealmManager> realmManagerProvider;
    private final Provider<PBApi> apiProvider;

    public CloudSearchDataStore_Factory(Provider<RealmManager> realmManagerProvider, Provider<PBApi> apiProvider) {
        // These null checks run only when Java assertions are enabled.
        assert realmManagerProvider != null;
        this.realmManagerProvider = realmManagerProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public CloudSearchDataStore get() {
        // A fresh store is created on every call, so the constructor's token setup runs each time.
        // This factory itself does no caching.
        return new CloudSearchDataStore(this.realmManagerProvider.get(), this.apiProvider.get());
    }

    public static Factory<CloudSearchDataStore> create(Provider<RealmManager> realmManagerProvider, Provider<PBApi> apiProvider) {
        return new CloudSearchDataStore_Factory(realmManagerProvider, apiProvider);
    }
}
