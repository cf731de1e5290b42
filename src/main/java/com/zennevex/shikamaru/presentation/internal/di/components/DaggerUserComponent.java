/*
 * Assembles the object graph that the presentation layer's fragments, popup windows, dialog and
 * activity get their collaborators from. The Builder takes an activity module and an application
 * component, and build() checks that both are set before handing itself to the constructor. The
 * constructor wires providers in two passes, initialize and then initialize2. Repositories, the
 * two execution providers, the context and the toast come from the application component through
 * bridging providers. Use cases combine a repository with those executors, presenters wrap use
 * cases, and one members injector per view type bundles that view's presenter, adapters and
 * binders. Callers build the component first and then pass each view to its inject method.
 */
package com.zennevex.shikamaru.presentation.internal.di.components;

import android.app.Activity;
import android.content.Context;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.interactor.AddFavorite;
import com.zennevex.shikamaru.domain.interactor.AddFavorite_Factory;
import com.zennevex.shikamaru.domain.interactor.CancelFavorite;
import com.zennevex.shikamaru.domain.interactor.CancelFavorite_Factory;
import com.zennevex.shikamaru.domain.interactor.CancelSubscription;
import com.zennevex.shikamaru.domain.interactor.CancelSubscription_Factory;
import com.zennevex.shikamaru.domain.interactor.ClearSearchHistory;
import com.zennevex.shikamaru.domain.interactor.ClearSearchHistory_Factory;
import com.zennevex.shikamaru.domain.interactor.CreateSubscription;
import com.zennevex.shikamaru.domain.interactor.CreateSubscription_Factory;
import com.zennevex.shikamaru.domain.interactor.GetAdInfo;
import com.zennevex.shikamaru.domain.interactor.GetAdInfo_Factory;
import com.zennevex.shikamaru.domain.interactor.GetBannerInfos;
import com.zennevex.shikamaru.domain.interactor.GetBannerInfos_Factory;
import com.zennevex.shikamaru.domain.interactor.GetCityConfigs;
import com.zennevex.shikamaru.domain.interactor.GetCityConfigs_Factory;
import com.zennevex.shikamaru.domain.interactor.GetCityList;
import com.zennevex.shikamaru.domain.interactor.GetCityList_Factory;
import com.zennevex.shikamaru.domain.interactor.GetCurrentLoc;
import com.zennevex.shikamaru.domain.interactor.GetCurrentLoc_Factory;
import com.zennevex.shikamaru.domain.interactor.GetCurrentUserInfo;
import com.zennevex.shikamaru.domain.interactor.GetCurrentUserInfo_Factory;
import com.zennevex.shikamaru.domain.interactor.GetDistanceConfig;
import com.zennevex.shikamaru.domain.interactor.GetDistanceConfig_Factory;
import com.zennevex.shikamaru.domain.interactor.GetDistrictConfig;
import com.zennevex.shikamaru.domain.interactor.GetDistrictConfig_Factory;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteCount;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteCount_Factory;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteFilterList;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteFilterList_Factory;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteList;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteList_Factory;
import com.zennevex.shikamaru.domain.interactor.GetHouseHistory;
import com.zennevex.shikamaru.domain.interactor.GetHouseHistory_Factory;
import com.zennevex.shikamaru.domain.interactor.GetSearchFilters;
import com.zennevex.shikamaru.domain.interactor.GetSearchFilters_Factory;
import com.zennevex.shikamaru.domain.interactor.GetSearchNearList;
import com.zennevex.shikamaru.domain.interactor.GetSearchNearList_Factory;
import com.zennevex.shikamaru.domain.interactor.GetSearchNearbyHistory;
import com.zennevex.shikamaru.domain.interactor.GetSearchNearbyHistory_Factory;
import com.zennevex.shikamaru.domain.interactor.GetSearchTip;
import com.zennevex.shikamaru.domain.interactor.GetSearchTip_Factory;
import com.zennevex.shikamaru.domain.interactor.GetSearchUnitHistory;
import com.zennevex.shikamaru.domain.interactor.GetSearchUnitHistory_Factory;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionFeeds;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionFeeds_Factory;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionList;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionList_Factory;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionRecommend;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionRecommend_Factory;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionStatus;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionStatus_Factory;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionTips;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionTips_Factory;
import com.zennevex.shikamaru.domain.interactor.GetUnitGalleryInfo;
import com.zennevex.shikamaru.domain.interactor.GetUnitGalleryInfo_Factory;
import com.zennevex.shikamaru.domain.interactor.GetUserInfo;
import com.zennevex.shikamaru.domain.interactor.GetUserInfo_Factory;
import com.zennevex.shikamaru.domain.interactor.LoginWithPhone;
import com.zennevex.shikamaru.domain.interactor.LoginWithPhone_Factory;
import com.zennevex.shikamaru.domain.interactor.LoginWithWeChat;
import com.zennevex.shikamaru.domain.interactor.LoginWithWeChat_Factory;
import com.zennevex.shikamaru.domain.interactor.LogoutUseCase;
import com.zennevex.shikamaru.domain.interactor.LogoutUseCase_Factory;
import com.zennevex.shikamaru.domain.interactor.RequestPhoneVerifyCode;
import com.zennevex.shikamaru.domain.interactor.RequestPhoneVerifyCode_Factory;
import com.zennevex.shikamaru.domain.interactor.SaveCurrentCity;
import com.zennevex.shikamaru.domain.interactor.SaveCurrentCity_Factory;
import com.zennevex.shikamaru.domain.interactor.SaveCurrentLoc;
import com.zennevex.shikamaru.domain.interactor.SaveCurrentLoc_Factory;
import com.zennevex.shikamaru.domain.interactor.SearchNearby;
import com.zennevex.shikamaru.domain.interactor.SearchNearby_Factory;
import com.zennevex.shikamaru.domain.interactor.SearchUnit;
import com.zennevex.shikamaru.domain.interactor.SearchUnit_Factory;
import com.zennevex.shikamaru.domain.interactor.UpdateMsgConfig;
import com.zennevex.shikamaru.domain.interactor.UpdateMsgConfig_Factory;
import com.zennevex.shikamaru.domain.model.SearchUnitHistoryModel;
import com.zennevex.shikamaru.domain.repository.ChatRepository;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;
import com.zennevex.shikamaru.domain.repository.SearchRepository;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;
import com.zennevex.shikamaru.domain.repository.UnitRepository;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;
import com.zennevex.shikamaru.presentation.internal.di.modules.ActivityModule;
import com.zennevex.shikamaru.presentation.internal.di.modules.ActivityModule_ActivityFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ToastModule;
import com.zennevex.shikamaru.presentation.internal.di.modules.UserModule;
import com.zennevex.shikamaru.presentation.manager.LoginManager;
import com.zennevex.shikamaru.presentation.manager.LoginManager_Factory;
import com.zennevex.shikamaru.presentation.mapper.HomeBannerModelMapper_Factory;
import com.zennevex.shikamaru.presentation.mapper.NearListModelDataMapper_Factory;
import com.zennevex.shikamaru.presentation.mapper.SearchConfigModelDataMapper_Factory;
import com.zennevex.shikamaru.presentation.model.NearListModel;
import com.zennevex.shikamaru.presentation.model.ScreenConfigModel;
import com.zennevex.shikamaru.presentation.model.SubscriptionDataModel;
import com.zennevex.shikamaru.presentation.model.UnitGalleryModel;
import com.zennevex.shikamaru.presentation.presenter.CitySelectionPresenter;
import com.zennevex.shikamaru.presentation.presenter.CitySelectionPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.GetSubscriptionsPresenter;
import com.zennevex.shikamaru.presentation.presenter.GetSubscriptionsPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.HomeSearchPresenter;
import com.zennevex.shikamaru.presentation.presenter.HomeSearchPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.HouseHistoryPresenter;
import com.zennevex.shikamaru.presentation.presenter.HouseHistoryPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.MessagePresenter;
import com.zennevex.shikamaru.presentation.presenter.MessagePresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.MyCollectionPresenter;
import com.zennevex.shikamaru.presentation.presenter.MyCollectionPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.MyDataPresenter;
import com.zennevex.shikamaru.presentation.presenter.MyDataPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.NearListPresenter;
import com.zennevex.shikamaru.presentation.presenter.NearListPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.PhoneLoginPresenter;
import com.zennevex.shikamaru.presentation.presenter.PhoneLoginPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.PushSettingPresenter;
import com.zennevex.shikamaru.presentation.presenter.PushSettingPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.QuotationPresenter;
import com.zennevex.shikamaru.presentation.presenter.QuotationPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.RecommendSubsPresenter;
import com.zennevex.shikamaru.presentation.presenter.RecommendSubsPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.RequestPhoneVerifyCodePresenter;
import com.zennevex.shikamaru.presentation.presenter.RequestPhoneVerifyCodePresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.SearchFilterPresenter;
import com.zennevex.shikamaru.presentation.presenter.SearchFilterPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.SearchPresenter;
import com.zennevex.shikamaru.presentation.presenter.SearchPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.SearchResultPresenter;
import com.zennevex.shikamaru.presentation.presenter.SearchResultPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.SearchScreenPresenter;
import com.zennevex.shikamaru.presentation.presenter.SearchScreenPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.SplashAdPresenter;
import com.zennevex.shikamaru.presentation.presenter.SplashAdPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.SubsManagerPresenter;
import com.zennevex.shikamaru.presentation.presenter.SubsManagerPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.SubscribePresenter;
import com.zennevex.shikamaru.presentation.presenter.SubscribePresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.UnitGalleryPresenter;
import com.zennevex.shikamaru.presentation.presenter.UnitGalleryPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.WeChatLoginPresenter;
import com.zennevex.shikamaru.presentation.presenter.WeChatLoginPresenter_Factory;
import com.zennevex.shikamaru.presentation.view.activity.MenuConversationActivity;
import com.zennevex.shikamaru.presentation.view.adapter.CitySelectionAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CitySelectionAdapter_Factory;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter_Factory;
import com.zennevex.shikamaru.presentation.view.adapter.MultiItemAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.MultiItemAdapter_Factory;
import com.zennevex.shikamaru.presentation.view.adapter.WelcomePageAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.WelcomePageAdapter_Factory;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindMapSelectNumsDataImpl_Factory;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindQuotationDataImpl_Factory;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindScreenIndicatorDataImpl_Factory;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSearchHistoryImpl_Factory;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSearchScreenDataImpl_Factory;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSearchSubsDataImpl_Factory;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSubsManagetDataImpl_Factory;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSubsRecommendDataImpl_Factory;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSubscriptionDataImpl;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSubscriptionDataImpl_Factory;
import com.zennevex.shikamaru.presentation.view.custom.LoginPanelWindow;
import com.zennevex.shikamaru.presentation.view.custom.LoginPanelWindow_MembersInjector;
import com.zennevex.shikamaru.presentation.view.custom.ScreenPanelWindow;
import com.zennevex.shikamaru.presentation.view.custom.ScreenPanelWindow_MembersInjector;
import com.zennevex.shikamaru.presentation.view.custom.SearchResultTitlebar;
import com.zennevex.shikamaru.presentation.view.dialog.QuotationDialog;
import com.zennevex.shikamaru.presentation.view.dialog.QuotationDialog_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.CitySelectionFragment;
import com.zennevex.shikamaru.presentation.view.fragment.CitySelectionFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.HomeSearchFragment;
import com.zennevex.shikamaru.presentation.view.fragment.HomeSearchFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.HouseHistoryFragment;
import com.zennevex.shikamaru.presentation.view.fragment.HouseHistoryFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.LoginAuthCodeFragment;
import com.zennevex.shikamaru.presentation.view.fragment.LoginAuthCodeFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.LoginFragment;
import com.zennevex.shikamaru.presentation.view.fragment.LoginFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.MapSelectFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MapSelectFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.MessageFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MessageFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.MyCollectionFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MyCollectionFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.MyFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MyFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.MySubscriptionsFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MySubscriptionsFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.NearByListFragment;
import com.zennevex.shikamaru.presentation.view.fragment.NearByListFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.NearHouseFragment;
import com.zennevex.shikamaru.presentation.view.fragment.NearHouseFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.PushSettingFragment;
import com.zennevex.shikamaru.presentation.view.fragment.PushSettingFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.RecommendSubsFragment;
import com.zennevex.shikamaru.presentation.view.fragment.RecommendSubsFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.SearchFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SearchFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.SearchResultFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SearchResultFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.SettingsFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SettingsFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.SplashFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SplashFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.SubsManagerFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SubsManagerFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.SubscribeFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SubscribeFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.UnitGalleryFragment;
import com.zennevex.shikamaru.presentation.view.fragment.UnitGalleryFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.WelcomeFragment;
import com.zennevex.shikamaru.presentation.view.fragment.WelcomeFragment_MembersInjector;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements UserComponent with one provider per dependency and one members injector per
 * injectable view type. The private fields are assigned only inside initialize and initialize2, so
 * every inject call after construction reuses the same wiring.
 */
