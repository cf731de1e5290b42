/*
 * Fills the two data-store fields of an already built UserInfoDataRepository through Dagger's
 * MembersInjector contract. The constructor keeps one provider per field. injectMembers takes a
 * value from each provider on every call and writes it into the instance. The static inject
 * methods set a single field from a provider the caller passes in.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudUserInfoDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskUserInfoDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoDataRepository_MembersInjector implements MembersInjector<UserInfoDataRepository> {
  private final Provider<DiskUserInfoDataStore> diskDataStoreProvider;

  private final Provider<CloudUserInfoDataStore> cloudDataStoreProvider;

  public UserInfoDataRepository_MembersInjector(
      Provider<DiskUserInfoDataStore> diskDataStoreProvider,
      Provider<CloudUserInfoDataStore> cloudDataStoreProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at the first get().
    assert diskDataStoreProvider != null;
    this.diskDataStoreProvider = diskDataStoreProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  public static MembersInjector<UserInfoDataRepository> create(
      Provider<DiskUserInfoDataStore> diskDataStoreProvider,
      Provider<CloudUserInfoDataStore> cloudDataStoreProvider) {
    return new UserInfoDataRepository_MembersInjector(diskDataStoreProvider, cloudDataStoreProvider);
  }

  @Override
  public void injectMembers(UserInfoDataRepository instance) {
    // The explicit null check gives a clear message instead of a bare NullPointerException from
    // the field writes below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Disk is filled before cloud, so a provider that throws on get() leaves the later field
    // unset.
    instance.diskDataStore = diskDataStoreProvider.get();
    instance.cloudDataStore = cloudDataStoreProvider.get();
  }

  /**
   * Sets only the disk field and skips any null check, unlike injectMembers.
   */
  public static void injectDiskDataStore(UserInfoDataRepository instance,
      Provider<DiskUserInfoDataStore> diskDataStoreProvider) {
    instance.diskDataStore = diskDataStoreProvider.get();
  }

  public static void injectCloudDataStore(UserInfoDataRepository instance,
      Provider<CloudUserInfoDataStore> cloudDataStoreProvider) {
    instance.cloudDataStore = cloudDataStoreProvider.get();
  }
}
