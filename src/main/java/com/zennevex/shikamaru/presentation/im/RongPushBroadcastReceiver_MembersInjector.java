/*
 * Fills the receiver's presenter field from a provider. injectMembers rejects a null receiver with
 * a NullPointerException, while the static injectMPresenter skips that check and sets the field
 * directly.
 */
package com.zennevex.shikamaru.presentation.im;

import com.zennevex.shikamaru.presentation.presenter.PushClickPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RongPushBroadcastReceiver_MembersInjector
    implements MembersInjector<RongPushBroadcastReceiver> {
  private final Provider<PushClickPresenter> mPresenterProvider;

  public RongPushBroadcastReceiver_MembersInjector(
      Provider<PushClickPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RongPushBroadcastReceiver> create(
      Provider<PushClickPresenter> mPresenterProvider) {
    return new RongPushBroadcastReceiver_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RongPushBroadcastReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether receivers share a presenter depends on how the
    // provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      RongPushBroadcastReceiver instance, Provider<PushClickPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
