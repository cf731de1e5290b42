/*
 * Dagger members injector that fills a NearHouseFragment's injectable fields from two providers.
 * injectMembers sets both the list adapter and the presenter, calling get() on each provider every
 * time it runs. The static injectNearListPresenter sets only the presenter.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.presenter.NearListPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearHouseFragment_MembersInjector
    implements MembersInjector<NearHouseFragment> {
  private final Provider<CommonAdapter<SkmrSearch.HouseBasic>> commonAdapterProvider;

  private final Provider<NearListPresenter> nearListPresenterProvider;

  public NearHouseFragment_MembersInjector(
      Provider<CommonAdapter<SkmrSearch.HouseBasic>> commonAdapterProvider,
      Provider<NearListPresenter> nearListPresenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later with a NullPointerException at get().
    assert commonAdapterProvider != null;
    this.commonAdapterProvider = commonAdapterProvider;
    assert nearListPresenterProvider != null;
    this.nearListPresenterProvider = nearListPresenterProvider;
  }

  public static MembersInjector<NearHouseFragment> create(
      Provider<CommonAdapter<SkmrSearch.HouseBasic>> commonAdapterProvider,
      Provider<NearListPresenter> nearListPresenterProvider) {
    return new NearHouseFragment_MembersInjector(commonAdapterProvider, nearListPresenterProvider);
  }

  @Override
  public void injectMembers(NearHouseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // commonAdapter is not declared in NearHouseFragment's own source, yet this injector fills it
    // along with the presenter.
    instance.commonAdapter = commonAdapterProvider.get();
    instance.nearListPresenter = nearListPresenterProvider.get();
  }

  public static void injectNearListPresenter(
      NearHouseFragment instance, Provider<NearListPresenter> nearListPresenterProvider) {
    instance.nearListPresenter = nearListPresenterProvider.get();
  }
}
