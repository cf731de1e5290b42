/*
 * Supplies PhoneLoginPresenter instances to Dagger from a single LoginWithPhone provider; each
 * get() asks it for a value and builds a new presenter.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.LoginWithPhone;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneLoginPresenter_Factory implements Factory<PhoneLoginPresenter> {
  private final Provider<LoginWithPhone> loginWithPhoneProvider;

  public PhoneLoginPresenter_Factory(Provider<LoginWithPhone> loginWithPhoneProvider) {
    assert loginWithPhoneProvider != null;
    this.loginWithPhoneProvider = loginWithPhoneProvider;
  }

  @Override
  public PhoneLoginPresenter get() {
    return new PhoneLoginPresenter(loginWithPhoneProvider.get());
  }

  public static Factory<PhoneLoginPresenter> create(
      Provider<LoginWithPhone> loginWithPhoneProvider) {
    return new PhoneLoginPresenter_Factory(loginWithPhoneProvider);
  }

  /**
   * Builds the presenter straight from a LoginWithPhone instance, bypassing the provider.
   */
  public static PhoneLoginPresenter newPhoneLoginPresenter(LoginWithPhone loginWithPhone) {
    return new PhoneLoginPresenter(loginWithPhone);
  }
}
