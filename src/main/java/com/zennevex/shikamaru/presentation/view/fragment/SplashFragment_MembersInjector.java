/*
 * Sets SplashFragment.splashAdPresenter from a Provider, either through an injector made by
 * create() or through the static injectSplashAdPresenter. The fragment needs the field set before
 * onViewCreated, where the presenter is given the view and initialized.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.presenter.SplashAdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SplashFragment.splashAdPresenter with a fresh provider get() on every injection.
 */
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<SplashAdPresenter> splashAdPresenterProvider;

  public SplashFragment_MembersInjector(Provider<SplashAdPresenter> splashAdPresenterProvider) {
    assert splashAdPresenterProvider != null;
    this.splashAdPresenterProvider = splashAdPresenterProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<SplashAdPresenter> splashAdPresenterProvider) {
    return new SplashFragment_MembersInjector(splashAdPresenterProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // A null fragment is rejected before get() is called, so the provider is never consulted for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether two fragments end up sharing one presenter depends on the provider's scope, not on
    // this class.
    instance.splashAdPresenter = splashAdPresenterProvider.get();
  }

  public static void injectSplashAdPresenter(
      SplashFragment instance, Provider<SplashAdPresenter> splashAdPresenterProvider) {
    instance.splashAdPresenter = splashAdPresenterProvider.get();
  }
}
