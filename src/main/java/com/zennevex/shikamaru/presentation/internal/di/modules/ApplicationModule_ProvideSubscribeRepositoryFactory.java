/*
 * Dagger Factory for the SubscribeRepository binding. It stores the module and a provider of
 * SubscribeDataRepository. Each get() takes a repository from that provider, passes it through
 * ApplicationModule.provideSubscribeRepository, and raises NullPointerException with the message
 * shown if the module returns null.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.zennevex.shikamaru.data.repository.SubscribeDataRepository;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSubscribeRepositoryFactory implements Factory<SubscribeRepository> {
    private final ApplicationModule module;
    private final Provider<SubscribeDataRepository> subscribeDataRepositoryProvider;

    public ApplicationModule_ProvideSubscribeRepositoryFactory(ApplicationModule module, Provider<SubscribeDataRepository> subscribeDataRepositoryProvider) {
        // Evaluated only when assertions are enabled; with them off, null references are stored
        // without complaint.
        assert module != null;
        this.module = module;
        assert subscribeDataRepositoryProvider != null;
        this.subscribeDataRepositoryProvider = subscribeDataRepositoryProvider;
    }

    @Override
    public SubscribeRepository get() {
        // The provider is invoked on every call, so the repository instance returned depends on
        // that provider's scoping rather than on this factory.
        return Preconditions.checkNotNull(this.module.provideSubscribeRepository(this.subscribeDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SubscribeRepository> create(ApplicationModule module, Provider<SubscribeDataRepository> subscribeDataRepositoryProvider) {
        // Static wrapper around the constructor, with identical argument checks.
        return new ApplicationModule_ProvideSubscribeRepositoryFactory(module, subscribeDataRepositoryProvider);
    }

    /**
     * Proxies {@link ApplicationModule#provideSubscribeRepository(SubscribeDataRepository)}.
     */
    public static SubscribeRepository proxyProvideSubscribeRepository(ApplicationModule instance, SubscribeDataRepository subscribeDataRepository) {
        // Calls the module with a repository the caller already has, skipping both the provider
        // and the null check.
        return instance.provideSubscribeRepository(subscribeDataRepository);
    }
}
