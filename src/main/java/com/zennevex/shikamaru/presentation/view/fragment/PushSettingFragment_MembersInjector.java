/*
 * Dagger members injector that sets a PushSettingFragment's presenter field from a provider,
 * either through injectMembers or through the static injectMPresenter. Each call asks the provider
 * again for a presenter.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.presenter.PushSettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushSettingFragment_MembersInjector
    implements MembersInjector<PushSettingFragment> {
  private final Provider<PushSettingPresenter> mPresenterProvider;

  public PushSettingFragment_MembersInjector(Provider<PushSettingPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PushSettingFragment> create(
      Provider<PushSettingPresenter> mPresenterProvider) {
    return new PushSettingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PushSettingFragment instance) {
    // A null fragment is refused before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      PushSettingFragment instance, Provider<PushSettingPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
