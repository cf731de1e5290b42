/*
 * Builds SubscribeDataRepository instances for dependency injection. get() takes the disk store
 * and the cloud store from their providers and constructs the repository. It then runs the members
 * injector, which sets the two annotated fields again. create() wraps the same three arguments
 * without resolving any provider.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudSubscribeDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskSubscribeDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SubscribeDataRepository_Factory implements Factory<SubscribeDataRepository> {
  private final MembersInjector<SubscribeDataRepository> subscribeDataRepositoryMembersInjector;

  private final Provider<DiskSubscribeDataStore> diskDataStoreProvider;

  private final Provider<CloudSubscribeDataStore> cloudDataStoreProvider;

  public SubscribeDataRepository_Factory(
      MembersInjector<SubscribeDataRepository> subscribeDataRepositoryMembersInjector,
      Provider<DiskSubscribeDataStore> diskDataStoreProvider,
      Provider<CloudSubscribeDataStore> cloudDataStoreProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails on the first get().
    assert subscribeDataRepositoryMembersInjector != null;
    this.subscribeDataRepositoryMembersInjector = subscribeDataRepositoryMembersInjector;
    assert diskDataStoreProvider != null;
    this.diskDataStoreProvider = diskDataStoreProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  @Override
  public SubscribeDataRepository get() {
    // The repository constructor takes the disk store first, while the members injector orders its
    // own providers cloud first. Each call here follows the signature it targets, so the two
    // orders must not be swapped.
    return MembersInjectors.injectMembers(
        subscribeDataRepositoryMembersInjector,
        new SubscribeDataRepository(diskDataStoreProvider.get(), cloudDataStoreProvider.get()));
  }

  public static Factory<SubscribeDataRepository> create(
      MembersInjector<SubscribeDataRepository> subscribeDataRepositoryMembersInjector,
      Provider<DiskSubscribeDataStore> diskDataStoreProvider,
      Provider<CloudSubscribeDataStore> cloudDataStoreProvider) {
    return new SubscribeDataRepository_Factory(
        subscribeDataRepositoryMembersInjector, diskDataStoreProvider, cloudDataStoreProvider);
  }
}
