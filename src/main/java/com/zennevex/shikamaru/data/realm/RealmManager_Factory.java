/*
 * Dagger factory for RealmManager: each get() builds a new instance from the Context supplied by
 * the provider, and create wraps a provider in a factory.
 */
package com.zennevex.shikamaru.data.realm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmManager_Factory implements Factory<RealmManager> {
  private final Provider<Context> contextProvider;

  public RealmManager_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmManager get() {
    // Each call runs the RealmManager constructor again, including Realm.init.
    return new RealmManager(contextProvider.get());
  }

  public static Factory<RealmManager> create(Provider<Context> contextProvider) {
    return new RealmManager_Factory(contextProvider);
  }
}