public final class DaggerUserComponent implements UserComponent {
  /**
   * Bridge to the application component's config repository. It backs the city list, current
   * location, district, city, distance, search filter, ad, banner, save-city and save-location use
   * cases below.
   */
  private Provider<ConfigRepository> configRepositoryProvider;
  /**
   * Together with postExecutionThreadProvider, this is passed to every use case factory in this
   * class, so all use cases get their executors from the application component.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetCityList> getCityListProvider;
  private Provider<CitySelectionPresenter> citySelectionPresenterProvider;
  private Provider<CitySelectionAdapter> citySelectionAdapterProvider;
  /**
   * The first of the per-view members injectors. Each one captures, when created, the providers
   * its view needs, and the matching inject method below only delegates to it.
   */
  private MembersInjector<CitySelectionFragment> citySelectionFragmentMembersInjector;
  private Provider<FavoriteRepository> favoriteRepositoryProvider;
  private Provider<GetFavoriteCount> getFavoriteCountProvider;
  private Provider<UserInfoRepository> userInfoRepositoryProvider;
  private Provider<GetCurrentUserInfo> getCurrentUserInfoProvider;
  /**
   * Context supplied by the application component, kept apart from activityProvider. The city and
   * welcome adapters, MyDataPresenter, SplashAdPresenter, HomeSearchPresenter and the subscription
   * binder all draw from it.
   */
  private Provider<Context> contextProvider;
  private Provider<MyDataPresenter> myDataPresenterProvider;
  private MembersInjector<MyFragment> myFragmentMembersInjector;
  private Provider<GetUserInfo> getUserInfoProvider;
  private Provider<MessagePresenter> messagePresenterProvider;
  private MembersInjector<MessageFragment> messageFragmentMembersInjector;
  private Provider<LoginWithWeChat> loginWithWeChatProvider;
  private Provider<WeChatLoginPresenter> weChatLoginPresenterProvider;
  private Provider<LogoutUseCase> logoutUseCaseProvider;
  /**
   * Built on the logout use case. This one provider object is handed to the login fragment, the
   * phone-code fragment, the login panel window and the settings fragment.
   */
  private Provider<LoginManager> loginManagerProvider;
  private MembersInjector<LoginFragment> loginFragmentMembersInjector;
  private Provider<LoginWithPhone> loginWithPhoneProvider;
  private Provider<PhoneLoginPresenter> phoneLoginPresenterProvider;
  private Provider<RequestPhoneVerifyCode> requestPhoneVerifyCodeProvider;
  private Provider<RequestPhoneVerifyCodePresenter> requestPhoneVerifyCodePresenterProvider;
  private MembersInjector<LoginAuthCodeFragment> loginAuthCodeFragmentMembersInjector;
  private MembersInjector<LoginPanelWindow> loginPanelWindowMembersInjector;
  private Provider<SubscribeRepository> subscribeRepositoryProvider;
  private Provider<GetSubscriptionList> getSubscriptionListProvider;
  private Provider<SearchRepository> searchRepositoryProvider;
  private Provider<GetSearchTip> getSearchTipProvider;
  private Provider<GetSearchUnitHistory> getSearchUnitHistoryProvider;
  private Provider<ClearSearchHistory> clearSearchHistoryProvider;
  private Provider<GetCurrentLoc> getCurrentLocProvider;
  private Provider<SearchPresenter> searchPresenterProvider;
  /**
   * CommonAdapter is bound once per item type. This field and the other CommonAdapter fields are
   * separate providers of the same class, each typed by the items its list shows.
   */
  private Provider<CommonAdapter<SkmrSearch.SearchTip>> searchTipAdapterProvider;
  private Provider<CommonAdapter<SearchUnitHistoryModel>> searchUnitHistoryAdapterProvider;
  private Provider<CommonAdapter<SkmrSubscribe.Subscription>> subscriptionAdapterProvider;
  private MembersInjector<SearchFragment> searchFragmentMembersInjector;
  /**
   * The only provider in this class wrapped in DoubleCheck, so the Activity is obtained through
   * the module once per component and then reused.
   */
  private Provider<Activity> activityProvider;
  private Provider<ChatRepository> chatRepositoryProvider;
  private Provider<UpdateMsgConfig> updateMsgConfigProvider;
  private Provider<PushSettingPresenter> pushSettingPresenterProvider;
  private MembersInjector<PushSettingFragment> pushSettingFragmentMembersInjector;
  private Provider<CreateSubscription> createSubscriptionProvider;
  private Provider<SearchUnit> searchUnitProvider;
  private Provider<GetDistrictConfig> getDistrictConfigProvider;
  private Provider<GetCityConfigs> getCityConfigsProvider;
  private Provider<GetDistanceConfig> getDistanceConfigProvider;
  private Provider<SearchFilterPresenter> searchFilterPresenterProvider;
  private Provider<SearchResultPresenter> searchResultPresenterProvider;
  private Provider<CommonAdapter<NearListModel>> nearListAdapterProvider;
  private Provider<GetSearchNearList> getSearchNearListProvider;
  private Provider<NearListPresenter> nearListPresenterProvider;
  /**
   * Shared by the search result, nearby house, collection and house history injectors, all of
   * which list SkmrSearch.HouseBasic items.
   */
  private Provider<CommonAdapter<SkmrSearch.HouseBasic>> houseBasicAdapterProvider;
  private Provider<CommonAdapter<UnitGalleryModel<SkmrSearch.PicDetailInfo>>> unitGalleryAdapterProvider;
  private MembersInjector<SearchResultFragment> searchResultFragmentMembersInjector;
  private Provider<GetSearchFilters> getSearchFiltersProvider;
  private Provider<SearchScreenPresenter> searchScreenPresenterProvider;
  private Provider<MultiItemAdapter<ScreenConfigModel>> multiItemAdapterProvider;
  private Provider<CommonAdapter<ScreenConfigModel>> screenConfigAdapterProvider;
  private MembersInjector<ScreenPanelWindow> screenPanelWindowMembersInjector;
  private Provider<UnitRepository> unitRepositoryProvider;
  private Provider<WelcomePageAdapter> welcomePageAdapterProvider;
  private MembersInjector<WelcomeFragment> welcomeFragmentMembersInjector;
  private Provider<GetAdInfo> getAdInfoProvider;
  private Provider<SplashAdPresenter> splashAdPresenterProvider;
  private MembersInjector<SplashFragment> splashFragmentMembersInjector;
  private MembersInjector<NearByListFragment> nearByListFragmentMembersInjector;
  private MembersInjector<NearHouseFragment> nearHouseFragmentMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private Provider<CommonAdapter<SubscriptionDataModel>> subscriptionDataAdapterProvider;
  private Provider<GetSubscriptionsPresenter> getSubscriptionsPresenterProvider;
  /**
   * The other binder factories take no arguments and are created inline where used. This one is
   * built from contextProvider and kept in a field.
   */
  private Provider<BindSubscriptionDataImpl> bindSubscriptionDataImplProvider;
  private MembersInjector<MySubscriptionsFragment> mySubscriptionsFragmentMembersInjector;
  private Provider<GetBannerInfos> getBannerInfosProvider;
  private Provider<SearchNearby> searchNearbyProvider;
  private Provider<GetSearchNearbyHistory> getSearchNearbyHistoryProvider;
  private Provider<SaveCurrentCity> saveCurrentCityProvider;
  private Provider<SaveCurrentLoc> saveCurrentLocProvider;
  private Provider<AddFavorite> addFavoriteProvider;
  private Provider<HomeSearchPresenter> homeSearchPresenterProvider;
  private MembersInjector<HomeSearchFragment> homeSearchFragmentMembersInjector;
  private Provider<CommonAdapter<SkmrSubscribe.SubscriptionFeed>> subscriptionFeedAdapterProvider;
  private Provider<GetSubscriptionFeeds> getSubscriptionFeedsProvider;
  private Provider<GetSubscriptionTips> getSubscriptionTipsProvider;
  private Provider<SubscribePresenter> subscribePresenterProvider;
  private MembersInjector<SubscribeFragment> subscribeFragmentMembersInjector;
  private Provider<CancelSubscription> cancelSubscriptionProvider;
  private Provider<SubsManagerPresenter> subsManagerPresenterProvider;
  private MembersInjector<SubsManagerFragment> subsManagerFragmentMembersInjector;
  private Provider<GetFavoriteFilterList> getFavoriteFilterListProvider;
  private Provider<GetFavoriteList> getFavoriteListProvider;
  private Provider<CancelFavorite> cancelFavoriteProvider;
  private Provider<MyCollectionPresenter> myCollectionPresenterProvider;
  /**
   * Bridge to the application component's ToastModule.SingleToast; only the collection fragment's
   * injector receives it.
   */
  private Provider<ToastModule.SingleToast> toastProvider;
  private MembersInjector<MyCollectionFragment> myCollectionFragmentMembersInjector;
  private Provider<MultiItemAdapter<Integer>> multiItemIntegerAdapterProvider;
  private MembersInjector<MapSelectFragment> mapSelectFragmentMembersInjector;
  private Provider<GetUnitGalleryInfo> getUnitGalleryInfoProvider;
  private Provider<UnitGalleryPresenter> unitGalleryPresenterProvider;
  private MembersInjector<UnitGalleryFragment> unitGalleryFragmentMembersInjector;
  private Provider<CommonAdapter<SkmrSubscribe.RecommendTopic>> recommendTopicAdapterProvider;
  private Provider<GetSubscriptionRecommend> getSubscriptionRecommendProvider;
  private Provider<GetSubscriptionStatus> getSubscriptionStatusProvider;
  private Provider<RecommendSubsPresenter> recommendSubsPresenterProvider;
  private MembersInjector<RecommendSubsFragment> recommendSubsFragmentMembersInjector;
  private Provider<GetHouseHistory> getHouseHistoryProvider;
  private Provider<HouseHistoryPresenter> houseHistoryPresenterProvider;
  private MembersInjector<HouseHistoryFragment> houseHistoryFragmentMembersInjector;
  private Provider<QuotationPresenter> quotationPresenterProvider;
  private Provider<CommonAdapter<SkmrSearch.UnitDetail>> unitDetailAdapterProvider;
  /**
   * The last field wired, in initialize2. Only inject(QuotationDialog) reads it.
   */
  private MembersInjector<QuotationDialog> quotationDialogMembersInjector;

