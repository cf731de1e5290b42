/*
 * Dagger factory that creates a ConversationHistoryListPresenter with a GetChatList taken from the
 * provider on every get call. create wraps a given provider in a new factory instance.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.GetChatList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationHistoryListPresenter_Factory implements Factory<ConversationHistoryListPresenter> {
  private final Provider<GetChatList> getChatListProvider;

  public ConversationHistoryListPresenter_Factory(Provider<GetChatList> getChatListProvider) {  
    // This check runs only when Java assertions are enabled. Otherwise a null provider is stored
    // as is.
    assert getChatListProvider != null;
    this.getChatListProvider = getChatListProvider;
  }

  @Override
  public ConversationHistoryListPresenter get() {  
    return new ConversationHistoryListPresenter(
        getChatListProvider.get());
  }

  public static Factory<ConversationHistoryListPresenter> create(Provider<GetChatList> getChatListProvider) {  
    return new ConversationHistoryListPresenter_Factory(getChatListProvider);
  }
}
