/*
 * Builds UserInfoDataRepository instances for dependency injection. get() takes the disk and cloud
 * stores from their providers and constructs the repository. It then passes the new object through
 * the members injector, which sets the two annotated fields. create() is a static shortcut that
 * wraps the three arguments without asking any provider for a value.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudUserInfoDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskUserInfoDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserInfoDataRepository_Factory implements Factory<UserInfoDataRepository> {
  private final MembersInjector<UserInfoDataRepository> userInfoDataRepositoryMembersInjector;

  private final Provider<DiskUserInfoDataStore> diskDataStoreProvider;

  private final Provider<CloudUserInfoDataStore> cloudDataStoreProvider;

  public UserInfoDataRepository_Factory(
      MembersInjector<UserInfoDataRepository> userInfoDataRepositoryMembersInjector,
      Provider<DiskUserInfoDataStore> diskDataStoreProvider,
      Provider<CloudUserInfoDataStore> cloudDataStoreProvider) {
    // These checks apply only when the JVM runs with assertions enabled. Otherwise a null argument
    // is kept and surfaces as a NullPointerException on the first get().
    assert userInfoDataRepositoryMembersInjector != null;
    this.userInfoDataRepositoryMembersInjector = userInfoDataRepositoryMembersInjector;
    assert diskDataStoreProvider != null;
    this.diskDataStoreProvider = diskDataStoreProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  @Override
  public UserInfoDataRepository get() {
    // The injector asks both providers again and overwrites the fields set by the constructor.
    // Both sets of stores come from the same providers.
    return MembersInjectors.injectMembers(
        userInfoDataRepositoryMembersInjector,
        new UserInfoDataRepository(diskDataStoreProvider.get(), cloudDataStoreProvider.get()));
  }

  /**
   * Stores the arguments only; no provider is called until get() runs.
   */
  public static Factory<UserInfoDataRepository> create(
      MembersInjector<UserInfoDataRepository> userInfoDataRepositoryMembersInjector,
      Provider<DiskUserInfoDataStore> diskDataStoreProvider,
      Provider<CloudUserInfoDataStore> cloudDataStoreProvider) {
    return new UserInfoDataRepository_Factory(
        userInfoDataRepositoryMembersInjector, diskDataStoreProvider, cloudDataStoreProvider);
  }
}
