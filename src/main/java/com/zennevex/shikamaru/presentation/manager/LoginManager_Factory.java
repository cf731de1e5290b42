/*
 * Creates a new LoginManager on every get, passing in a LogoutUseCase fetched from the provider.
 * newLoginManager builds one directly from a given use case.
 */
package com.zennevex.shikamaru.presentation.manager;

import com.zennevex.shikamaru.domain.interactor.LogoutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginManager_Factory implements Factory<LoginManager> {
  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public LoginManager_Factory(Provider<LogoutUseCase> logoutUseCaseProvider) {
    assert logoutUseCaseProvider != null;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public LoginManager get() {
    // There is no caching here, so each call yields a distinct LoginManager unless a scoping
    // provider wraps this factory.
    return new LoginManager(logoutUseCaseProvider.get());
  }

  public static Factory<LoginManager> create(Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new LoginManager_Factory(logoutUseCaseProvider);
  }

  /** Proxies {@link LoginManager#LoginManager(LogoutUseCase)}. */
  public static LoginManager newLoginManager(LogoutUseCase logoutUseCase) {
    return new LoginManager(logoutUseCase);
  }
}
