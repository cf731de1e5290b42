/*
 * Dagger factory for RecommendSubsPresenter. It holds one provider for each of the four
 * interactors, and each get() takes one instance from each and passes them in constructor order:
 * recommend, cancel, create, status. create wraps four providers in a new factory, and
 * newRecommendSubsPresenter builds a presenter straight from instances.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.CancelSubscription;
import com.zennevex.shikamaru.domain.interactor.CreateSubscription;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionRecommend;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendSubsPresenter_Factory implements Factory<RecommendSubsPresenter> {
  private final Provider<GetSubscriptionRecommend> recommendProvider;
  private final Provider<CancelSubscription> cancelSubscriptionProvider;
  private final Provider<CreateSubscription> createSubscriptionProvider;
  private final Provider<GetSubscriptionStatus> getSubscriptionStatusProvider;

  public RecommendSubsPresenter_Factory(Provider<GetSubscriptionRecommend> recommendProvider, Provider<CancelSubscription> cancelSubscriptionProvider, Provider<CreateSubscription> createSubscriptionProvider, Provider<GetSubscriptionStatus> getSubscriptionStatusProvider) {  
    // Each check is an assert, so with assertions disabled a null provider is stored and only
    // fails when get() calls it.
    assert recommendProvider != null;
    this.recommendProvider = recommendProvider;
    assert cancelSubscriptionProvider != null;
    this.cancelSubscriptionProvider = cancelSubscriptionProvider;
    assert createSubscriptionProvider != null;
    this.createSubscriptionProvider = createSubscriptionProvider;
    assert getSubscriptionStatusProvider != null;
    this.getSubscriptionStatusProvider = getSubscriptionStatusProvider;
  }

  @Override
  public RecommendSubsPresenter get() {  
    // All four providers are asked on every call, so whether presenters share interactor instances
    // depends on how each provider is bound.
    return new RecommendSubsPresenter(recommendProvider.get(), cancelSubscriptionProvider.get(), createSubscriptionProvider.get(), getSubscriptionStatusProvider.get());
  }

  public static Factory<RecommendSubsPresenter> create(Provider<GetSubscriptionRecommend> recommendProvider, Provider<CancelSubscription> cancelSubscriptionProvider, Provider<CreateSubscription> createSubscriptionProvider, Provider<GetSubscriptionStatus> getSubscriptionStatusProvider) {  
    return new RecommendSubsPresenter_Factory(recommendProvider, cancelSubscriptionProvider, createSubscriptionProvider, getSubscriptionStatusProvider);
  }
  
  /**
   * Builds the presenter from existing instances without providers; this works because the
   * presenter's constructor is package-private and this class is in the same package.
   */
  public static RecommendSubsPresenter newRecommendSubsPresenter(GetSubscriptionRecommend recommend, CancelSubscription cancelSubscription, CreateSubscription createSubscription, GetSubscriptionStatus getSubscriptionStatus) {
    return new RecommendSubsPresenter(recommend, cancelSubscription, createSubscription, getSubscriptionStatus);
  }
}
