/*
 * Dagger factory that builds a CloudFavoriteDataStore from providers of a Context and the API
 * client.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import android.content.Context;

import com.zennevex.shikamaru.data.net.PBApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudFavoriteDataStore_Factory implements Factory<CloudFavoriteDataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<PBApi> apiProvider;

  public CloudFavoriteDataStore_Factory(Provider<Context> contextProvider,
      Provider<PBApi> apiProvider) {
    // These null checks take effect only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public CloudFavoriteDataStore get() {
    // Each call creates a new store, pulling fresh values from both providers.
    return new CloudFavoriteDataStore(contextProvider.get(), apiProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor directly.
   */
  public static Factory<CloudFavoriteDataStore> create(Provider<Context> contextProvider,
      Provider<PBApi> apiProvider) {
    return new CloudFavoriteDataStore_Factory(contextProvider, apiProvider);
  }
}
