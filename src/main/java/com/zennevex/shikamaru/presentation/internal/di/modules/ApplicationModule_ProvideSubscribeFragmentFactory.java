/*
 * Dagger Factory for the SubscribeFragment binding. Each get() asks the stored provider for a
 * fragment, returns it through ApplicationModule.provideSubscribeFragment unchanged, and rejects a
 * null.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.zennevex.shikamaru.presentation.view.fragment.SubscribeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSubscribeFragmentFactory implements Factory<SubscribeFragment> {
    private final ApplicationModule module;
    /**
     * Named homeSearchFragmentProvider, but it supplies SubscribeFragment instances, the type the
     * module method takes.
     */
    private final Provider<SubscribeFragment> homeSearchFragmentProvider;

    public ApplicationModule_ProvideSubscribeFragmentFactory(ApplicationModule module, Provider<SubscribeFragment> homeSearchFragmentProvider) {
        // Asserts fire only with assertions enabled; otherwise nulls are accepted.
        assert module != null;
        this.module = module;
        assert homeSearchFragmentProvider != null;
        this.homeSearchFragmentProvider = homeSearchFragmentProvider;
    }

    @Override
    public SubscribeFragment get() {
        // Provider first, then module, then null check, on every call; whether the same fragment
        // comes back is up to the provider.
        return Preconditions.checkNotNull(this.module.provideSubscribeFragment(this.homeSearchFragmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SubscribeFragment> create(ApplicationModule module, Provider<SubscribeFragment> homeSearchFragmentProvider) {
        return new ApplicationModule_ProvideSubscribeFragmentFactory(module, homeSearchFragmentProvider);
    }

    /**
     * Proxies {@link ApplicationModule#provideSubscribeFragment(SubscribeFragment)}.
     */
    public static SubscribeFragment proxyProvideSubscribeFragment(ApplicationModule instance, SubscribeFragment subscribeFragment) {
        // Returns the caller's fragment through the module without the null check.
        return instance.provideSubscribeFragment(subscribeFragment);
    }
}
