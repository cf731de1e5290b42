/*
 * Sets the fragment's homeSearchPresenter field from a provider, either through injectMembers on a
 * whole instance or through the static single-field helper. Both paths call get() at the moment of
 * injection, so whether two fragments share one presenter depends only on the provider they were
 * given.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.presenter.HomeSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills HomeSearchFragment.homeSearchPresenter with a fresh provider get() on every injection.
 */
public final class HomeSearchFragment_MembersInjector implements MembersInjector<HomeSearchFragment> {
  private final Provider<HomeSearchPresenter> homeSearchPresenterProvider;

  public HomeSearchFragment_MembersInjector(Provider<HomeSearchPresenter> homeSearchPresenterProvider) {
    assert homeSearchPresenterProvider != null;
    this.homeSearchPresenterProvider = homeSearchPresenterProvider;
  }

  public static MembersInjector<HomeSearchFragment> create(
      Provider<HomeSearchPresenter> homeSearchPresenterProvider) {
    return new HomeSearchFragment_MembersInjector(homeSearchPresenterProvider);
  }

  /**
   * The null check runs before any field is touched, so a null instance fails here with its own
   * message.
   */
  @Override
  public void injectMembers(HomeSearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homeSearchPresenter = homeSearchPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance for null, so a null instance fails with a
   * NullPointerException at the field write.
   */
  public static void injectHomeSearchPresenter(
      HomeSearchFragment instance, Provider<HomeSearchPresenter> homeSearchPresenterProvider) {
    instance.homeSearchPresenter = homeSearchPresenterProvider.get();
  }
}
