/*
 * Dagger Factory for the SearchRepository binding. On each get() it fetches a SearchDataRepository
 * from its provider, passes it to ApplicationModule.provideSearchRepository and throws
 * NullPointerException if the result is null. Only the module and the provider are stored.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.zennevex.shikamaru.data.repository.SearchDataRepository;
import com.zennevex.shikamaru.domain.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
    private final ApplicationModule module;
    private final Provider<SearchDataRepository> searchDataRepositoryProvider;

    public ApplicationModule_ProvideSearchRepositoryFactory(ApplicationModule module, Provider<SearchDataRepository> searchDataRepositoryProvider) {
        // Java asserts, evaluated only when assertions are enabled; otherwise null arguments slip
        // through until get() uses them.
        assert module != null;
        this.module = module;
        assert searchDataRepositoryProvider != null;
        this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    }

    @Override
    public SearchRepository get() {
        // The provider is asked on every invocation before the module method runs; no result is
        // remembered between calls.
        return Preconditions.checkNotNull(this.module.provideSearchRepository(this.searchDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchRepository> create(ApplicationModule module, Provider<SearchDataRepository> searchDataRepositoryProvider) {
        return new ApplicationModule_ProvideSearchRepositoryFactory(module, searchDataRepositoryProvider);
    }

    /**
     * Proxies {@link ApplicationModule#provideSearchRepository(SearchDataRepository)}.
     */
    public static SearchRepository proxyProvideSearchRepository(ApplicationModule instance, SearchDataRepository searchDataRepositroy) {
        // Uses the caller's repository instead of the provider, and applies no null check.
        return instance.provideSearchRepository(searchDataRepositroy);
    }
}
