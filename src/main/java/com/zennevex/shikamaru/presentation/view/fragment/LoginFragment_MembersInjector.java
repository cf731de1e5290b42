/*
 * Fills a LoginFragment for Dagger. A component gets this injector from create with two providers.
 * Each injectMembers call then asks both providers for a value with get and writes the results
 * into the fragment's package-visible fields. The two static methods each set a single field from
 * a given provider.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.manager.LoginManager;
import com.zennevex.shikamaru.presentation.presenter.WeChatLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the WeChat login presenter and the login manager, in that order.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<WeChatLoginPresenter> weChatLoginPresenterProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public LoginFragment_MembersInjector(
      Provider<WeChatLoginPresenter> weChatLoginPresenterProvider,
      Provider<LoginManager> loginManagerProvider) {
    // The asserts act only when Java assertions are enabled. Without them a null provider is
    // stored and first shows up as a NullPointerException at get.
    assert weChatLoginPresenterProvider != null;
    this.weChatLoginPresenterProvider = weChatLoginPresenterProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<WeChatLoginPresenter> weChatLoginPresenterProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new LoginFragment_MembersInjector(weChatLoginPresenterProvider, loginManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null fragment is refused before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.weChatLoginPresenter = weChatLoginPresenterProvider.get();
    instance.loginManager = loginManagerProvider.get();
  }

  /**
   * Sets only the presenter, with no null check on the fragment.
   */
  public static void injectWeChatLoginPresenter(
      LoginFragment instance, Provider<WeChatLoginPresenter> weChatLoginPresenterProvider) {
    instance.weChatLoginPresenter = weChatLoginPresenterProvider.get();
  }

  public static void injectLoginManager(
      LoginFragment instance, Provider<LoginManager> loginManagerProvider) {
    instance.loginManager = loginManagerProvider.get();
  }
}
