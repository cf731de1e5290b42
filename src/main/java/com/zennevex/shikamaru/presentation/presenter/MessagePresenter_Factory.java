/*
 * Dagger factory that returns a new MessagePresenter on each get, with a GetUserInfo taken from
 * its provider.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.GetUserInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final Provider<GetUserInfo> userInfoProvider;

  public MessagePresenter_Factory(Provider<GetUserInfo> userInfoProvider) {  
    // Checked only when assertions are enabled.
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public MessagePresenter get() {  
    return new MessagePresenter(userInfoProvider.get());
  }

  public static Factory<MessagePresenter> create(Provider<GetUserInfo> userInfoProvider) {  
    return new MessagePresenter_Factory(userInfoProvider);
  }
}
