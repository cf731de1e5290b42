/*
 * Dagger factory that returns a new MenuConversationPresenter on each get, with a GetChatUserInfo
 * taken from its provider.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.GetChatUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuConversationPresenter_Factory implements Factory<MenuConversationPresenter> {
  private final Provider<GetChatUserInfo> userInfoProvider;

  public MenuConversationPresenter_Factory(Provider<GetChatUserInfo> userInfoProvider) {  
    // Checked only when assertions are enabled.
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public MenuConversationPresenter get() {  
    return new MenuConversationPresenter(userInfoProvider.get());
  }

  public static Factory<MenuConversationPresenter> create(Provider<GetChatUserInfo> userInfoProvider) {  
    return new MenuConversationPresenter_Factory(userInfoProvider);
  }
}
