/*
 * Dagger Factory for the AppConfig binding: get() asks ApplicationModule for the config and
 * refuses to hand out null.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.zennevex.shikamaru.presentation.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAppConfigFactory implements Factory<AppConfig> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideAppConfigFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AppConfig get() {
        // provideAppConfig returns null when the asset cannot be read, so in that case this throws
        // NullPointerException with the message shown.
        return Preconditions.checkNotNull(this.module.provideAppConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppConfig> create(ApplicationModule module) {
        return new ApplicationModule_ProvideAppConfigFactory(module);
    }

    /**
     * Proxies {@link ApplicationModule#provideAppConfig()}.
     */
    public static AppConfig proxyProvideAppConfig(ApplicationModule instance) {
        // Calls the module directly with no null check, so a null config reaches the caller.
        return instance.provideAppConfig();
    }
}
