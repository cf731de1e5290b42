package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the graph's Gson; get() itself builds a new one each call, the component
 * caches it.
 */
public final class ApplicationModule_GetGsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_GetGsonFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.getGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ApplicationModule module) {
    return new ApplicationModule_GetGsonFactory(module);
  }

  /** Proxies {@link ApplicationModule#getGson()}. */
  public static Gson proxyGetGson(ApplicationModule instance) {
    return instance.getGson();
  }
}
