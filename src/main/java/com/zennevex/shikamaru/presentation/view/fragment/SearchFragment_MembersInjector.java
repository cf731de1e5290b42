/*
 * Fills a SearchFragment's six injected fields from providers: the presenter, the tip, history and
 * subscription adapters, and the history and subscription binders. The constructor and create only
 * store the providers. Each injectMembers call asks every provider for a value and assigns it to
 * the matching package-visible field. The fragment must be injected before those fields are read,
 * which is why SearchFragment.onCreate does it first. The static inject helpers each set one field
 * from a provider passed in.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.domain.model.SearchUnitHistoryModel;
import com.zennevex.shikamaru.presentation.presenter.SearchPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSearchHistoryImpl;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSearchSubsDataImpl;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Each provider is asked once per injectMembers call. Whether fragments share instances depends
   * on how the provider is scoped.
   */
  private final Provider<SearchPresenter> searchPresenterProvider;

  private final Provider<CommonAdapter<SkmrSearch.SearchTip>> preliminarySearchResultAdapterProvider;

  private final Provider<CommonAdapter<SearchUnitHistoryModel>> searchHistoryAdapterProvider;

  private final Provider<CommonAdapter<SkmrSubscribe.Subscription>> subscriptionAdapterProvider;

  private final Provider<BindSearchHistoryImpl> bindSearchHistoryImplProvider;

  private final Provider<BindSearchSubsDataImpl> bindSubscriptionImplProvider;

  public SearchFragment_MembersInjector(
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<CommonAdapter<SkmrSearch.SearchTip>> preliminarySearchResultAdapterProvider,
      Provider<CommonAdapter<SearchUnitHistoryModel>> searchHistoryAdapterProvider,
      Provider<CommonAdapter<SkmrSubscribe.Subscription>> subscriptionAdapterProvider,
      Provider<BindSearchHistoryImpl> bindSearchHistoryImplProvider,
      Provider<BindSearchSubsDataImpl> bindSubscriptionImplProvider) {
    // The asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails only at its first get().
    assert searchPresenterProvider != null;
    this.searchPresenterProvider = searchPresenterProvider;
    assert preliminarySearchResultAdapterProvider != null;
    this.preliminarySearchResultAdapterProvider = preliminarySearchResultAdapterProvider;
    assert searchHistoryAdapterProvider != null;
    this.searchHistoryAdapterProvider = searchHistoryAdapterProvider;
    assert subscriptionAdapterProvider != null;
    this.subscriptionAdapterProvider = subscriptionAdapterProvider;
    assert bindSearchHistoryImplProvider != null;
    this.bindSearchHistoryImplProvider = bindSearchHistoryImplProvider;
    assert bindSubscriptionImplProvider != null;
    this.bindSubscriptionImplProvider = bindSubscriptionImplProvider;
  }

  /**
   * Same as calling the constructor, but returned as the MembersInjector interface.
   */
  public static MembersInjector<SearchFragment> create(
      Provider<SearchPresenter> searchPresenterProvider,
      Provider<CommonAdapter<SkmrSearch.SearchTip>> preliminarySearchResultAdapterProvider,
      Provider<CommonAdapter<SearchUnitHistoryModel>> searchHistoryAdapterProvider,
      Provider<CommonAdapter<SkmrSubscribe.Subscription>> subscriptionAdapterProvider,
      Provider<BindSearchHistoryImpl> bindSearchHistoryImplProvider,
      Provider<BindSearchSubsDataImpl> bindSubscriptionImplProvider) {
    return new SearchFragment_MembersInjector(
        searchPresenterProvider,
        preliminarySearchResultAdapterProvider,
        searchHistoryAdapterProvider,
        subscriptionAdapterProvider,
        bindSearchHistoryImplProvider,
        bindSubscriptionImplProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // A null fragment fails fast, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in the order they are declared. If a provider throws partway through,
    // the fields before it are already set and the later ones keep their old values.
    instance.searchPresenter = searchPresenterProvider.get();
    instance.preliminarySearchResultAdapter = preliminarySearchResultAdapterProvider.get();
    instance.searchHistoryAdapter = searchHistoryAdapterProvider.get();
    instance.subscriptionAdapter = subscriptionAdapterProvider.get();
    instance.bindSearchHistoryImpl = bindSearchHistoryImplProvider.get();
    instance.bindSubscriptionImpl = bindSubscriptionImplProvider.get();
  }

  /**
   * Each static helper sets exactly one field and leaves the other five unchanged.
   */
  public static void injectSearchPresenter(
      SearchFragment instance, Provider<SearchPresenter> searchPresenterProvider) {
    instance.searchPresenter = searchPresenterProvider.get();
  }

  public static void injectPreliminarySearchResultAdapter(
      SearchFragment instance,
      Provider<CommonAdapter<SkmrSearch.SearchTip>> preliminarySearchResultAdapterProvider) {
    instance.preliminarySearchResultAdapter = preliminarySearchResultAdapterProvider.get();
  }

  public static void injectSearchHistoryAdapter(
      SearchFragment instance,
      Provider<CommonAdapter<SearchUnitHistoryModel>> searchHistoryAdapterProvider) {
    instance.searchHistoryAdapter = searchHistoryAdapterProvider.get();
  }

  public static void injectSubscriptionAdapter(
      SearchFragment instance,
      Provider<CommonAdapter<SkmrSubscribe.Subscription>> subscriptionAdapterProvider) {
    instance.subscriptionAdapter = subscriptionAdapterProvider.get();
  }

  public static void injectBindSearchHistoryImpl(
      SearchFragment instance, Provider<BindSearchHistoryImpl> bindSearchHistoryImplProvider) {
    instance.bindSearchHistoryImpl = bindSearchHistoryImplProvider.get();
  }

  public static void injectBindSubscriptionImpl(
      SearchFragment instance, Provider<BindSearchSubsDataImpl> bindSubscriptionImplProvider) {
    instance.bindSubscriptionImpl = bindSubscriptionImplProvider.get();
  }
}
