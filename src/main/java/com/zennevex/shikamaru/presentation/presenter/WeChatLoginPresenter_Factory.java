/*
 * Dagger factory for WeChatLoginPresenter: create wraps a LoginWithWeChat provider, and each get
 * builds a new presenter from the provider's value.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.LoginWithWeChat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeChatLoginPresenter_Factory implements Factory<WeChatLoginPresenter> {
  private final Provider<LoginWithWeChat> loginWithWeChatProvider;

  public WeChatLoginPresenter_Factory(Provider<LoginWithWeChat> loginWithWeChatProvider) {
    // Checked only when assertions are enabled.
    assert loginWithWeChatProvider != null;
    this.loginWithWeChatProvider = loginWithWeChatProvider;
  }

  @Override
  public WeChatLoginPresenter get() {
    return new WeChatLoginPresenter(loginWithWeChatProvider.get());
  }

  public static Factory<WeChatLoginPresenter> create(
      Provider<LoginWithWeChat> loginWithWeChatProvider) {
    return new WeChatLoginPresenter_Factory(loginWithWeChatProvider);
  }

  /**
   * Builds a presenter from an existing LoginWithWeChat; it can reach the package-private
   * constructor because it is in the same package.
   */
  public static WeChatLoginPresenter newWeChatLoginPresenter(LoginWithWeChat loginWithWeChat) {
    return new WeChatLoginPresenter(loginWithWeChat);
  }
}
