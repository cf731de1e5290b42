/*
 * Dagger members injector for MyFragment: it holds a provider for MyDataPresenter and, in
 * injectMembers, writes one instance from it into the fragment's package-visible myDataPresenter
 * field.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.presenter.MyDataPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFragment_MembersInjector implements MembersInjector<MyFragment> {
  private final Provider<MyDataPresenter> myDataPresenterProvider;

  public MyFragment_MembersInjector(Provider<MyDataPresenter> myDataPresenterProvider) {
    // The assert only checks when Java assertions are enabled.
    assert myDataPresenterProvider != null;
    this.myDataPresenterProvider = myDataPresenterProvider;
  }

  public static MembersInjector<MyFragment> create(Provider<MyDataPresenter> myDataPresenterProvider) {
    return new MyFragment_MembersInjector(myDataPresenterProvider);
  }

  @Override
  public void injectMembers(MyFragment instance) {
    // A null target is rejected with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myDataPresenter = myDataPresenterProvider.get();
  }

  public static void injectMyDataPresenter(MyFragment instance, Provider<MyDataPresenter> myDataPresenterProvider) {
    instance.myDataPresenter = myDataPresenterProvider.get();
  }
}
