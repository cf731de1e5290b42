/*
 * Dagger factory for QuotationPresenter. It holds one provider each for the cancel and create
 * interactors, and every get() takes an instance from both and builds a new presenter. create only
 * wraps providers, and newQuotationPresenter builds a presenter from ready instances.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.CancelSubscription;
import com.zennevex.shikamaru.domain.interactor.CreateSubscription;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotationPresenter_Factory implements Factory<QuotationPresenter> {
  private final Provider<CancelSubscription> cancelSubscriptionProvider;
  private final Provider<CreateSubscription> createSubscriptionProvider;

  public QuotationPresenter_Factory(Provider<CancelSubscription> cancelSubscriptionProvider, Provider<CreateSubscription> createSubscriptionProvider) {  
    // These checks are asserts, so with assertions disabled a null provider is stored and only
    // fails when get() calls it.
    assert cancelSubscriptionProvider != null;
    this.cancelSubscriptionProvider = cancelSubscriptionProvider;
    assert createSubscriptionProvider != null;
    this.createSubscriptionProvider = createSubscriptionProvider;
  }

  @Override
  public QuotationPresenter get() {  
    return new QuotationPresenter(cancelSubscriptionProvider.get(), createSubscriptionProvider.get());
  }

  public static Factory<QuotationPresenter> create(Provider<CancelSubscription> cancelSubscriptionProvider, Provider<CreateSubscription> createSubscriptionProvider) {  
    return new QuotationPresenter_Factory(cancelSubscriptionProvider, createSubscriptionProvider);
  }
  
  /**
   * Builds the presenter straight from instances, without providers; it works here because the
   * presenter's constructor is package-private and this class is in the same package.
   */
  public static QuotationPresenter newQuotationPresenter(CancelSubscription cancelSubscription, CreateSubscription createSubscription) {
    return new QuotationPresenter(cancelSubscription, createSubscription);
  }
}
