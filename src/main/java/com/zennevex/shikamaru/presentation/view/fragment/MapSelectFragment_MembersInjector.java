/*
 * Dagger injector for MapSelectFragment. create wraps two providers, and injectMembers calls get
 * on each, writing the adapter first and then the binder into the fragment's package-visible
 * fields. The fragment reads both fields in setupNums, so injection has to finish before its view
 * is built.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.view.adapter.MultiItemAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindMapSelectNumsDataImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the radius adapter and its row binder of a MapSelectFragment.
 */
public final class MapSelectFragment_MembersInjector implements MembersInjector<MapSelectFragment> {
  private final Provider<MultiItemAdapter<Integer>> numsAdapterProvider;

  private final Provider<BindMapSelectNumsDataImpl> bindMapSelectNumsDataImplProvider;

  public MapSelectFragment_MembersInjector(
      Provider<MultiItemAdapter<Integer>> numsAdapterProvider,
      Provider<BindMapSelectNumsDataImpl> bindMapSelectNumsDataImplProvider) {
    // The asserts act only with Java assertions enabled. Otherwise a null provider surfaces later
    // as a NullPointerException at get.
    assert numsAdapterProvider != null;
    this.numsAdapterProvider = numsAdapterProvider;
    assert bindMapSelectNumsDataImplProvider != null;
    this.bindMapSelectNumsDataImplProvider = bindMapSelectNumsDataImplProvider;
  }

  public static MembersInjector<MapSelectFragment> create(
      Provider<MultiItemAdapter<Integer>> numsAdapterProvider,
      Provider<BindMapSelectNumsDataImpl> bindMapSelectNumsDataImplProvider) {
    return new MapSelectFragment_MembersInjector(
        numsAdapterProvider, bindMapSelectNumsDataImplProvider);
  }

  @Override
  public void injectMembers(MapSelectFragment instance) {
    // A null fragment is refused before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.numsAdapter = numsAdapterProvider.get();
    instance.bindMapSelectNumsDataImpl = bindMapSelectNumsDataImplProvider.get();
  }

  public static void injectNumsAdapter(
      MapSelectFragment instance, Provider<MultiItemAdapter<Integer>> numsAdapterProvider) {
    instance.numsAdapter = numsAdapterProvider.get();
  }

  /**
   * Sets just the binder, with no null check on the fragment.
   */
  public static void injectBindMapSelectNumsDataImpl(
      MapSelectFragment instance,
      Provider<BindMapSelectNumsDataImpl> bindMapSelectNumsDataImplProvider) {
    instance.bindMapSelectNumsDataImpl = bindMapSelectNumsDataImplProvider.get();
  }
}
