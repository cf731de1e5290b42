/*
 * Dagger members injector that fills BaseListFragment's commonAdapter field from a provider.
 * injectMembers rejects a null target, while the static injectCommonAdapter makes the same
 * assignment without that check.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseListFragment_MembersInjector<T> implements MembersInjector<BaseListFragment<T>> {
  private final Provider<CommonAdapter<T>> commonAdapterProvider;

  public BaseListFragment_MembersInjector(Provider<CommonAdapter<T>> commonAdapterProvider) {  
    assert commonAdapterProvider != null;
    this.commonAdapterProvider = commonAdapterProvider;
  }

  public static <T> MembersInjector<BaseListFragment<T>> create(Provider<CommonAdapter<T>> commonAdapterProvider) {  
      return new BaseListFragment_MembersInjector<T>(commonAdapterProvider);
  }

  @Override
  public void injectMembers(BaseListFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether fragments share one adapter depends on the
    // provider's scope.
    instance.commonAdapter = commonAdapterProvider.get();
  }

  public static <T> void injectCommonAdapter(BaseListFragment<T> instance, Provider<CommonAdapter<T>> commonAdapterProvider) {
    instance.commonAdapter = commonAdapterProvider.get();
  }
}
