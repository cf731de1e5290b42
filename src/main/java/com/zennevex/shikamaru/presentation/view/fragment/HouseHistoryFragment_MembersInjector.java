/*
 * Sets HouseHistoryFragment's adapter and presenter from two providers, each by one get() call per
 * injection. The adapter field is inherited from BaseListFragment, yet it is filled by the same
 * injectMembers call as the presenter the fragment declares itself.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.presenter.HouseHistoryPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills both injected fields, including commonAdapter, which the fragment inherits from
 * BaseListFragment rather than declares.
 */
public final class HouseHistoryFragment_MembersInjector
    implements MembersInjector<HouseHistoryFragment> {
  /**
   * Typed to SkmrSearch.HouseBasic so the adapter matches the fragment's
   * BaseListFragment<SkmrSearch.HouseBasic> element type.
   */
  private final Provider<CommonAdapter<SkmrSearch.HouseBasic>> commonAdapterProvider;

  private final Provider<HouseHistoryPresenter> houseHistoryPresenterProvider;

  public HouseHistoryFragment_MembersInjector(
      Provider<CommonAdapter<SkmrSearch.HouseBasic>> commonAdapterProvider,
      Provider<HouseHistoryPresenter> houseHistoryPresenterProvider) {
    assert commonAdapterProvider != null;
    this.commonAdapterProvider = commonAdapterProvider;
    assert houseHistoryPresenterProvider != null;
    this.houseHistoryPresenterProvider = houseHistoryPresenterProvider;
  }

  public static MembersInjector<HouseHistoryFragment> create(
      Provider<CommonAdapter<SkmrSearch.HouseBasic>> commonAdapterProvider,
      Provider<HouseHistoryPresenter> houseHistoryPresenterProvider) {
    return new HouseHistoryFragment_MembersInjector(commonAdapterProvider, houseHistoryPresenterProvider);
  }

  /**
   * The adapter is set before the presenter; both are ready once this returns, before the
   * fragment's onViewCreated reads either.
   */
  @Override
  public void injectMembers(HouseHistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonAdapter = commonAdapterProvider.get();
    instance.houseHistoryPresenter = houseHistoryPresenterProvider.get();
  }

  /**
   * The one static helper here sets only the presenter and, unlike injectMembers, does not check
   * instance for null.
   */
  public static void injectHouseHistoryPresenter(
      HouseHistoryFragment instance, Provider<HouseHistoryPresenter> houseHistoryPresenterProvider) {
    instance.houseHistoryPresenter = houseHistoryPresenterProvider.get();
  }
}