  /**
   * Private, so components come only from Builder.build(), which has already rejected a missing
   * module or application component. initialize must run before initialize2. The second pass reads
   * cancelSubscriptionProvider, createSubscriptionProvider, subscribeRepositoryProvider,
   * searchRepositoryProvider, houseBasicAdapterProvider and the executor providers set by the
   * first. A factory handed a field that was still null would keep that null and fail later, on
   * the first get().
   */
  private DaggerUserComponent(Builder builder) {
    // The assert is checked only when the JVM runs with assertions enabled. Otherwise a null
    // builder fails at its first field read inside initialize.
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Entry point for callers. Each build() call on a builder produces an independent component with
   * its own provider objects and its own cached Activity.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First wiring pass. Factories receive the provider objects themselves, not a later lookup, so
   * each field is assigned before any following statement passes it on. For example,
   * contextProvider is set before citySelectionAdapterProvider needs it,
   * subscribeRepositoryProvider before getSubscriptionListProvider, and unitRepositoryProvider
   * long before getUnitGalleryInfoProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes with Dagger's double-checked locking. The first get() goes
    // through ActivityModule_ActivityFactory, and every later get() on this component returns that
    // same object. None of the other providers built here are wrapped this way, so they go back to
    // their factory on each request.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Bridging provider. It copies builder.applicationComponent into its own final field when
    // created, so setter calls on the builder after this point do not change which component it
    // asks. Each get() calls the component method again, and any caching is left to the
    // application component.
    this.configRepositoryProvider = new Provider<ConfigRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ConfigRepository get() {
        // A null from the application component becomes a NullPointerException with this message
        // at the moment a dependency is requested, not when the component is built.
        return Preconditions.checkNotNull(
            applicationComponent.configRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Same bridge pattern for the executor. Use case factories receive this provider rather than
    // an executor, so the application component is asked each time one of them constructs a use
    // case.
    this.threadExecutorProvider = new Provider<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            applicationComponent.threadExecutor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Same bridge for the post-execution thread. Every use case factory call below pairs it with
    // threadExecutorProvider.
    this.postExecutionThreadProvider = new Provider<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            applicationComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // MembersInjectors.noOp() tells the factory there is nothing to inject into the use case after
    // its constructor runs. Its dependencies arrive in the order this factory declares:
    // repository, thread executor, post-execution thread.
    this.getCityListProvider = GetCityList_Factory.create(
        MembersInjectors.<GetCityList>noOp(),
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // CitySelectionPresenter depends on the city list use case alone. getCityListProvider is
    // reused later by HomeSearchPresenter.
    this.citySelectionPresenterProvider = CitySelectionPresenter_Factory.create(getCityListProvider);
    // Context bridge. Like the other bridges, it captures the application component as it stood
    // when initialize ran.
    this.contextProvider = new Provider<Context>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Adapters also get a noOp injector. This one's only other dependency is contextProvider.
    this.citySelectionAdapterProvider = CitySelectionAdapter_Factory.create(
        MembersInjectors.<CitySelectionAdapter>noOp(), contextProvider);
    // On each injectMembers call, this injector fills the city selection fragment's injected
    // members from the presenter provider and the adapter provider.
    this.citySelectionFragmentMembersInjector =
        CitySelectionFragment_MembersInjector.create(
            citySelectionPresenterProvider, citySelectionAdapterProvider);
    // Favorite repository bridge. It feeds the favorite count, add, filter list, list and cancel
    // use cases.
    this.favoriteRepositoryProvider = new Provider<FavoriteRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public FavoriteRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.favoriteRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The favorite count use case; MyDataPresenter is its only consumer here.
    this.getFavoriteCountProvider = GetFavoriteCount_Factory.create(
        MembersInjectors.<GetFavoriteCount>noOp(),
        favoriteRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // User info repository bridge. Each login, logout, verify-code and user-info use case in this
    // class is built on it.
    this.userInfoRepositoryProvider = new Provider<UserInfoRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserInfoRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.userInfoRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getCurrentUserInfoProvider = GetCurrentUserInfo_Factory.create(
        MembersInjectors.<GetCurrentUserInfo>noOp(),
        userInfoRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // MyDataPresenter combines the context with two use cases over different repositories,
    // favorites and user info.
    this.myDataPresenterProvider = MyDataPresenter_Factory.create(
        contextProvider, getFavoriteCountProvider, getCurrentUserInfoProvider);
    this.myFragmentMembersInjector = MyFragment_MembersInjector.create(myDataPresenterProvider);
    // A different use case from GetCurrentUserInfo, although both use the user info repository.
    // MessagePresenter and PushSettingPresenter both take this one.
    this.getUserInfoProvider = GetUserInfo_Factory.create(
        MembersInjectors.<GetUserInfo>noOp(),
        userInfoRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.messagePresenterProvider = MessagePresenter_Factory.create(getUserInfoProvider);
    this.messageFragmentMembersInjector = MessageFragment_MembersInjector.create(messagePresenterProvider);
    this.loginWithWeChatProvider = LoginWithWeChat_Factory.create(
        MembersInjectors.<LoginWithWeChat>noOp(),
        userInfoRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.weChatLoginPresenterProvider = WeChatLoginPresenter_Factory.create(loginWithWeChatProvider);
    this.logoutUseCaseProvider = LogoutUseCase_Factory.create(
        MembersInjectors.<LogoutUseCase>noOp(),
        userInfoRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // LoginManager is built only on the logout use case. The provider is not cached, so each
    // injection that asks for a LoginManager goes back to LoginManager_Factory.
    this.loginManagerProvider = LoginManager_Factory.create(logoutUseCaseProvider);
    // The login fragment receives a WeChat login presenter plus the login manager.
    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(
        weChatLoginPresenterProvider, loginManagerProvider);
    this.loginWithPhoneProvider = LoginWithPhone_Factory.create(
        MembersInjectors.<LoginWithPhone>noOp(),
        userInfoRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.phoneLoginPresenterProvider = PhoneLoginPresenter_Factory.create(loginWithPhoneProvider);
    this.requestPhoneVerifyCodeProvider = RequestPhoneVerifyCode_Factory.create(
        MembersInjectors.<RequestPhoneVerifyCode>noOp(),
        userInfoRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.requestPhoneVerifyCodePresenterProvider =
        RequestPhoneVerifyCodePresenter_Factory.create(requestPhoneVerifyCodeProvider);
    // The phone-code fragment takes three members: the phone login presenter, the verify-code
    // request presenter and the login manager.
    this.loginAuthCodeFragmentMembersInjector =
        LoginAuthCodeFragment_MembersInjector.create(
            phoneLoginPresenterProvider,
            requestPhoneVerifyCodePresenterProvider,
            loginManagerProvider);
    // A popup window rather than a fragment, injected the same way. It needs only the login
    // manager.
    this.loginPanelWindowMembersInjector = LoginPanelWindow_MembersInjector.create(loginManagerProvider);
    // Reads through the config repository. It is shared by the search, search result and
    // subscription manager presenters.
    this.getCurrentLocProvider = GetCurrentLoc_Factory.create(
        MembersInjectors.<GetCurrentLoc>noOp(),
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // Subscribe repository bridge, assigned here because the next statement passes it to
    // getSubscriptionListProvider.
    this.subscribeRepositoryProvider = new Provider<SubscribeRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SubscribeRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.subscribeRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The list, create and cancel subscription factories and the gallery info factory take the
    // executors first and the repository last. The other use case factories put the repository
    // first. Arguments here follow each factory's own parameter order.
    this.getSubscriptionListProvider = GetSubscriptionList_Factory.create(
        MembersInjectors.<GetSubscriptionList>noOp(),
        threadExecutorProvider,
        postExecutionThreadProvider,
        subscribeRepositoryProvider);
    // Search repository bridge. It backs the tip, unit history, clear history, unit search, near
    // list, nearby search, nearby history and house history use cases.
    this.searchRepositoryProvider = new Provider<SearchRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SearchRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.searchRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getSearchTipProvider = GetSearchTip_Factory.create(
        MembersInjectors.<GetSearchTip>noOp(),
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.getSearchUnitHistoryProvider = GetSearchUnitHistory_Factory.create(
        MembersInjectors.<GetSearchUnitHistory>noOp(),
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.clearSearchHistoryProvider = ClearSearchHistory_Factory.create(
        MembersInjectors.<ClearSearchHistory>noOp(),
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // SearchPresenter combines five use cases over three repositories: location from config, the
    // subscription list from subscribe, and tips, unit history and history clearing from search.
    this.searchPresenterProvider = SearchPresenter_Factory.create(
        getCurrentLocProvider,
        getSubscriptionListProvider,
        getSearchTipProvider,
        getSearchUnitHistoryProvider,
        clearSearchHistoryProvider);
    // Three adapter providers for the search screen, one per list: search tips, unit search
    // history and subscriptions. Each has a noOp injector and no other dependency.
    this.searchTipAdapterProvider = CommonAdapter_Factory.create(
        MembersInjectors.<CommonAdapter<SkmrSearch.SearchTip>>noOp());
    this.searchUnitHistoryAdapterProvider = CommonAdapter_Factory.create(
        MembersInjectors.<CommonAdapter<SearchUnitHistoryModel>>noOp());
    this.subscriptionAdapterProvider = CommonAdapter_Factory.create(
        MembersInjectors.<CommonAdapter<SkmrSubscribe.Subscription>>noOp());
    // The two binder factories passed here have no dependencies, so they are created inline and no
    // field holds them.
    this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(
        searchPresenterProvider,
        searchTipAdapterProvider,
        searchUnitHistoryAdapterProvider,
        subscriptionAdapterProvider,
        BindSearchHistoryImpl_Factory.create(),
        BindSearchSubsDataImpl_Factory.create());
    // Chat repository bridge; only UpdateMsgConfig uses it.
    this.chatRepositoryProvider = new Provider<ChatRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ChatRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.chatRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.updateMsgConfigProvider = UpdateMsgConfig_Factory.create(
        MembersInjectors.<UpdateMsgConfig>noOp(),
        chatRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // PushSettingPresenter needs an update use case on the chat repository and GetUserInfo on the
    // user repository.
    this.pushSettingPresenterProvider = PushSettingPresenter_Factory.create(
        updateMsgConfigProvider, getUserInfoProvider);
    this.pushSettingFragmentMembersInjector =
        PushSettingFragment_MembersInjector.create(pushSettingPresenterProvider);
    this.createSubscriptionProvider = CreateSubscription_Factory.create(
        MembersInjectors.<CreateSubscription>noOp(),
        threadExecutorProvider,
        postExecutionThreadProvider,
        subscribeRepositoryProvider);
    this.searchUnitProvider = SearchUnit_Factory.create(
        MembersInjectors.<SearchUnit>noOp(),
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.getDistrictConfigProvider = GetDistrictConfig_Factory.create(
        MembersInjectors.<GetDistrictConfig>noOp(),
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.getCityConfigsProvider = GetCityConfigs_Factory.create(
        MembersInjectors.<GetCityConfigs>noOp(),
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.getDistanceConfigProvider = GetDistanceConfig_Factory.create(
        MembersInjectors.<GetDistanceConfig>noOp(),
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // SearchFilterPresenter combines district, city and distance configs, all read through the
    // config repository.
    this.searchFilterPresenterProvider = SearchFilterPresenter_Factory.create(
        getDistrictConfigProvider, getCityConfigsProvider, getDistanceConfigProvider);
    // SearchResultPresenter takes another presenter's provider as a dependency, which is why
    // searchFilterPresenterProvider is assigned just above. Each search result presenter the
    // factory makes asks that provider for its filter presenter.
    this.searchResultPresenterProvider = SearchResultPresenter_Factory.create(
        createSubscriptionProvider,
        searchUnitProvider,
        getCurrentLocProvider,
        searchFilterPresenterProvider);
    // Created here, right before its first user. initialize2 reuses it for house history, so it
    // must exist before the second pass runs.
    this.houseBasicAdapterProvider = CommonAdapter_Factory.create(
        MembersInjectors.<CommonAdapter<SkmrSearch.HouseBasic>>noOp());
    this.searchResultFragmentMembersInjector =
        SearchResultFragment_MembersInjector.create(
            searchResultPresenterProvider, houseBasicAdapterProvider);
    this.getSearchFiltersProvider = GetSearchFilters_Factory.create(
        MembersInjectors.<GetSearchFilters>noOp(),
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // Shares getCityConfigsProvider with SearchFilterPresenter. It converts data through a mapper
    // factory that has no dependencies and is created inline.
    this.searchScreenPresenterProvider = SearchScreenPresenter_Factory.create(
        getCityConfigsProvider, getSearchFiltersProvider, SearchConfigModelDataMapper_Factory.create());
    // The screen panel uses both a multi-item adapter and a plain CommonAdapter over
    // ScreenConfigModel.
    this.multiItemAdapterProvider = MultiItemAdapter_Factory.create(
        MembersInjectors.<MultiItemAdapter<ScreenConfigModel>>noOp());
    this.screenConfigAdapterProvider = CommonAdapter_Factory.create(
        MembersInjectors.<CommonAdapter<ScreenConfigModel>>noOp());
    // The five arguments are the presenter, the two adapters and two inline binders, in the order
    // the injector's create method declares.
    this.screenPanelWindowMembersInjector = ScreenPanelWindow_MembersInjector.create(
        searchScreenPresenterProvider,
        multiItemAdapterProvider,
        screenConfigAdapterProvider,
        BindSearchScreenDataImpl_Factory.create(),
        BindScreenIndicatorDataImpl_Factory.create());
    // Unit repository bridge. Only GetUnitGalleryInfo, near the end of this pass, uses it.
    this.unitRepositoryProvider = new Provider<UnitRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UnitRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.unitRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The welcome adapter needs only the context and no use case.
    this.welcomePageAdapterProvider = WelcomePageAdapter_Factory.create(
        MembersInjectors.<WelcomePageAdapter>noOp(), contextProvider);
    this.welcomeFragmentMembersInjector =
        WelcomeFragment_MembersInjector.create(welcomePageAdapterProvider);
    this.getAdInfoProvider = GetAdInfo_Factory.create(
        MembersInjectors.<GetAdInfo>noOp(),
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // SplashAdPresenter pairs the ad info use case with the context.
    this.splashAdPresenterProvider = SplashAdPresenter_Factory.create(
        getAdInfoProvider, contextProvider);
    this.splashFragmentMembersInjector =
        SplashFragment_MembersInjector.create(splashAdPresenterProvider);
    this.nearListAdapterProvider = CommonAdapter_Factory.create(
        MembersInjectors.<CommonAdapter<NearListModel>>noOp());
    this.getSearchNearListProvider = GetSearchNearList_Factory.create(
        MembersInjectors.<GetSearchNearList>noOp(),
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // NearListPresenter converts use case results through NearListModelDataMapper, created inline.
    this.nearListPresenterProvider = NearListPresenter_Factory.create(
        getSearchNearListProvider, NearListModelDataMapper_Factory.create());
    // nearListPresenterProvider feeds this injector and the nearby house fragment's. The provider
    // is not cached, so each injection asks the factory again.
    this.nearByListFragmentMembersInjector = NearByListFragment_MembersInjector.create(
        nearListAdapterProvider, nearListPresenterProvider);
    // The nearby house fragment lists HouseBasic items, so it takes the shared house adapter
    // instead of nearListAdapterProvider.
    this.nearHouseFragmentMembersInjector = NearHouseFragment_MembersInjector.create(
        houseBasicAdapterProvider, nearListPresenterProvider);
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(loginManagerProvider);
    this.subscriptionDataAdapterProvider = CommonAdapter_Factory.create(
        MembersInjectors.<CommonAdapter<SubscriptionDataModel>>noOp());
    this.getSubscriptionsPresenterProvider = GetSubscriptionsPresenter_Factory.create(
        getSubscriptionListProvider);
    this.bindSubscriptionDataImplProvider = BindSubscriptionDataImpl_Factory.create(contextProvider);
    // The binder comes from the stored bindSubscriptionDataImplProvider, the one binder that needs
    // the context.
    this.mySubscriptionsFragmentMembersInjector =
        MySubscriptionsFragment_MembersInjector.create(
            subscriptionDataAdapterProvider,
            getSubscriptionsPresenterProvider, bindSubscriptionDataImplProvider);
    this.getBannerInfosProvider = GetBannerInfos_Factory.create(
        MembersInjectors.<GetBannerInfos>noOp(),
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.searchNearbyProvider = SearchNearby_Factory.create(
        MembersInjectors.<SearchNearby>noOp(),
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.getSearchNearbyHistoryProvider = GetSearchNearbyHistory_Factory.create(
        MembersInjectors.<GetSearchNearbyHistory>noOp(),
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.saveCurrentCityProvider = SaveCurrentCity_Factory.create(
        MembersInjectors.<SaveCurrentCity>noOp(),
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.saveCurrentLocProvider = SaveCurrentLoc_Factory.create(
        MembersInjectors.<SaveCurrentLoc>noOp(),
        configRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.addFavoriteProvider = AddFavorite_Factory.create(
        MembersInjectors.<AddFavorite>noOp(),
        favoriteRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // HomeSearchPresenter has the widest input set in this class: banner info and its mapper, the
    // city list, nearby search and its history, saving the current city and location, adding a
    // favorite, and the context. The argument order follows HomeSearchPresenter_Factory.create.
    this.homeSearchPresenterProvider = HomeSearchPresenter_Factory.create(
        getBannerInfosProvider,
        getCityListProvider,
        HomeBannerModelMapper_Factory.create(),
        searchNearbyProvider,
        contextProvider,
        getSearchNearbyHistoryProvider,
        saveCurrentCityProvider,
        saveCurrentLocProvider,
        addFavoriteProvider);
    this.homeSearchFragmentMembersInjector =
        HomeSearchFragment_MembersInjector.create(homeSearchPresenterProvider);
    this.subscriptionFeedAdapterProvider = CommonAdapter_Factory.create(
        MembersInjectors.<CommonAdapter<SkmrSubscribe.SubscriptionFeed>>noOp());
    this.getSubscriptionFeedsProvider = GetSubscriptionFeeds_Factory.create(
        MembersInjectors.<GetSubscriptionFeeds>noOp(),
        subscribeRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.getSubscriptionTipsProvider = GetSubscriptionTips_Factory.create(
        MembersInjectors.<GetSubscriptionTips>noOp(),
        subscribeRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // SubscribePresenter reads subscription feeds and tips, both through the subscribe repository.
    this.subscribePresenterProvider = SubscribePresenter_Factory.create(
        getSubscriptionFeedsProvider, getSubscriptionTipsProvider);
    this.subscribeFragmentMembersInjector =
        SubscribeFragment_MembersInjector.create(
            subscriptionFeedAdapterProvider, subscribePresenterProvider);
    // Executors first, as with the list and create factories. CancelSubscription is reused here by
    // SubsManagerPresenter and, in initialize2, by RecommendSubsPresenter and QuotationPresenter.
    this.cancelSubscriptionProvider = CancelSubscription_Factory.create(
        MembersInjectors.<CancelSubscription>noOp(),
        threadExecutorProvider,
        postExecutionThreadProvider,
        subscribeRepositoryProvider);
    this.subsManagerPresenterProvider = SubsManagerPresenter_Factory.create(
        getCurrentLocProvider,
        cancelSubscriptionProvider,
        getSubscriptionListProvider);
    // subscriptionAdapterProvider, first given to SearchFragment, is reused here for the
    // subscription manager list together with an inline binder.
    this.subsManagerFragmentMembersInjector =
        SubsManagerFragment_MembersInjector.create(
            subscriptionAdapterProvider,
            subsManagerPresenterProvider,
            BindSubsManagetDataImpl_Factory.create());
    this.getFavoriteFilterListProvider = GetFavoriteFilterList_Factory.create(
        MembersInjectors.<GetFavoriteFilterList>noOp(),
        favoriteRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.getFavoriteListProvider = GetFavoriteList_Factory.create(
        MembersInjectors.<GetFavoriteList>noOp(),
        favoriteRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.cancelFavoriteProvider = CancelFavorite_Factory.create(
        MembersInjectors.<CancelFavorite>noOp(),
        favoriteRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // MyCollectionPresenter uses three favorite use cases: filter list, list and cancel.
    this.myCollectionPresenterProvider = MyCollectionPresenter_Factory.create(
        getFavoriteFilterListProvider,
        getFavoriteListProvider,
        cancelFavoriteProvider);
    // Toast bridge, set right before the collection injector that is its only user.
    this.toastProvider = new Provider<ToastModule.SingleToast>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ToastModule.SingleToast get() {
        return Preconditions.checkNotNull(
            applicationComponent.toast(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.myCollectionFragmentMembersInjector =
        MyCollectionFragment_MembersInjector.create(
            houseBasicAdapterProvider, myCollectionPresenterProvider, toastProvider);
    // Map selection uses a MultiItemAdapter over Integer values with an inline binder and has no
    // presenter.
    this.multiItemIntegerAdapterProvider = MultiItemAdapter_Factory.create(
        MembersInjectors.<MultiItemAdapter<Integer>>noOp());
    this.mapSelectFragmentMembersInjector = MapSelectFragment_MembersInjector.create(
        multiItemIntegerAdapterProvider, BindMapSelectNumsDataImpl_Factory.create());
    // Executors first and the unit repository last, matching this factory's parameter order.
    this.getUnitGalleryInfoProvider = GetUnitGalleryInfo_Factory.create(
        MembersInjectors.<GetUnitGalleryInfo>noOp(),
        threadExecutorProvider,
        postExecutionThreadProvider,
        unitRepositoryProvider);
    this.unitGalleryPresenterProvider = UnitGalleryPresenter_Factory.create(
        getUnitGalleryInfoProvider);
    // Gallery adapter typed by UnitGalleryModel over SkmrSearch.PicDetailInfo.
    this.unitGalleryAdapterProvider = CommonAdapter_Factory.create(
        MembersInjectors.<CommonAdapter<UnitGalleryModel<SkmrSearch.PicDetailInfo>>>noOp());
    this.unitGalleryFragmentMembersInjector =
        UnitGalleryFragment_MembersInjector.create(
            unitGalleryPresenterProvider, unitGalleryAdapterProvider);
  }

  /**
   * Second wiring pass, covering recommended subscriptions, house history and the quotation
   * dialog. Every provider it reads but does not assign comes from initialize, which is why the
   * constructor calls it second.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    this.recommendTopicAdapterProvider = CommonAdapter_Factory.create(
        MembersInjectors.<CommonAdapter<SkmrSubscribe.RecommendTopic>>noOp());
    this.getSubscriptionRecommendProvider = GetSubscriptionRecommend_Factory.create(
        MembersInjectors.<GetSubscriptionRecommend>noOp(),
        subscribeRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.getSubscriptionStatusProvider = GetSubscriptionStatus_Factory.create(
        MembersInjectors.<GetSubscriptionStatus>noOp(),
        subscribeRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    // Four subscription use cases. Cancel and create are the providers already built in
    // initialize, while recommend and status are new here.
    this.recommendSubsPresenterProvider =
        RecommendSubsPresenter_Factory.create(
            getSubscriptionRecommendProvider,
            cancelSubscriptionProvider,
            createSubscriptionProvider,
            getSubscriptionStatusProvider);
    this.recommendSubsFragmentMembersInjector =
        RecommendSubsFragment_MembersInjector.create(
            recommendTopicAdapterProvider,
            recommendSubsPresenterProvider,
            BindSubsRecommendDataImpl_Factory.create());
    // House history is read through the search repository, not the unit repository.
    this.getHouseHistoryProvider = GetHouseHistory_Factory.create(
        MembersInjectors.<GetHouseHistory>noOp(),
        searchRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
    this.houseHistoryPresenterProvider = HouseHistoryPresenter_Factory.create(
        getHouseHistoryProvider);
    // Reuses houseBasicAdapterProvider from the first pass.
    this.houseHistoryFragmentMembersInjector = HouseHistoryFragment_MembersInjector.create(
        houseBasicAdapterProvider, houseHistoryPresenterProvider);
    // QuotationPresenter needs only the cancel and create subscription use cases.
    this.quotationPresenterProvider = QuotationPresenter_Factory.create(
        cancelSubscriptionProvider,
        createSubscriptionProvider);
    this.unitDetailAdapterProvider = CommonAdapter_Factory.create(
        MembersInjectors.<CommonAdapter<SkmrSearch.UnitDetail>>noOp());
    // Dialog injector: the presenter, a CommonAdapter over SkmrSearch.UnitDetail and an inline
    // binder.
    this.quotationDialogMembersInjector = QuotationDialog_MembersInjector.create(
        quotationPresenterProvider,
        unitDetailAdapterProvider,
        BindQuotationDataImpl_Factory.create());
  }

  /**
   * Returns the memoized Activity. The first call creates it through ActivityModule, and later
   * calls on this component return the same object.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Each inject method delegates to an injector built in the constructor. Calling it again on the
   * same view runs injection again and pulls new values from the uncached providers.
   */
  @Override
  public void inject(CitySelectionFragment frg) {
    citySelectionFragmentMembersInjector.injectMembers(frg);
  }

  /**
   * Example of a full chain: the injector asks myDataPresenterProvider, whose factory asks
   * contextProvider, getFavoriteCountProvider and getCurrentUserInfoProvider. The first of those
   * use case factories in turn asks favoriteRepositoryProvider and both executor bridges, which
   * reach the application component.
   */
  @Override
  public void inject(MyFragment frg) {
    myFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(MessageFragment frg) {
    messageFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(LoginFragment frg) {
    loginFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(LoginAuthCodeFragment frg) {
    loginAuthCodeFragmentMembersInjector.injectMembers(frg);
  }

  /**
   * Window injection uses the same mechanism as the fragments.
   */
  @Override
  public void inject(LoginPanelWindow view) {
    loginPanelWindowMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(SearchFragment frg) {
    searchFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(SearchResultFragment frg) {
    searchResultFragmentMembersInjector.injectMembers(frg);
  }

  /**
   * Fills the panel's presenter, both adapters and both binders.
   */
  @Override
  public void inject(ScreenPanelWindow view) {
    screenPanelWindowMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(MapSelectFragment frg) {
    mapSelectFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(WelcomeFragment frg) {
    welcomeFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(SplashFragment frg) {
    splashFragmentMembersInjector.injectMembers(frg);
  }

  /**
   * This fragment and NearHouseFragment each get a presenter from the same uncached provider.
   */
  @Override
  public void inject(NearByListFragment frg) {
    nearByListFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(NearHouseFragment frg) {
    nearHouseFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(SettingsFragment frg) {
    settingsFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(MySubscriptionsFragment frg) {
    mySubscriptionsFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(HomeSearchFragment frg) {
    homeSearchFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(SubscribeFragment frg) {
    subscribeFragmentMembersInjector.injectMembers(frg);
  }

  /**
   * The titlebar has nothing to inject, so a fresh noOp injector runs and leaves the object
   * unchanged.
   */
  @Override
  public void inject(SearchResultTitlebar titlebar) {
    MembersInjectors.<SearchResultTitlebar>noOp().injectMembers(titlebar);
  }

  @Override
  public void inject(SubsManagerFragment frg) {
    subsManagerFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(MyCollectionFragment frg) {
    myCollectionFragmentMembersInjector.injectMembers(frg);
  }

  /**
   * Same for MenuConversationActivity: the call is accepted but sets nothing.
   */
  @Override
  public void inject(MenuConversationActivity activity) {
    MembersInjectors.<MenuConversationActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(PushSettingFragment frg) {
    pushSettingFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(UnitGalleryFragment frg) {
    unitGalleryFragmentMembersInjector.injectMembers(frg);
  }

  /**
   * Uses providers assigned in initialize2.
   */
  @Override
  public void inject(RecommendSubsFragment frg) {
    recommendSubsFragmentMembersInjector.injectMembers(frg);
  }

  @Override
  public void inject(HouseHistoryFragment frg) {
    houseHistoryFragmentMembersInjector.injectMembers(frg);
  }

  /**
   * Depends on initialize2 having run, since quotationDialogMembersInjector is assigned there.
   */
  @Override
  public void inject(QuotationDialog dialog) {
    quotationDialogMembersInjector.injectMembers(dialog);
  }

  /**
   * Collects the two required inputs. Setters reject null immediately and return this builder for
   * chaining, and build() checks that both were set.
   */
  public static final class Builder {
    /**
     * Source of the memoized Activity; required.
     */
    private ActivityModule activityModule;

    /**
     * Source of every bridged repository, executor, context and toast; required.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private; obtain one through DaggerUserComponent.builder().
     */
    private Builder() {}

    public UserComponent build() {
      // Missing inputs are reported before any provider is created. For example, calling build()
      // after only activityModule(...) throws IllegalStateException with ApplicationComponent's
      // canonical name followed by " must be set".
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each call creates a new component, so building twice from one builder yields two graphs
      // with separate cached Activities.
      return new DaggerUserComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Throws NullPointerException for null, so build() can only fail on a module that was never
      // set.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Deprecated
    public Builder userModule(UserModule userModule) {
      // Throws NullPointerException for a null module and returns this builder for chaining.
      Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same null rule as activityModule. The last value set before build() is the one the bridges
      // capture.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
