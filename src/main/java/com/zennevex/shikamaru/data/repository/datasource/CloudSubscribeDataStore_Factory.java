/*
 * Produces CloudSubscribeDataStore instances from three providers, resolving the context, realm
 * manager and API client anew on each get() call. The static create method is shorthand for the
 * constructor.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import android.content.Context;

import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudSubscribeDataStore_Factory implements Factory<CloudSubscribeDataStore> {
    private final Provider<Context> contextProvider;
    private final Provider<RealmManager> realmManagerProvider;
    private final Provider<PBApi> apiProvider;

    public CloudSubscribeDataStore_Factory(Provider<Context> contextProvider, Provider<RealmManager> realmManagerProvider, Provider<PBApi> apiProvider) {
        // These provider null checks take effect only when assertions are enabled; otherwise a
        // null provider fails later, in get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert realmManagerProvider != null;
        this.realmManagerProvider = realmManagerProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public CloudSubscribeDataStore get() {
        // Every call constructs a new store, so the constructor's application-context lookup and
        // token setup run again each time.
        return new CloudSubscribeDataStore(this.contextProvider.get(), this.realmManagerProvider.get(), this.apiProvider.get());
    }

    public static Factory<CloudSubscribeDataStore> create(Provider<Context> contextProvider, Provider<RealmManager> realmManagerProvider, Provider<PBApi> apiProvider) {
        return new CloudSubscribeDataStore_Factory(contextProvider, realmManagerProvider, apiProvider);
    }
}
