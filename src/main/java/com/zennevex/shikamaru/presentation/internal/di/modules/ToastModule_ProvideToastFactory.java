/*
 * Builds the SingleToast binding by taking a Context from its provider and calling
 * ToastModule.provideToast on each get. The constructor asserts both arguments are non-null, which
 * takes effect only with assertions enabled.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToastModule_ProvideToastFactory implements Factory<ToastModule.SingleToast> {
  private final ToastModule module;

  private final Provider<Context> contextProvider;

  public ToastModule_ProvideToastFactory(
      ToastModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastModule.SingleToast get() {
    // A null from provideToast is turned into a NullPointerException here, because the binding is
    // not nullable.
    return Preconditions.checkNotNull(
        module.provideToast(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ToastModule.SingleToast> create(
      ToastModule module, Provider<Context> contextProvider) {
    return new ToastModule_ProvideToastFactory(module, contextProvider);
  }

  /** Proxies {@link ToastModule#provideToast(Context)}. */
  public static ToastModule.SingleToast proxyProvideToast(ToastModule instance, Context context) {
    return instance.provideToast(context);
  }
}
