/*
 * Builds ChatUserInfoProvider instances. Each get() pulls a GetChatUserInfo and a
 * DiskChatDataStore from their providers, constructs the provider with them, and then runs the
 * members injector over the new object before returning it. The static create wraps the same three
 * inputs. Nothing is cached here, so any sharing depends on how this factory is scoped by its
 * caller.
 */
package com.zennevex.shikamaru.presentation.im.providers;

import com.zennevex.shikamaru.data.repository.datasource.DiskChatDataStore;
import com.zennevex.shikamaru.domain.interactor.GetChatUserInfo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatUserInfoProvider_Factory implements Factory<ChatUserInfoProvider> {
  private final MembersInjector<ChatUserInfoProvider> chatUserInfoProviderMembersInjector;

  private final Provider<GetChatUserInfo> getChatUserInfoProvider;

  private final Provider<DiskChatDataStore> diskChatDataStoreProvider;

  public ChatUserInfoProvider_Factory(
      MembersInjector<ChatUserInfoProvider> chatUserInfoProviderMembersInjector,
      Provider<GetChatUserInfo> getChatUserInfoProvider,
      Provider<DiskChatDataStore> diskChatDataStoreProvider) {
    // These asserts run only when assertions are enabled; otherwise the constructor stores
    // whatever it is given.
    assert chatUserInfoProviderMembersInjector != null;
    this.chatUserInfoProviderMembersInjector = chatUserInfoProviderMembersInjector;
    assert getChatUserInfoProvider != null;
    this.getChatUserInfoProvider = getChatUserInfoProvider;
    assert diskChatDataStoreProvider != null;
    this.diskChatDataStoreProvider = diskChatDataStoreProvider;
  }

  @Override
  public ChatUserInfoProvider get() {
    // Constructor injection comes first and member injection second, so any injected fields are
    // set on an object that already holds both collaborators.
    return MembersInjectors.injectMembers(
        chatUserInfoProviderMembersInjector,
        new ChatUserInfoProvider(getChatUserInfoProvider.get(), diskChatDataStoreProvider.get()));
  }

  public static Factory<ChatUserInfoProvider> create(
      MembersInjector<ChatUserInfoProvider> chatUserInfoProviderMembersInjector,
      Provider<GetChatUserInfo> getChatUserInfoProvider,
      Provider<DiskChatDataStore> diskChatDataStoreProvider) {
    return new ChatUserInfoProvider_Factory(
        chatUserInfoProviderMembersInjector, getChatUserInfoProvider, diskChatDataStoreProvider);
  }
}
