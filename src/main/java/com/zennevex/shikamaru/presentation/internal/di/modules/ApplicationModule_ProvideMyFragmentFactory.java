/*
 * Dagger Factory for the MyFragment binding. Each get() asks the stored provider for a MyFragment,
 * passes it through ApplicationModule.provideMyFragment and rejects a null result.
 */
package com.zennevex.shikamaru.presentation.internal.di.modules;

import com.zennevex.shikamaru.presentation.view.fragment.MyFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMyFragmentFactory implements Factory<MyFragment> {
    private final ApplicationModule module;
    /**
     * Despite its name, this holds a Provider of MyFragment, the only dependency passed to the
     * module method.
     */
    private final Provider<MyFragment> homeSearchFragmentProvider;

    public ApplicationModule_ProvideMyFragmentFactory(ApplicationModule module, Provider<MyFragment> homeSearchFragmentProvider) {
        // Active only with assertions enabled; otherwise nulls are stored unchecked.
        assert module != null;
        this.module = module;
        assert homeSearchFragmentProvider != null;
        this.homeSearchFragmentProvider = homeSearchFragmentProvider;
    }

    @Override
    public MyFragment get() {
        // The provider is queried anew on each call; the module method returns its argument, and
        // the null check guards the outcome.
        return Preconditions.checkNotNull(this.module.provideMyFragment(this.homeSearchFragmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MyFragment> create(ApplicationModule module, Provider<MyFragment> homeSearchFragmentProvider) {
        return new ApplicationModule_ProvideMyFragmentFactory(module, homeSearchFragmentProvider);
    }

    /**
     * Proxies {@link ApplicationModule#provideMyFragment(MyFragment)}.
     */
    public static MyFragment proxyProvideMyFragment(ApplicationModule instance, MyFragment myFragment) {
        // Passes the caller's fragment straight to the module, with no null check.
        return instance.provideMyFragment(myFragment);
    }
}
