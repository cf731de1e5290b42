/*
 * Dagger Factory for the FavoriteRepository binding. It keeps the module and a provider of
 * FavoriteDataRepository. Each get() fetches a repository from that provider, passes it to
 * ApplicationModule.provideFavoriteRepository and rejects a null result with NullPointerException.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.zennevex.shikamaru.data.repository.FavoriteDataRepository;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFavoriteRepositoryFactory implements Factory<FavoriteRepository> {
    private final ApplicationModule module;
    private final Provider<FavoriteDataRepository> favoriteDataRepositoryProvider;

    public ApplicationModule_ProvideFavoriteRepositoryFactory(ApplicationModule module, Provider<FavoriteDataRepository> favoriteDataRepositoryProvider) {
        // Checked only when the runtime has assertions enabled; without them, null inputs are
        // accepted silently.
        assert module != null;
        this.module = module;
        assert favoriteDataRepositoryProvider != null;
        this.favoriteDataRepositoryProvider = favoriteDataRepositoryProvider;
    }

    @Override
    public FavoriteRepository get() {
        // Evaluation order is provider first, module second, null check last; the provider is
        // asked again on every call rather than once at construction.
        return Preconditions.checkNotNull(this.module.provideFavoriteRepository(this.favoriteDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that wraps the same constructor, with the same assertion behaviour.
     */
    public static Factory<FavoriteRepository> create(ApplicationModule module, Provider<FavoriteDataRepository> favoriteDataRepositoryProvider) {
        return new ApplicationModule_ProvideFavoriteRepositoryFactory(module, favoriteDataRepositoryProvider);
    }

    /**
     * Proxies {@link ApplicationModule#provideFavoriteRepository(FavoriteDataRepository)}.
     */
    public static FavoriteRepository proxyProvideFavoriteRepository(ApplicationModule instance, FavoriteDataRepository favoriteDataRepository) {
        // Bypasses the provider and the null check, returning exactly what the module method
        // returns.
        return instance.provideFavoriteRepository(favoriteDataRepository);
    }
}
