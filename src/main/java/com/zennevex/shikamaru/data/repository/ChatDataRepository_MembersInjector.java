/*
 * Dagger members injector that fills ChatDataRepository's two package-private @Inject store fields
 * from providers. injectMembers sets both fields on an existing instance and overwrites whatever
 * the constructor stored. The static inject methods set one field at a time from a provider the
 * caller supplies. Its constructor and create take the cloud provider first, the reverse of the
 * factory.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudChatDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskChatDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatDataRepository_MembersInjector implements MembersInjector<ChatDataRepository> {
  private final Provider<CloudChatDataStore> cloudDataStoreProvider;

  private final Provider<DiskChatDataStore> diskDataStoreProvider;

  public ChatDataRepository_MembersInjector(
      Provider<CloudChatDataStore> cloudDataStoreProvider,
      Provider<DiskChatDataStore> diskDataStoreProvider) {
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
    assert diskDataStoreProvider != null;
    this.diskDataStoreProvider = diskDataStoreProvider;
  }

  public static MembersInjector<ChatDataRepository> create(
      Provider<CloudChatDataStore> cloudDataStoreProvider,
      Provider<DiskChatDataStore> diskDataStoreProvider) {
    return new ChatDataRepository_MembersInjector(cloudDataStoreProvider, diskDataStoreProvider);
  }

  @Override
  public void injectMembers(ChatDataRepository instance) {
    // A null instance is rejected with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cloudDataStore = cloudDataStoreProvider.get();
    instance.diskDataStore = diskDataStoreProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do no null check. With a null instance,
   * provider.get() still runs first, and then the field write throws NullPointerException.
   */
  public static void injectCloudDataStore(
      ChatDataRepository instance, Provider<CloudChatDataStore> cloudDataStoreProvider) {
    instance.cloudDataStore = cloudDataStoreProvider.get();
  }

  public static void injectDiskDataStore(
      ChatDataRepository instance, Provider<DiskChatDataStore> diskDataStoreProvider) {
    instance.diskDataStore = diskDataStoreProvider.get();
  }
}
