/*
 * Fills the five injected fields of the filter panel, taking each value from its own Provider. The
 * constructor and create store the providers, and injectMembers calls get on every provider each
 * time it runs, so the provider decides whether a panel gets a fresh or a shared instance. The
 * static inject methods set a single field from a single provider.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import com.zennevex.shikamaru.presentation.model.ScreenConfigModel;
import com.zennevex.shikamaru.presentation.presenter.SearchScreenPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.MultiItemAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindScreenIndicatorDataImpl;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSearchScreenDataImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenPanelWindow_MembersInjector implements MembersInjector<ScreenPanelWindow> {
  /**
   * One provider per injected field of the panel, held for the life of this injector.
   */
  private final Provider<SearchScreenPresenter> searchScreenPresenterProvider;
  private final Provider<MultiItemAdapter<ScreenConfigModel>> searchScreenAdapterProvider;
  private final Provider<CommonAdapter<ScreenConfigModel>> indicatorAdapterProvider;
  private final Provider<BindSearchScreenDataImpl> bindSearchScreenDataImplProvider;
  private final Provider<BindScreenIndicatorDataImpl> bindScreenIndicatorDataImplProvider;

  public ScreenPanelWindow_MembersInjector(
      Provider<SearchScreenPresenter> searchScreenPresenterProvider,
      Provider<MultiItemAdapter<ScreenConfigModel>> searchScreenAdapterProvider,
      Provider<CommonAdapter<ScreenConfigModel>> indicatorAdapterProvider,
      Provider<BindSearchScreenDataImpl> bindSearchScreenDataImplProvider,
      Provider<BindScreenIndicatorDataImpl> bindScreenIndicatorDataImplProvider) {
    // These asserts check for null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider fails later, at the first get.
    assert searchScreenPresenterProvider != null;
    this.searchScreenPresenterProvider = searchScreenPresenterProvider;
    assert searchScreenAdapterProvider != null;
    this.searchScreenAdapterProvider = searchScreenAdapterProvider;
    assert indicatorAdapterProvider != null;
    this.indicatorAdapterProvider = indicatorAdapterProvider;
    assert bindSearchScreenDataImplProvider != null;
    this.bindSearchScreenDataImplProvider = bindSearchScreenDataImplProvider;
    assert bindScreenIndicatorDataImplProvider != null;
    this.bindScreenIndicatorDataImplProvider = bindScreenIndicatorDataImplProvider;
  }

  public static MembersInjector<ScreenPanelWindow> create(
      Provider<SearchScreenPresenter> searchScreenPresenterProvider,
      Provider<MultiItemAdapter<ScreenConfigModel>> searchScreenAdapterProvider,
      Provider<CommonAdapter<ScreenConfigModel>> indicatorAdapterProvider,
      Provider<BindSearchScreenDataImpl> bindSearchScreenDataImplProvider,
      Provider<BindScreenIndicatorDataImpl> bindScreenIndicatorDataImplProvider) {
    return new ScreenPanelWindow_MembersInjector(
        searchScreenPresenterProvider,
        searchScreenAdapterProvider,
        indicatorAdapterProvider,
        bindSearchScreenDataImplProvider,
        bindScreenIndicatorDataImplProvider);
  }

  /**
   * Rejects a null panel with a NullPointerException before any provider is touched, then assigns
   * all five fields.
   */
  @Override
  public void injectMembers(ScreenPanelWindow instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets the value returned by this call, so injecting the same panel twice replaces
    // every field with whatever the providers return at that time.
    instance.searchScreenPresenter = searchScreenPresenterProvider.get();
    instance.searchScreenAdapter = searchScreenAdapterProvider.get();
    instance.indicatorAdapter = indicatorAdapterProvider.get();
    instance.bindSearchScreenDataImpl = bindSearchScreenDataImplProvider.get();
    instance.bindScreenIndicatorDataImpl = bindScreenIndicatorDataImplProvider.get();
  }

  /**
   * Sets only the presenter field, leaving the other four as they are.
   */
  public static void injectSearchScreenPresenter(
      ScreenPanelWindow instance, Provider<SearchScreenPresenter> searchScreenPresenterProvider) {
    instance.searchScreenPresenter = searchScreenPresenterProvider.get();
  }

  public static void injectSearchScreenAdapter(
      ScreenPanelWindow instance,
      Provider<MultiItemAdapter<ScreenConfigModel>> searchScreenAdapterProvider) {
    instance.searchScreenAdapter = searchScreenAdapterProvider.get();
  }

  public static void injectIndicatorAdapter(
      ScreenPanelWindow instance,
      Provider<CommonAdapter<ScreenConfigModel>> indicatorAdapterProvider) {
    instance.indicatorAdapter = indicatorAdapterProvider.get();
  }

  public static void injectBindSearchScreenDataImpl(
      ScreenPanelWindow instance,
      Provider<BindSearchScreenDataImpl> bindSearchScreenDataImplProvider) {
    instance.bindSearchScreenDataImpl = bindSearchScreenDataImplProvider.get();
  }

  public static void injectBindScreenIndicatorDataImpl(
      ScreenPanelWindow instance,
      Provider<BindScreenIndicatorDataImpl> bindScreenIndicatorDataImplProvider) {
    instance.bindScreenIndicatorDataImpl = bindScreenIndicatorDataImplProvider.get();
  }
}
