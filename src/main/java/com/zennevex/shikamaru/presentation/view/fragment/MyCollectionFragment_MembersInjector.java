/*
 * Fills MyCollectionFragment's injected fields from three Dagger Providers. The list adapter and
 * presenter are taken with get() at injection time. The toast is wrapped in DoubleCheck.lazy, so a
 * SingleToast is obtained only on the first get() and the same one is returned after that.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.internal.di.modules.ToastModule.SingleToast;
import com.zennevex.shikamaru.presentation.presenter.MyCollectionPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.protobuf.SkmrSearch.HouseBasic;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MyCollectionFragment_MembersInjector implements MembersInjector<MyCollectionFragment> {
  /**
   * Feeds the fragment's commonAdapter field; only injectMembers sets it.
   */
  private final Provider<CommonAdapter<HouseBasic>> commonAdapterProvider;
  private final Provider<MyCollectionPresenter> mPresenterProvider;
  private final Provider<SingleToast> mToastProvider;

  public MyCollectionFragment_MembersInjector(Provider<CommonAdapter<HouseBasic>> commonAdapterProvider, Provider<MyCollectionPresenter> mPresenterProvider, Provider<SingleToast> mToastProvider) {  
    assert commonAdapterProvider != null;
    this.commonAdapterProvider = commonAdapterProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mToastProvider != null;
    this.mToastProvider = mToastProvider;
  }

  public static MembersInjector<MyCollectionFragment> create(Provider<CommonAdapter<HouseBasic>> commonAdapterProvider, Provider<MyCollectionPresenter> mPresenterProvider, Provider<SingleToast> mToastProvider) {  
      return new MyCollectionFragment_MembersInjector(commonAdapterProvider, mPresenterProvider, mToastProvider);
  }

  @Override
  public void injectMembers(MyCollectionFragment instance) {  
    // A null fragment throws NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each injection takes a fresh get() from each provider; whether that yields a new object is
    // up to the provider.
    instance.commonAdapter = this.commonAdapterProvider.get();
    instance.mPresenter = this.mPresenterProvider.get();
    instance.mToast = DoubleCheck.lazy(this.mToastProvider);
  }

  public static void injectMPresenter(MyCollectionFragment instance, Provider<MyCollectionPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMToast(MyCollectionFragment instance, Provider<SingleToast> mToastProvider) {
    // Each call wraps the provider in a new Lazy, so a toast cached by an earlier Lazy is not
    // reused.
    instance.mToast = DoubleCheck.lazy(mToastProvider);
  }
}
