/*
 * Dagger Factory for the HomeSearchFragment binding. Each get() obtains a fragment from the stored
 * provider, passes it through ApplicationModule.provideHomeSearchFragment, which returns it
 * unchanged, and rejects null. The factory itself holds no fragment between calls.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.zennevex.shikamaru.presentation.view.fragment.HomeSearchFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideHomeSearchFragmentFactory implements Factory<HomeSearchFragment> {
    private final ApplicationModule module;
    private final Provider<HomeSearchFragment> homeSearchFragmentProvider;

    public ApplicationModule_ProvideHomeSearchFragmentFactory(ApplicationModule module, Provider<HomeSearchFragment> homeSearchFragmentProvider) {
        // Enforced only with assertions enabled; otherwise null references are kept and fail on
        // the first get().
        assert module != null;
        this.module = module;
        assert homeSearchFragmentProvider != null;
        this.homeSearchFragmentProvider = homeSearchFragmentProvider;
    }

    @Override
    public HomeSearchFragment get() {
        // The provider is consulted on every call, so whether the same fragment comes back depends
        // on that provider, not on this class.
        return Preconditions.checkNotNull(this.module.provideHomeSearchFragment(this.homeSearchFragmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeSearchFragment> create(ApplicationModule module, Provider<HomeSearchFragment> homeSearchFragmentProvider) {
        // Wraps the constructor; same arguments, same assertion behaviour.
        return new ApplicationModule_ProvideHomeSearchFragmentFactory(module, homeSearchFragmentProvider);
    }

    /**
     * Proxies {@link ApplicationModule#provideHomeSearchFragment(HomeSearchFragment)}.
     */
    public static HomeSearchFragment proxyProvideHomeSearchFragment(ApplicationModule instance, HomeSearchFragment searchFragment) {
        // Returns the caller's fragment through the module method with no null check.
        return instance.provideHomeSearchFragment(searchFragment);
    }
}
