/*
 * Dagger factory for PushClickPresenter: each get() takes an EventReport from the held provider
 * and passes it to a new presenter, while create() only wraps a provider in a new factory.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.EventReport;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushClickPresenter_Factory implements Factory<PushClickPresenter> {
  private final Provider<EventReport> reporterProvider;

  public PushClickPresenter_Factory(Provider<EventReport> reporterProvider) {  
    // This check is an assert, so it only runs when assertions are enabled; otherwise a null
    // provider is stored and fails in get().
    assert reporterProvider != null;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public PushClickPresenter get() {  
    return new PushClickPresenter(reporterProvider.get());
  }

  public static Factory<PushClickPresenter> create(Provider<EventReport> reporterProvider) {  
    return new PushClickPresenter_Factory(reporterProvider);
  }
}
