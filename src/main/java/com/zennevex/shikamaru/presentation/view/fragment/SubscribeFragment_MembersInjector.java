/*
 * Fills SubscribeFragment's two injectable fields, the base class's commonAdapter and
 * subscribePresenter, from Dagger Providers. The providers are stored by create or the
 * constructor; injectMembers calls get() on each and assigns the result directly to the fragment's
 * package-visible fields. injectSubscribePresenter sets just the presenter from a given provider.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.presenter.SubscribePresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeFragment_MembersInjector implements MembersInjector<SubscribeFragment> {
  private final Provider<CommonAdapter<SkmrSubscribe.SubscriptionFeed>> commonAdapterProvider;
  private final Provider<SubscribePresenter> subscribePresenterProvider;

  public SubscribeFragment_MembersInjector(
      Provider<CommonAdapter<SkmrSubscribe.SubscriptionFeed>> commonAdapterProvider,
      Provider<SubscribePresenter> subscribePresenterProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider surfaces later as an
    // exception at get().
    assert commonAdapterProvider != null;
    this.commonAdapterProvider = commonAdapterProvider;
    assert subscribePresenterProvider != null;
    this.subscribePresenterProvider = subscribePresenterProvider;
  }

  public static MembersInjector<SubscribeFragment> create(
      Provider<CommonAdapter<SkmrSubscribe.SubscriptionFeed>> commonAdapterProvider,
      Provider<SubscribePresenter> subscribePresenterProvider) {
    return new SubscribeFragment_MembersInjector(commonAdapterProvider, subscribePresenterProvider);
  }

  @Override
  public void injectMembers(SubscribeFragment instance) {
    // A null target fails fast, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonAdapter = commonAdapterProvider.get();
    instance.subscribePresenter = subscribePresenterProvider.get();
  }

  public static void injectSubscribePresenter(
      SubscribeFragment instance, Provider<SubscribePresenter> subscribePresenterProvider) {
    // Only the presenter field is replaced; commonAdapter keeps its current value.
    instance.subscribePresenter = subscribePresenterProvider.get();
  }
}
