/*
 * Fills the three injected fields of QuotationDialog from Dagger providers. The constructor or
 * create stores the providers. injectMembers takes one instance from each provider and writes it
 * straight into the dialog's package-visible fields. The static inject methods set a single field
 * in the same way.
 */
package com.zennevex.shikamaru.presentation.view.dialog;

import com.zennevex.shikamaru.presentation.presenter.QuotationPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindQuotationDataImpl;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationDialog_MembersInjector implements MembersInjector<QuotationDialog> {
  private final Provider<QuotationPresenter> presenterProvider;

  private final Provider<CommonAdapter<SkmrSearch.UnitDetail>> commonAdapterProvider;

  private final Provider<BindQuotationDataImpl> implProvider;

  public QuotationDialog_MembersInjector(
      Provider<QuotationPresenter> presenterProvider,
      Provider<CommonAdapter<SkmrSearch.UnitDetail>> commonAdapterProvider,
      Provider<BindQuotationDataImpl> implProvider) {
    // These asserts run only when assertions are enabled; without them a null provider fails
    // later, at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert commonAdapterProvider != null;
    this.commonAdapterProvider = commonAdapterProvider;
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  public static MembersInjector<QuotationDialog> create(
      Provider<QuotationPresenter> presenterProvider,
      Provider<CommonAdapter<SkmrSearch.UnitDetail>> commonAdapterProvider,
      Provider<BindQuotationDataImpl> implProvider) {
    return new QuotationDialog_MembersInjector(
        presenterProvider, commonAdapterProvider, implProvider);
  }

  @Override
  public void injectMembers(QuotationDialog instance) {
    // A null dialog is rejected up front with a clear message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, so the provider's scope decides whether
    // instances are shared between dialogs.
    instance.presenter = presenterProvider.get();
    instance.commonAdapter = commonAdapterProvider.get();
    instance.impl = implProvider.get();
  }

  public static void injectPresenter(
      QuotationDialog instance, Provider<QuotationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectCommonAdapter(
      QuotationDialog instance,
      Provider<CommonAdapter<SkmrSearch.UnitDetail>> commonAdapterProvider) {
    instance.commonAdapter = commonAdapterProvider.get();
  }

  public static void injectImpl(
      QuotationDialog instance, Provider<BindQuotationDataImpl> implProvider) {
    instance.impl = implProvider.get();
  }
}
