/*
 * Builds SearchResultPresenter instances for Dagger, taking its four dependencies from providers
 * on each get(). create wraps the providers in a new factory, and newSearchResultPresenter calls
 * the constructor directly with ready values.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.CreateSubscription;
import com.zennevex.shikamaru.domain.interactor.GetCurrentLoc;
import com.zennevex.shikamaru.domain.interactor.SearchUnit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultPresenter_Factory implements Factory<SearchResultPresenter> {
    private final Provider<CreateSubscription> createSubscriptionProvider;

    private final Provider<SearchUnit> searchUnitProvider;

    private final Provider<GetCurrentLoc> currentLocProvider;

    private final Provider<SearchFilterPresenter> presenterProvider;

    public SearchResultPresenter_Factory(
            Provider<CreateSubscription> createSubscriptionProvider,
            Provider<SearchUnit> searchUnitProvider,
            Provider<GetCurrentLoc> currentLocProvider,
            Provider<SearchFilterPresenter> presenterProvider) {
        // These asserts run only when the VM enables assertions; otherwise a null provider fails
        // later, inside get().
        assert createSubscriptionProvider != null;
        this.createSubscriptionProvider = createSubscriptionProvider;
        assert searchUnitProvider != null;
        this.searchUnitProvider = searchUnitProvider;
        assert currentLocProvider != null;
        this.currentLocProvider = currentLocProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SearchResultPresenter get() {
        // Each call asks every provider again and returns a new presenter, so whether dependencies
        // are shared depends on how the providers scope their values.
        return new SearchResultPresenter(
                createSubscriptionProvider.get(),
                searchUnitProvider.get(),
                currentLocProvider.get(),
                presenterProvider.get());
    }

    public static Factory<SearchResultPresenter> create(
            Provider<CreateSubscription> createSubscriptionProvider,
            Provider<SearchUnit> searchUnitProvider,
            Provider<GetCurrentLoc> currentLocProvider,
            Provider<SearchFilterPresenter> presenterProvider) {
        // Returns a new factory on every call; nothing is cached here.
        return new SearchResultPresenter_Factory(
                createSubscriptionProvider,
                searchUnitProvider,
                currentLocProvider,
                presenterProvider);
    }

    /** Proxies {@link SearchResultPresenter#SearchResultPresenter} */
    public static SearchResultPresenter newSearchResultPresenter(
            CreateSubscription createSubscription,
            SearchUnit searchUnit,
            GetCurrentLoc currentLoc,
            SearchFilterPresenter presenter) {
        // Reaches the package-private constructor for code outside this package, since this public
        // class sits in the presenter's package.
        return new SearchResultPresenter(createSubscription, searchUnit, currentLoc, presenter);
    }
}
