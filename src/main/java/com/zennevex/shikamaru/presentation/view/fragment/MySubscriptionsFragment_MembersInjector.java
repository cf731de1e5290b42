/*
 * Dagger members injector for MySubscriptionsFragment: it keeps three providers and, in
 * injectMembers, sets commonAdapter, getSubscriptionsPresenter and bindSubscriptionDataImpl from
 * them, in that order. The static helpers each set one of the latter two fields. commonAdapter,
 * which the fragment uses but does not declare, has no helper in this class.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.model.SubscriptionDataModel;
import com.zennevex.shikamaru.presentation.presenter.GetSubscriptionsPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSubscriptionDataImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MySubscriptionsFragment_MembersInjector implements MembersInjector<MySubscriptionsFragment> {
  private final Provider<CommonAdapter<SubscriptionDataModel>> commonAdapterProvider;

  private final Provider<GetSubscriptionsPresenter> getSubscriptionsPresenterProvider;

  private final Provider<BindSubscriptionDataImpl> bindSubscriptionDataImplProvider;

  public MySubscriptionsFragment_MembersInjector(
      Provider<CommonAdapter<SubscriptionDataModel>> commonAdapterProvider, 
      Provider<GetSubscriptionsPresenter> getSubscriptionsPresenterProvider, 
      Provider<BindSubscriptionDataImpl> bindSubscriptionDataImplProvider) {
    // Each assert only checks when Java assertions are enabled; with them off, a null provider is
    // stored and fails later when get() is called on it.
    assert commonAdapterProvider != null;
    this.commonAdapterProvider = commonAdapterProvider;
    assert getSubscriptionsPresenterProvider != null;
    this.getSubscriptionsPresenterProvider = getSubscriptionsPresenterProvider;
    assert bindSubscriptionDataImplProvider != null;
    this.bindSubscriptionDataImplProvider = bindSubscriptionDataImplProvider;
  }

  public static MembersInjector<MySubscriptionsFragment> create(
      Provider<CommonAdapter<SubscriptionDataModel>> commonAdapterProvider, 
      Provider<GetSubscriptionsPresenter> getSubscriptionsPresenterProvider, 
      Provider<BindSubscriptionDataImpl> bindSubscriptionDataImplProvider) {
    return new MySubscriptionsFragment_MembersInjector(
        commonAdapterProvider, getSubscriptionsPresenterProvider, bindSubscriptionDataImplProvider);
  }

  @Override
  public void injectMembers(MySubscriptionsFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets one get() call per injection; whether the same object comes back each time
    // depends on the provider's binding, not on this class.
    instance.commonAdapter = commonAdapterProvider.get();
    instance.getSubscriptionsPresenter = getSubscriptionsPresenterProvider.get();
    instance.bindSubscriptionDataImpl = bindSubscriptionDataImplProvider.get();
  }

  public static void injectGetSubscriptionsPresenter(
      MySubscriptionsFragment instance,
      Provider<GetSubscriptionsPresenter> getSubscriptionsPresenterProvider) {
    // Same assignment as the matching line of injectMembers, but without the null check on
    // instance.
    instance.getSubscriptionsPresenter = getSubscriptionsPresenterProvider.get();
  }

  public static void injectBindSubscriptionDataImpl(
      MySubscriptionsFragment instance,
      Provider<BindSubscriptionDataImpl> bindSubscriptionDataImplProvider) {
    instance.bindSubscriptionDataImpl = bindSubscriptionDataImplProvider.get();
  }
}
