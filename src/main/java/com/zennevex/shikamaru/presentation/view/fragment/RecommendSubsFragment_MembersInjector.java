/*
 * Sets a RecommendSubsFragment's injected fields from three providers. The constructor and create
 * only store the providers. Each injectMembers call gets a value from every provider and writes it
 * into the fragment's package-visible fields. The static helpers each set one field from a
 * provider passed in, without building an injector.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.presenter.RecommendSubsPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSubsRecommendDataImpl;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendSubsFragment_MembersInjector implements MembersInjector<RecommendSubsFragment> {
  /**
   * Supplies the fragment's commonAdapter field. get() runs on every injection, so whether
   * fragments share an instance depends on how this provider is scoped.
   */
  private final Provider<CommonAdapter<SkmrSubscribe.RecommendTopic>> commonAdapterProvider;

  private final Provider<RecommendSubsPresenter> recommendSubsPresenterProvider;

  private final Provider<BindSubsRecommendDataImpl> implProvider;

  /**
   * The asserts check only when assertions are enabled. Otherwise a null provider is stored and
   * fails later, at its first get().
   */
  public RecommendSubsFragment_MembersInjector(
      Provider<CommonAdapter<SkmrSubscribe.RecommendTopic>> commonAdapterProvider,
      Provider<RecommendSubsPresenter> recommendSubsPresenterProvider,
      Provider<BindSubsRecommendDataImpl> implProvider) {
    assert commonAdapterProvider != null;
    this.commonAdapterProvider = commonAdapterProvider;
    assert recommendSubsPresenterProvider != null;
    this.recommendSubsPresenterProvider = recommendSubsPresenterProvider;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  /**
   * Same as calling the constructor, but returned as the MembersInjector interface.
   */
  public static MembersInjector<RecommendSubsFragment> create(
      Provider<CommonAdapter<SkmrSubscribe.RecommendTopic>> commonAdapterProvider,
      Provider<RecommendSubsPresenter> recommendSubsPresenterProvider,
      Provider<BindSubsRecommendDataImpl> implProvider) {
    return new RecommendSubsFragment_MembersInjector(
        commonAdapterProvider, recommendSubsPresenterProvider, implProvider);
  }

  /**
   * A null fragment is rejected before any provider is called. Fields are then assigned in order:
   * adapter, presenter, impl.
   */
  @Override
  public void injectMembers(RecommendSubsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonAdapter = commonAdapterProvider.get();
    instance.recommendSubsPresenter = recommendSubsPresenterProvider.get();
    instance.impl = implProvider.get();
  }

  /**
   * Sets only recommendSubsPresenter; the other two fields keep their current values.
   */
  public static void injectRecommendSubsPresenter(
      RecommendSubsFragment instance,
      Provider<RecommendSubsPresenter> recommendSubsPresenterProvider) {
    instance.recommendSubsPresenter = recommendSubsPresenterProvider.get();
  }

  public static void injectImpl(
      RecommendSubsFragment instance, Provider<BindSubsRecommendDataImpl> implProvider) {
    instance.impl = implProvider.get();
  }
}
