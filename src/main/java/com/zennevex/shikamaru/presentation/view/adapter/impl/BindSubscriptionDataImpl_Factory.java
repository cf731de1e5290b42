/*
 * Dagger Factory for BindSubscriptionDataImpl, which needs a Context. The factory keeps the
 * Context provider and asks it for a Context on each get(), so each call builds a new binder.
 * create() returns a new factory on every call, and newBindSubscriptionDataImpl builds a binder
 * from a Context passed in directly.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindSubscriptionDataImpl_Factory implements Factory<BindSubscriptionDataImpl> {
  private final Provider<Context> contextProvider;

  public BindSubscriptionDataImpl_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BindSubscriptionDataImpl get() {
    return new BindSubscriptionDataImpl(contextProvider.get());
  }

  public static Factory<BindSubscriptionDataImpl> create(Provider<Context> contextProvider) {
    return new BindSubscriptionDataImpl_Factory(contextProvider);
  }

  /** Proxies {@link BindSubscriptionDataImpl#BindSubscriptionDataImpl(Context)}. */
  public static BindSubscriptionDataImpl newBindSubscriptionDataImpl(Context context) {
    return new BindSubscriptionDataImpl(context);
  }
}
