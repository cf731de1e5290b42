package com.zennevex.shikamaru.presentation;

import dagger.internal.Factory;

/**
 * Dagger factory. get() builds a new UIThread on every call; the component caches it.
 */
public final class UIThread_Factory implements Factory<UIThread> {
  private static final UIThread_Factory INSTANCE = new UIThread_Factory();

  @Override
  public UIThread get() {
    return new UIThread();
  }

  public static Factory<UIThread> create() {
    return INSTANCE;
  }

  /** Proxies {@link UIThread#UIThread()}. */
  public static UIThread newUIThread() {
    return new UIThread();
  }
}
