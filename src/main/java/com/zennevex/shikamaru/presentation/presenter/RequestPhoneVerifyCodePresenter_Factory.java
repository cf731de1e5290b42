/*
 * Builds RequestPhoneVerifyCodePresenter instances for Dagger. The factory holds a Provider of the
 * interactor, and each get call pulls an interactor from it and passes it to the package-private
 * constructor. The static create and newRequestPhoneVerifyCodePresenter methods build the factory
 * or a presenter directly.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.RequestPhoneVerifyCode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestPhoneVerifyCodePresenter_Factory implements Factory<RequestPhoneVerifyCodePresenter> {
  private final Provider<RequestPhoneVerifyCode> requestPhoneVerifyCodeProvider;

  public RequestPhoneVerifyCodePresenter_Factory(
      Provider<RequestPhoneVerifyCode> requestPhoneVerifyCodeProvider) {
    // The assert only runs when assertions are enabled. Otherwise a null provider is accepted here
    // and only fails later in get.
    assert requestPhoneVerifyCodeProvider != null;
    this.requestPhoneVerifyCodeProvider = requestPhoneVerifyCodeProvider;
  }

  @Override
  public RequestPhoneVerifyCodePresenter get() {
    // The provider is asked on every call, so whether presenters share one interactor depends on
    // how that provider is scoped.
    return new RequestPhoneVerifyCodePresenter(requestPhoneVerifyCodeProvider.get());
  }

  public static Factory<RequestPhoneVerifyCodePresenter> create(
      Provider<RequestPhoneVerifyCode> requestPhoneVerifyCodeProvider) {
    return new RequestPhoneVerifyCodePresenter_Factory(requestPhoneVerifyCodeProvider);
  }

  /** Proxies {@link RequestPhoneVerifyCodePresenter#RequestPhoneVerifyCodePresenter} */
  public static RequestPhoneVerifyCodePresenter newRequestPhoneVerifyCodePresenter(
      RequestPhoneVerifyCode requestPhoneVerifyCode) {
    return new RequestPhoneVerifyCodePresenter(requestPhoneVerifyCode);
  }
}
