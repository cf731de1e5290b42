/*
 * Dagger injector for SearchResultFragment. create wraps a presenter provider and a provider of
 * the CommonAdapter over SkmrSearch.HouseBasic rows. injectMembers calls get on each, setting the
 * presenter first and the adapter second in the fragment's package-visible fields. The two static
 * methods set one field each from a given provider.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.presenter.SearchResultPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and the result list adapter of a SearchResultFragment.
 */
public final class SearchResultFragment_MembersInjector
    implements MembersInjector<SearchResultFragment> {
  private final Provider<SearchResultPresenter> searchResultPresenterProvider;

  private final Provider<CommonAdapter<SkmrSearch.HouseBasic>> searchUnitAdapterProvider;

  public SearchResultFragment_MembersInjector(
      Provider<SearchResultPresenter> searchResultPresenterProvider,
      Provider<CommonAdapter<SkmrSearch.HouseBasic>> searchUnitAdapterProvider) {
    // The asserts act only with Java assertions enabled. Otherwise a null provider is stored and
    // first fails as a NullPointerException at get.
    assert searchResultPresenterProvider != null;
    this.searchResultPresenterProvider = searchResultPresenterProvider;
    assert searchUnitAdapterProvider != null;
    this.searchUnitAdapterProvider = searchUnitAdapterProvider;
  }

  public static MembersInjector<SearchResultFragment> create(
      Provider<SearchResultPresenter> searchResultPresenterProvider,
      Provider<CommonAdapter<SkmrSearch.HouseBasic>> searchUnitAdapterProvider) {
    return new SearchResultFragment_MembersInjector(
        searchResultPresenterProvider, searchUnitAdapterProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    // A null fragment is refused before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchResultPresenter = searchResultPresenterProvider.get();
    instance.searchUnitAdapter = searchUnitAdapterProvider.get();
  }

  public static void injectSearchResultPresenter(
      SearchResultFragment instance, Provider<SearchResultPresenter> searchResultPresenterProvider) {
    instance.searchResultPresenter = searchResultPresenterProvider.get();
  }

  /**
   * Like the presenter method above, it has no null check, so a null fragment throws
   * NullPointerException on the field write.
   */
  public static void injectSearchUnitAdapter(
      SearchResultFragment instance,
      Provider<CommonAdapter<SkmrSearch.HouseBasic>> searchUnitAdapterProvider) {
    instance.searchUnitAdapter = searchUnitAdapterProvider.get();
  }
}
