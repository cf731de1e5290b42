/*
 * Builds SearchDataRepository instances for dependency injection. get() takes one store from each
 * provider, passes them to the constructor, then hands the new object to the members injector,
 * which sets the two annotated fields. The providers are held rather than resolved, so each get()
 * call asks them afresh. create() is a static shortcut to the constructor.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudSearchDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskSearchDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchDataRepository_Factory implements Factory<SearchDataRepository> {
  private final MembersInjector<SearchDataRepository> searchDataRepositoryMembersInjector;

  private final Provider<DiskSearchDataStore> diskDataStoreProvider;

  private final Provider<CloudSearchDataStore> cloudDataStoreProvider;

  public SearchDataRepository_Factory(
      MembersInjector<SearchDataRepository> searchDataRepositoryMembersInjector,
      Provider<DiskSearchDataStore> diskDataStoreProvider,
      Provider<CloudSearchDataStore> cloudDataStoreProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null is stored as is
    // and surfaces as a NullPointerException on the first get().
    assert searchDataRepositoryMembersInjector != null;
    this.searchDataRepositoryMembersInjector = searchDataRepositoryMembersInjector;
    assert diskDataStoreProvider != null;
    this.diskDataStoreProvider = diskDataStoreProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  @Override
  public SearchDataRepository get() {
    // The members injector calls both providers again and overwrites the fields that the
    // constructor has just set.
    return MembersInjectors.injectMembers(
        searchDataRepositoryMembersInjector,
        new SearchDataRepository(diskDataStoreProvider.get(), cloudDataStoreProvider.get()));
  }

  public static Factory<SearchDataRepository> create(
      MembersInjector<SearchDataRepository> searchDataRepositoryMembersInjector,
      Provider<DiskSearchDataStore> diskDataStoreProvider,
      Provider<CloudSearchDataStore> cloudDataStoreProvider) {
    return new SearchDataRepository_Factory(
        searchDataRepositoryMembersInjector, diskDataStoreProvider, cloudDataStoreProvider);
  }
}
