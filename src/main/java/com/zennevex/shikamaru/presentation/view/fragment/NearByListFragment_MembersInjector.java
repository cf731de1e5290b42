/*
 * Dagger members injector for NearByListFragment: injectMembers sets commonAdapter and then
 * nearListPresenter from two providers, and the static helper sets only nearListPresenter.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.model.NearListModel;
import com.zennevex.shikamaru.presentation.presenter.NearListPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearByListFragment_MembersInjector implements MembersInjector<NearByListFragment> {
  private final Provider<CommonAdapter<NearListModel>> commonAdapterProvider;

  private final Provider<NearListPresenter> nearListPresenterProvider;

  public NearByListFragment_MembersInjector(
      Provider<CommonAdapter<NearListModel>> commonAdapterProvider, 
      Provider<NearListPresenter> nearListPresenterProvider) {
    // These asserts only run when Java assertions are enabled.
    assert commonAdapterProvider != null;
    this.commonAdapterProvider = commonAdapterProvider;
    assert nearListPresenterProvider != null;
    this.nearListPresenterProvider = nearListPresenterProvider;
  }

  public static MembersInjector<NearByListFragment> create(
      Provider<CommonAdapter<NearListModel>> commonAdapterProvider, 
      Provider<NearListPresenter> nearListPresenterProvider) {
    return new NearByListFragment_MembersInjector(
        commonAdapterProvider, nearListPresenterProvider);
  }

  @Override
  public void injectMembers(NearByListFragment instance) {
    // A null instance is rejected with NullPointerException before either field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // commonAdapter is used by the fragment's loadView but not declared in that class, so it is a
    // field the fragment inherits.
    instance.commonAdapter = commonAdapterProvider.get();
    instance.nearListPresenter = nearListPresenterProvider.get();
  }

  public static void injectNearListPresenter(
      NearByListFragment instance, Provider<NearListPresenter> nearListPresenterProvider) {
    // Unlike injectMembers, this helper does not check instance for null.
    instance.nearListPresenter = nearListPresenterProvider.get();
  }
}
