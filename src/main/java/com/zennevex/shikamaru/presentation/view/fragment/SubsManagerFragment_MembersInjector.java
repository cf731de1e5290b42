/*
 * Fills the injectable fields of SubsManagerFragment from three Dagger Providers: the base class's
 * commonAdapter, the presenter and the row binder. create or the constructor stores the providers,
 * and injectMembers calls get() on each one and assigns the result straight into the instance's
 * package-visible fields. The two static helpers set a single field each from a given provider;
 * commonAdapter has no such helper. Whether get() returns a new or a shared object depends on how
 * each provider is bound.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import com.zennevex.shikamaru.presentation.presenter.SubsManagerPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSubsManagetDataImpl;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubsManagerFragment_MembersInjector implements MembersInjector<SubsManagerFragment> {
  private final Provider<CommonAdapter<SkmrSubscribe.Subscription>> commonAdapterProvider;
  private final Provider<SubsManagerPresenter> subsManagerPresenterProvider;
  private final Provider<BindSubsManagetDataImpl> bindSubsManagetDataImplProvider;

  public SubsManagerFragment_MembersInjector(
      Provider<CommonAdapter<SkmrSubscribe.Subscription>> commonAdapterProvider,
      Provider<SubsManagerPresenter> subsManagerPresenterProvider,
      Provider<BindSubsManagetDataImpl> bindSubsManagetDataImplProvider) {
    // These checks run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails later, at get() inside injectMembers.
    assert commonAdapterProvider != null;
    this.commonAdapterProvider = commonAdapterProvider;
    assert subsManagerPresenterProvider != null;
    this.subsManagerPresenterProvider = subsManagerPresenterProvider;
    assert bindSubsManagetDataImplProvider != null;
    this.bindSubsManagetDataImplProvider = bindSubsManagetDataImplProvider;
  }

  public static MembersInjector<SubsManagerFragment> create(
      Provider<CommonAdapter<SkmrSubscribe.Subscription>> commonAdapterProvider,
      Provider<SubsManagerPresenter> subsManagerPresenterProvider,
      Provider<BindSubsManagetDataImpl> bindSubsManagetDataImplProvider) {
    return new SubsManagerFragment_MembersInjector(
        commonAdapterProvider, subsManagerPresenterProvider, bindSubsManagetDataImplProvider);
  }

  @Override
  public void injectMembers(SubsManagerFragment instance) {
    // A null target is rejected with an explicit exception before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, one get() per field, on every injection.
    instance.commonAdapter = commonAdapterProvider.get();
    instance.subsManagerPresenter = subsManagerPresenterProvider.get();
    instance.bindSubsManagetDataImpl = bindSubsManagetDataImplProvider.get();
  }

  /**
   * Sets only subsManagerPresenter; the other fields are left unchanged.
   */
  public static void injectSubsManagerPresenter(
      SubsManagerFragment instance, Provider<SubsManagerPresenter> subsManagerPresenterProvider) {
    instance.subsManagerPresenter = subsManagerPresenterProvider.get();
  }

  public static void injectBindSubsManagetDataImpl(
      SubsManagerFragment instance,
      Provider<BindSubsManagetDataImpl> bindSubsManagetDataImplProvider) {
    instance.bindSubsManagetDataImpl = bindSubsManagetDataImplProvider.get();
  }
}
