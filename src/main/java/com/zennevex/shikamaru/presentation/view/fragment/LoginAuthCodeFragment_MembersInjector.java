/*
 * Sets the three injected fields of LoginAuthCodeFragment from their providers, with one get() per
 * field per injection. It can set them all at once through injectMembers, or one field at a time
 * through the static helpers.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.manager.LoginManager;
import com.zennevex.shikamaru.presentation.presenter.PhoneLoginPresenter;
import com.zennevex.shikamaru.presentation.presenter.RequestPhoneVerifyCodePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the phone login presenter, the verify code presenter and the login manager, in that
 * order.
 */
public final class LoginAuthCodeFragment_MembersInjector
    implements MembersInjector<LoginAuthCodeFragment> {
  /**
   * Every provider is only stored; nothing is obtained from it until an injection runs.
   */
  private final Provider<PhoneLoginPresenter> phoneLoginPresenterProvider;

  private final Provider<RequestPhoneVerifyCodePresenter> requestPhoneVerifyCodePresenterProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * Building the injector asks no provider for anything, so it creates no presenter or manager
   * yet.
   */
  public LoginAuthCodeFragment_MembersInjector(
      Provider<PhoneLoginPresenter> phoneLoginPresenterProvider,
      Provider<RequestPhoneVerifyCodePresenter> requestPhoneVerifyCodePresenterProvider,
      Provider<LoginManager> loginManagerProvider) {
    assert phoneLoginPresenterProvider != null;
    this.phoneLoginPresenterProvider = phoneLoginPresenterProvider;
    assert requestPhoneVerifyCodePresenterProvider != null;
    this.requestPhoneVerifyCodePresenterProvider = requestPhoneVerifyCodePresenterProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<LoginAuthCodeFragment> create(
      Provider<PhoneLoginPresenter> phoneLoginPresenterProvider,
      Provider<RequestPhoneVerifyCodePresenter> requestPhoneVerifyCodePresenterProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new LoginAuthCodeFragment_MembersInjector(
        phoneLoginPresenterProvider, requestPhoneVerifyCodePresenterProvider, loginManagerProvider);
  }

  /**
   * Each field gets its own get() call at injection time, so whether the fragment shares a
   * presenter with others depends on the provider it was given.
   */
  @Override
  public void injectMembers(LoginAuthCodeFragment instance) {
    // Thrown before any field is written, so a null instance never gets half its fields set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.phoneLoginPresenter = phoneLoginPresenterProvider.get();
    instance.requestPhoneVerifyCodePresenter = requestPhoneVerifyCodePresenterProvider.get();
    instance.loginManager = loginManagerProvider.get();
  }

  /**
   * The static helpers each set a single field and, unlike injectMembers, do not check instance
   * for null; a null instance fails with a NullPointerException at the field write.
   */
  public static void injectPhoneLoginPresenter(
      LoginAuthCodeFragment instance, Provider<PhoneLoginPresenter> phoneLoginPresenterProvider) {
    instance.phoneLoginPresenter = phoneLoginPresenterProvider.get();
  }

  public static void injectRequestPhoneVerifyCodePresenter(
      LoginAuthCodeFragment instance,
      Provider<RequestPhoneVerifyCodePresenter> requestPhoneVerifyCodePresenterProvider) {
    instance.requestPhoneVerifyCodePresenter = requestPhoneVerifyCodePresenterProvider.get();
  }

  /**
   * loginManager is set the same way as the presenters, from the provider's get() at the time of
   * the call.
   */
  public static void injectLoginManager(
      LoginAuthCodeFragment instance, Provider<LoginManager> loginManagerProvider) {
    instance.loginManager = loginManagerProvider.get();
  }
}
