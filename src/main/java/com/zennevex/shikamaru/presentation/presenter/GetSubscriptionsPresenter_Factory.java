/*
 * Dagger factory for GetSubscriptionsPresenter, whose constructor is package-private. get builds
 * one presenter per call with a GetSubscriptionList taken from the provider. create wraps a
 * provider in a new factory. newGetSubscriptionsPresenter calls the constructor directly with an
 * instance already in hand.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.GetSubscriptionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSubscriptionsPresenter_Factory implements Factory<GetSubscriptionsPresenter> {
  private final Provider<GetSubscriptionList> getSubscriptionListProvider;

  public GetSubscriptionsPresenter_Factory(Provider<GetSubscriptionList> getSubscriptionListProvider) {  
    // This check runs only when Java assertions are enabled. Otherwise a null provider is stored
    // as is.
    assert getSubscriptionListProvider != null;
    this.getSubscriptionListProvider = getSubscriptionListProvider;
  }

  @Override
  public GetSubscriptionsPresenter get() {  
    return new GetSubscriptionsPresenter(
        getSubscriptionListProvider.get());
  }

  public static Factory<GetSubscriptionsPresenter> create(Provider<GetSubscriptionList> getSubscriptionListProvider) {  
    return new GetSubscriptionsPresenter_Factory(getSubscriptionListProvider);
  }

  /** Proxies a call to the constructor of GetSubscriptionsPresenter. */
  public static GetSubscriptionsPresenter newGetSubscriptionsPresenter(GetSubscriptionList getSubscriptionList) {
    return new GetSubscriptionsPresenter(getSubscriptionList);
  }
}
