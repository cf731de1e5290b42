package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.CancelSubscription;
import com.zennevex.shikamaru.domain.interactor.GetCurrentLoc;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SubsManagerPresenter; each get() creates a new presenter.
 */
public final class SubsManagerPresenter_Factory implements Factory<SubsManagerPresenter> {
  private final Provider<GetCurrentLoc> getCurrentLocProvider;
  private final Provider<CancelSubscription> cancelSubscriptionProvider;
  private final Provider<GetSubscriptionList> getSubscriptionListProvider;

  public SubsManagerPresenter_Factory(Provider<GetCurrentLoc> getCurrentLocProvider,
      Provider<CancelSubscription> cancelSubscriptionProvider,
      Provider<GetSubscriptionList> getSubscriptionListProvider) {
    // These null checks run only when assertions are enabled.
    assert getCurrentLocProvider != null;
    this.getCurrentLocProvider = getCurrentLocProvider;
    assert cancelSubscriptionProvider != null;
    this.cancelSubscriptionProvider = cancelSubscriptionProvider;
    assert getSubscriptionListProvider != null;
    this.getSubscriptionListProvider = getSubscriptionListProvider;
  }

  @Override
  public SubsManagerPresenter get() {
    // Arguments must follow the constructor's order: current location, cancel, then subscription
    // list.
    return new SubsManagerPresenter(
        getCurrentLocProvider.get(),
        cancelSubscriptionProvider.get(),
        getSubscriptionListProvider.get());
  }

  public static Factory<SubsManagerPresenter> create(
      Provider<GetCurrentLoc> getCurrentLocProvider,
      Provider<CancelSubscription> cancelSubscriptionProvider,
      Provider<GetSubscriptionList> getSubscriptionListProvider) {
    // Static way to obtain this factory typed as a Factory.
    return new SubsManagerPresenter_Factory(
        getCurrentLocProvider, cancelSubscriptionProvider, getSubscriptionListProvider);
  }
}
