/*
 * Dagger factory that builds a ChatDataRepository in two steps. It calls the constructor with one
 * DiskChatDataStore and one CloudChatDataStore from the providers, then passes the new object
 * through the members injector, which assigns both store fields again. The providers and the
 * injector are fixed at construction. get() caches nothing, so each call builds a new repository.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudChatDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskChatDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatDataRepository_Factory implements Factory<ChatDataRepository> {
  private final MembersInjector<ChatDataRepository> chatDataRepositoryMembersInjector;

  private final Provider<DiskChatDataStore> diskDataStoreProvider;

  private final Provider<CloudChatDataStore> cloudDataStoreProvider;

  public ChatDataRepository_Factory(
      MembersInjector<ChatDataRepository> chatDataRepositoryMembersInjector,
      Provider<DiskChatDataStore> diskDataStoreProvider,
      Provider<CloudChatDataStore> cloudDataStoreProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later inside get().
    assert chatDataRepositoryMembersInjector != null;
    this.chatDataRepositoryMembersInjector = chatDataRepositoryMembersInjector;
    assert diskDataStoreProvider != null;
    this.diskDataStoreProvider = diskDataStoreProvider;
    assert cloudDataStoreProvider != null;
    this.cloudDataStoreProvider = cloudDataStoreProvider;
  }

  @Override
  public ChatDataRepository get() {
    // Arguments are fetched disk first, then cloud, to match the constructor's parameter order.
    // The injected repository is then returned.
    return MembersInjectors.injectMembers(
        chatDataRepositoryMembersInjector,
        new ChatDataRepository(diskDataStoreProvider.get(), cloudDataStoreProvider.get()));
  }

  /**
   * Static entry point that forwards the same three dependencies straight to the constructor.
   */
  public static Factory<ChatDataRepository> create(
      MembersInjector<ChatDataRepository> chatDataRepositoryMembersInjector,
      Provider<DiskChatDataStore> diskDataStoreProvider,
      Provider<CloudChatDataStore> cloudDataStoreProvider) {
    return new ChatDataRepository_Factory(
        chatDataRepositoryMembersInjector, diskDataStoreProvider, cloudDataStoreProvider);
  }
}
