/*
 * Per-activity scoped component that depends on ApplicationComponent and uses ActivityModule and
 * UserModule; it inherits the activity() provision from ActivityComponent. It injects fragments,
 * panel windows, a dialog, a title bar and one activity. Objects bound with @PerActivity are
 * shared by everything injected through one instance of this component, and a new instance gives
 * new ones. Bindings from the application graph arrive only through the provision methods
 * ApplicationComponent exposes.
 */
package com.zennevex.shikamaru.presentation.internal.di.components;

import com.zennevex.shikamaru.presentation.internal.di.PerActivity;
import com.zennevex.shikamaru.presentation.internal.di.modules.ActivityModule;
import com.zennevex.shikamaru.presentation.internal.di.modules.UserModule;
import com.zennevex.shikamaru.presentation.view.activity.MenuConversationActivity;
import com.zennevex.shikamaru.presentation.view.custom.LoginPanelWindow;
import com.zennevex.shikamaru.presentation.view.custom.ScreenPanelWindow;
import com.zennevex.shikamaru.presentation.view.custom.SearchResultTitlebar;
import com.zennevex.shikamaru.presentation.view.dialog.QuotationDialog;
import com.zennevex.shikamaru.presentation.view.fragment.CitySelectionFragment;
import com.zennevex.shikamaru.presentation.view.fragment.HomeSearchFragment;
import com.zennevex.shikamaru.presentation.view.fragment.HouseHistoryFragment;
import com.zennevex.shikamaru.presentation.view.fragment.LoginAuthCodeFragment;
import com.zennevex.shikamaru.presentation.view.fragment.LoginFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MapSelectFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MessageFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MyCollectionFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MyFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MySubscriptionsFragment;
import com.zennevex.shikamaru.presentation.view.fragment.NearByListFragment;
import com.zennevex.shikamaru.presentation.view.fragment.NearHouseFragment;
import com.zennevex.shikamaru.presentation.view.fragment.PushSettingFragment;
import com.zennevex.shikamaru.presentation.view.fragment.RecommendSubsFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SearchFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SearchResultFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SettingsFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SplashFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SubsManagerFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SubscribeFragment;
import com.zennevex.shikamaru.presentation.view.fragment.UnitGalleryFragment;
import com.zennevex.shikamaru.presentation.view.fragment.WelcomeFragment;

import dagger.Component;

/**
 * A scope {@link PerActivity} component.
 * Injects objects across the application.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, UserModule.class})
public interface UserComponent extends ActivityComponent {

    void inject(LoginFragment fragment);
    void inject(SplashFragment fragment);
    // MyFragment, SubscribeFragment and HomeSearchFragment also have inject methods on
    // ApplicationComponent. The component the caller picks decides which bindings fill their
    // fields. Only this component can supply UserModule bindings.
    void inject(MyFragment fragment);
    void inject(SubscribeFragment fragment);
    void inject(CitySelectionFragment fragment);
    void inject(SettingsFragment fragment);
    // Windows and views are injected the same way as fragments: their values come from whichever
    // UserComponent instance is used, so they share @PerActivity objects with fragments injected
    // by that same instance.
    void inject(LoginPanelWindow loginPanel);
    void inject(ScreenPanelWindow screenPanel);
    void inject(RecommendSubsFragment fragment);
    void inject(NearHouseFragment nearHouseFragment);
    void inject(WelcomeFragment welcomeFragment);
    void inject(PushSettingFragment pushSettingFragment);
    void inject(MessageFragment messageFragment);
    void inject(NearByListFragment nearByListFragment);
    void inject(SubsManagerFragment subsManagerFragment);
    void inject(MyCollectionFragment fragment);
    void inject(HouseHistoryFragment fragment);
    void inject(MySubscriptionsFragment fragment);
    void inject(HomeSearchFragment fragment);
    void inject(MapSelectFragment fragment);
    void inject(LoginAuthCodeFragment fragment);
    // QuotationDialog is the only dialog type listed, so any other dialog class needs its own
    // inject method here before its fields can be filled.
    void inject(QuotationDialog quotationDialog);
    void inject(SearchFragment fragment);
    void inject(SearchResultFragment fragment);
    void inject(SearchResultTitlebar searchResultTitlebar);
    void inject(UnitGalleryFragment fragment);
    // MenuConversationActivity is the only activity type this component injects; MainActivity and
    // BaseActivity are injected through ApplicationComponent instead.
    void inject(MenuConversationActivity activity);
}
