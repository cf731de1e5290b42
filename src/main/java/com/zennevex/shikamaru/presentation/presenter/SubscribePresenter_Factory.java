/*
 * Dagger factory that builds a SubscribePresenter from two providers, one for GetSubscriptionFeeds
 * and one for GetSubscriptionTips. create wraps the providers once, then each get asks both
 * providers for a value and passes them to the constructor in that order, so whether the use cases
 * are shared between presenters depends on how the providers are scoped.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.GetSubscriptionFeeds;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionTips;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribePresenter_Factory implements Factory<SubscribePresenter> {
  private final Provider<GetSubscriptionFeeds> getSubscriptionFeedsProvider;

  private final Provider<GetSubscriptionTips> getSubscriptionTipsProvider;

  public SubscribePresenter_Factory(
      Provider<GetSubscriptionFeeds> getSubscriptionFeedsProvider,
      Provider<GetSubscriptionTips> getSubscriptionTipsProvider) {
    // These null checks are asserts, so they run only when the JVM has assertions enabled;
    // otherwise a null provider is stored and fails later, in get.
    assert getSubscriptionFeedsProvider != null;
    this.getSubscriptionFeedsProvider = getSubscriptionFeedsProvider;
    assert getSubscriptionTipsProvider != null;
    this.getSubscriptionTipsProvider = getSubscriptionTipsProvider;
  }

  @Override
  public SubscribePresenter get() {
    return new SubscribePresenter(
        getSubscriptionFeedsProvider.get(), getSubscriptionTipsProvider.get());
  }

  public static Factory<SubscribePresenter> create(
      Provider<GetSubscriptionFeeds> getSubscriptionFeedsProvider,
      Provider<GetSubscriptionTips> getSubscriptionTipsProvider) {
    return new SubscribePresenter_Factory(getSubscriptionFeedsProvider, getSubscriptionTipsProvider);
  }

  /**
   * Builds a presenter directly from ready use case instances, bypassing the providers.
   */
  public static SubscribePresenter newSubscribePresenter(
      GetSubscriptionFeeds getSubscriptionFeeds, GetSubscriptionTips getSubscriptionTips) {
    return new SubscribePresenter(getSubscriptionFeeds, getSubscriptionTips);
  }
}
