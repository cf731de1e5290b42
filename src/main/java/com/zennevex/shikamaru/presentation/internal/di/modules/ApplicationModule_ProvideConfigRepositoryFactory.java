/*
 * Dagger Factory for the ConfigRepository binding. Each get() pulls a ConfigDataRepository from
 * the stored provider, hands it to ApplicationModule.provideConfigRepository and throws if the
 * module returns null. Nothing is cached here, so repeated calls repeat the whole lookup.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.zennevex.shikamaru.data.repository.ConfigDataRepository;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConfigRepositoryFactory implements Factory<ConfigRepository> {
    private final ApplicationModule module;
    private final Provider<ConfigDataRepository> configDataRepositoryProvider;

    public ApplicationModule_ProvideConfigRepositoryFactory(ApplicationModule module, Provider<ConfigDataRepository> configDataRepositoryProvider) {
        // These asserts are skipped unless assertions are enabled, in which case a null module or
        // provider is stored as is.
        assert module != null;
        this.module = module;
        assert configDataRepositoryProvider != null;
        this.configDataRepositoryProvider = configDataRepositoryProvider;
    }

    @Override
    public ConfigRepository get() {
        // The provider is called first, then the module method, and the result is checked for null
        // before returning.
        return Preconditions.checkNotNull(this.module.provideConfigRepository(this.configDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConfigRepository> create(ApplicationModule module, Provider<ConfigDataRepository> configDataRepositoryProvider) {
        return new ApplicationModule_ProvideConfigRepositoryFactory(module, configDataRepositoryProvider);
    }

    /**
     * Proxies {@link ApplicationModule#provideConfigRepository(ConfigDataRepository)}.
     */
    public static ConfigRepository proxyProvideConfigRepository(ApplicationModule instance, ConfigDataRepository configDataRepository) {
        // Direct call for callers that already hold a ConfigDataRepository; no null check is
        // applied.
        return instance.provideConfigRepository(configDataRepository);
    }
}
