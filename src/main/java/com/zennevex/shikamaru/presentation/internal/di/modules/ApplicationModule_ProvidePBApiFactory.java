/*
 * Dagger Factory for the PBApi binding: get() asks ApplicationModule to build a PBApiImpl and
 * rejects a null result.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.zennevex.shikamaru.data.net.PBApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePBApiFactory implements Factory<PBApi> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidePBApiFactory(ApplicationModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public PBApi get() {
        // Every call reaches providePBApi, which constructs a new PBApiImpl, so this class on its
        // own does not reuse instances.
        return Preconditions.checkNotNull(this.module.providePBApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PBApi> create(ApplicationModule module) {
        return new ApplicationModule_ProvidePBApiFactory(module);
    }

    /**
     * Proxies {@link ApplicationModule#providePBApi()}.
     */
    public static PBApi proxyProvidePBApi(ApplicationModule instance) {
        // Direct module call with no null check on the result.
        return instance.providePBApi();
    }
}
