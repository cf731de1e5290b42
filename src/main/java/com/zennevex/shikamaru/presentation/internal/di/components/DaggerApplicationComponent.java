/*
 * Builds the application-wide object graph. The builder collects the application module and an
 * optional toast module, and initialize() then assigns one provider per type, leaf dependencies
 * first, so each later provider is built from ones already in place. Providers wrapped in
 * DoubleCheck create their object on the first get() and return that same object afterwards, so
 * the Realm manager, API, data stores, repositories, executors, Gson and toast are shared for the
 * life of this component. Use cases, presenters and LoginManager are not wrapped, so each request
 * goes back to their factory. Data flows from RealmManager and PBApi into disk and cloud stores,
 * then repositories, then use cases (which also take the thread executor and post-execution
 * thread), then presenters, and finally into the members injectors that the inject() overloads
 * apply to screens and receivers.
 */
package com.zennevex.shikamaru.presentation.internal.di.components;

import android.content.Context;

import com.zennevex.shikamaru.data.executor.JobExecutor;
import com.zennevex.shikamaru.data.executor.JobExecutor_Factory;
import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.RealmManager_Factory;
import com.zennevex.shikamaru.data.repository.ChatDataRepository;
import com.zennevex.shikamaru.data.repository.ChatDataRepository_Factory;
import com.zennevex.shikamaru.data.repository.ChatDataRepository_MembersInjector;
import com.zennevex.shikamaru.data.repository.ConfigDataRepository;
import com.zennevex.shikamaru.data.repository.ConfigDataRepository_Factory;
import com.zennevex.shikamaru.data.repository.ConfigDataRepository_MembersInjector;
import com.zennevex.shikamaru.data.repository.FavoriteDataRepository;
import com.zennevex.shikamaru.data.repository.FavoriteDataRepository_Factory;
import com.zennevex.shikamaru.data.repository.FavoriteDataRepository_MembersInjector;
import com.zennevex.shikamaru.data.repository.SearchDataRepository;
import com.zennevex.shikamaru.data.repository.SearchDataRepository_Factory;
import com.zennevex.shikamaru.data.repository.SearchDataRepository_MembersInjector;
import com.zennevex.shikamaru.data.repository.SubscribeDataRepository;
import com.zennevex.shikamaru.data.repository.SubscribeDataRepository_Factory;
import com.zennevex.shikamaru.data.repository.SubscribeDataRepository_MembersInjector;
import com.zennevex.shikamaru.data.repository.UnitDataRepository;
import com.zennevex.shikamaru.data.repository.UnitDataRepository_Factory;
import com.zennevex.shikamaru.data.repository.UserInfoDataRepository;
import com.zennevex.shikamaru.data.repository.UserInfoDataRepository_Factory;
import com.zennevex.shikamaru.data.repository.UserInfoDataRepository_MembersInjector;
import com.zennevex.shikamaru.data.repository.datasource.CloudChatDataStore;
import com.zennevex.shikamaru.data.repository.datasource.CloudChatDataStore_Factory;
import com.zennevex.shikamaru.data.repository.datasource.CloudConfigDataStore;
import com.zennevex.shikamaru.data.repository.datasource.CloudConfigDataStore_Factory;
import com.zennevex.shikamaru.data.repository.datasource.CloudFavoriteDataStore;
import com.zennevex.shikamaru.data.repository.datasource.CloudFavoriteDataStore_Factory;
import com.zennevex.shikamaru.data.repository.datasource.CloudSearchDataStore;
import com.zennevex.shikamaru.data.repository.datasource.CloudSearchDataStore_Factory;
import com.zennevex.shikamaru.data.repository.datasource.CloudSubscribeDataStore;
import com.zennevex.shikamaru.data.repository.datasource.CloudSubscribeDataStore_Factory;
import com.zennevex.shikamaru.data.repository.datasource.CloudUnitDataStore;
import com.zennevex.shikamaru.data.repository.datasource.CloudUnitDataStore_Factory;
import com.zennevex.shikamaru.data.repository.datasource.CloudUserInfoDataStore;
import com.zennevex.shikamaru.data.repository.datasource.CloudUserInfoDataStore_Factory;
import com.zennevex.shikamaru.data.repository.datasource.DiskChatDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskChatDataStore_Factory;
import com.zennevex.shikamaru.data.repository.datasource.DiskConfigDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskConfigDataStore_Factory;
import com.zennevex.shikamaru.data.repository.datasource.DiskSearchDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskSearchDataStore_Factory;
import com.zennevex.shikamaru.data.repository.datasource.DiskSubscribeDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskSubscribeDataStore_Factory;
import com.zennevex.shikamaru.data.repository.datasource.DiskUnitDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskUnitDataStore_Factory;
import com.zennevex.shikamaru.data.repository.datasource.DiskUserInfoDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskUserInfoDataStore_Factory;
import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.interactor.AddFavorite;
import com.zennevex.shikamaru.domain.interactor.AddFavorite_Factory;
import com.zennevex.shikamaru.domain.interactor.CheckVersion;
import com.zennevex.shikamaru.domain.interactor.CheckVersion_Factory;
import com.zennevex.shikamaru.domain.interactor.EventReport;
import com.zennevex.shikamaru.domain.interactor.EventReport_Factory;
import com.zennevex.shikamaru.domain.interactor.GetBannerInfos;
import com.zennevex.shikamaru.domain.interactor.GetBannerInfos_Factory;
import com.zennevex.shikamaru.domain.interactor.GetChatList;
import com.zennevex.shikamaru.domain.interactor.GetChatList_Factory;
import com.zennevex.shikamaru.domain.interactor.GetChatUserInfo;
import com.zennevex.shikamaru.domain.interactor.GetChatUserInfo_Factory;
import com.zennevex.shikamaru.domain.interactor.GetCityList;
import com.zennevex.shikamaru.domain.interactor.GetCityList_Factory;
import com.zennevex.shikamaru.domain.interactor.GetCurrentUserInfo;
import com.zennevex.shikamaru.domain.interactor.GetCurrentUserInfo_Factory;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteCount;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteCount_Factory;
import com.zennevex.shikamaru.domain.interactor.GetHouseDetail;
import com.zennevex.shikamaru.domain.interactor.GetHouseDetail_Factory;
import com.zennevex.shikamaru.domain.interactor.GetSearchNearbyHistory;
import com.zennevex.shikamaru.domain.interactor.GetSearchNearbyHistory_Factory;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionFeeds;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionFeeds_Factory;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionTips;
import com.zennevex.shikamaru.domain.interactor.GetSubscriptionTips_Factory;
import com.zennevex.shikamaru.domain.interactor.GetUserInfo;
import com.zennevex.shikamaru.domain.interactor.GetUserInfo_Factory;
import com.zennevex.shikamaru.domain.interactor.LogoutUseCase;
import com.zennevex.shikamaru.domain.interactor.LogoutUseCase_Factory;
import com.zennevex.shikamaru.domain.interactor.SaveCurrentCity;
import com.zennevex.shikamaru.domain.interactor.SaveCurrentCity_Factory;
import com.zennevex.shikamaru.domain.interactor.SaveCurrentLoc;
import com.zennevex.shikamaru.domain.interactor.SaveCurrentLoc_Factory;
import com.zennevex.shikamaru.domain.interactor.SearchNearby;
import com.zennevex.shikamaru.domain.interactor.SearchNearby_Factory;
import com.zennevex.shikamaru.domain.interactor.SyncConfigWithServer;
import com.zennevex.shikamaru.domain.interactor.SyncConfigWithServer_Factory;
import com.zennevex.shikamaru.domain.interactor.SyncOperationConfigWithServer;
import com.zennevex.shikamaru.domain.interactor.SyncOperationConfigWithServer_Factory;
import com.zennevex.shikamaru.domain.repository.ChatRepository;
import com.zennevex.shikamaru.domain.repository.ConfigRepository;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;
import com.zennevex.shikamaru.domain.repository.SearchRepository;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;
import com.zennevex.shikamaru.domain.repository.UnitRepository;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;
import com.zennevex.shikamaru.presentation.UIThread;
import com.zennevex.shikamaru.presentation.UIThread_Factory;
import com.zennevex.shikamaru.presentation.config.AppConfig;
import com.zennevex.shikamaru.presentation.im.RongPushBroadcastReceiver;
import com.zennevex.shikamaru.presentation.im.RongPushBroadcastReceiver_MembersInjector;
import com.zennevex.shikamaru.presentation.im.providers.ChatUserInfoProvider;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_GetGsonFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_ProvideAppConfigFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_ProvideChatRespositoryFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_ProvideConfigRepositoryFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_ProvideFavoriteRepositoryFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_ProvideGetChatUserInfoFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_ProvidePBApiFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_ProvidePostExecutionThreadFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_ProvideSearchRepositoryFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_ProvideSubscribeRepositoryFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_ProvideThreadExecutorFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_ProvideUnitRepositoryFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule_ProvideUserInfoRepositoryFactory;
import com.zennevex.shikamaru.presentation.internal.di.modules.ToastModule;
import com.zennevex.shikamaru.presentation.internal.di.modules.ToastModule_ProvideToastFactory;
import com.zennevex.shikamaru.presentation.manager.LoginManager;
import com.zennevex.shikamaru.presentation.manager.LoginManager_Factory;
import com.zennevex.shikamaru.presentation.mapper.HomeBannerModelMapper_Factory;
import com.zennevex.shikamaru.presentation.presenter.ConversationHistoryListPresenter;
import com.zennevex.shikamaru.presentation.presenter.ConversationHistoryListPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.HomeSearchPresenter;
import com.zennevex.shikamaru.presentation.presenter.HomeSearchPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.MainPresenter;
import com.zennevex.shikamaru.presentation.presenter.MainPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.MyDataPresenter;
import com.zennevex.shikamaru.presentation.presenter.MyDataPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.PushClickPresenter;
import com.zennevex.shikamaru.presentation.presenter.PushClickPresenter_Factory;
import com.zennevex.shikamaru.presentation.presenter.SubscribePresenter;
import com.zennevex.shikamaru.presentation.presenter.SubscribePresenter_Factory;
import com.zennevex.shikamaru.presentation.view.activity.BaseActivity;
import com.zennevex.shikamaru.presentation.view.activity.MainActivity;
import com.zennevex.shikamaru.presentation.view.activity.MainActivity_MembersInjector;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter_Factory;
import com.zennevex.shikamaru.presentation.view.adapter.MainTabFragmentAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.MainTabFragmentAdapter_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.ConversationListFragment;
import com.zennevex.shikamaru.presentation.view.fragment.ConversationListFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.HomeSearchFragment;
import com.zennevex.shikamaru.presentation.view.fragment.HomeSearchFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.MyFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MyFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.SubscribeFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SubscribeFragment_MembersInjector;
import com.zennevex.shikamaru.presentation.view.fragment.WebpageFragment;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;
import com.google.gson.Gson;
import com.tencent.tinker.loader.app.ApplicationLike;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every field is assigned exactly once, inside initialize() during construction, and never
 * reassigned, so all inject() and provision calls read the same providers. Wrapped providers defer
 * building their object to the first get(), so constructing the component does not by itself
 * create repositories or stores.
 */
@SuppressWarnings("unused")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Cached AppConfig from the module, read only by the MainActivity and MainTabFragmentAdapter
   * members injectors.
   */
  private Provider<AppConfig> provideAppConfigProvider;

  /**
   * Cached application context from the module; it feeds RealmManager, the config repository, the
   * favorite and subscribe cloud stores, the Main and MyData presenters, the toast provider and
   * context().
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * One RealmManager shared by every disk store and by every cloud store except the favorite cloud
   * store, which is built without it.
   */
  private Provider<RealmManager> realmManagerProvider;

  private Provider<DiskUserInfoDataStore> diskUserInfoDataStoreProvider;

  /**
   * Cached PBApi from the module; every cloud store in this graph receives this same provider.
   */
  private Provider<PBApi> providePBApiProvider;

  private Provider<CloudUserInfoDataStore> cloudUserInfoDataStoreProvider;

  /**
   * Sets the disk and cloud stores on a UserInfoDataRepository's fields; it is handed to the
   * repository factory rather than called directly from this class.
   */
  private MembersInjector<UserInfoDataRepository> userInfoDataRepositoryMembersInjector;

  private Provider<UserInfoDataRepository> userInfoDataRepositoryProvider;

  /**
   * Interface view of the cached UserInfoDataRepository, shared by GetUserInfo, LogoutUseCase,
   * GetCurrentUserInfo and userInfoRepository().
   */
  private Provider<UserInfoRepository> provideUserInfoRepositoryProvider;

  private Provider<JobExecutor> jobExecutorProvider;

  /**
   * ThreadExecutor built by the module from the cached JobExecutor; every use case in the graph
   * receives this one provider.
   */
  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  private Provider<UIThread> uIThreadProvider;

  /**
   * PostExecutionThread built by the module from the cached UIThread; paired with the thread
   * executor in every use case.
   */
  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  private Provider<GetUserInfo> getUserInfoProvider;

  private Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Not cached; both the MainPresenter factory and the MainActivity injector hold this provider,
   * so each of them gets its LoginManager from the factory on demand.
   */
  private Provider<LoginManager> loginManagerProvider;

  private Provider<DiskConfigDataStore> diskConfigDataStoreProvider;

  private Provider<CloudConfigDataStore> cloudConfigDataStoreProvider;

  private MembersInjector<ConfigDataRepository> configDataRepositoryMembersInjector;

  private Provider<ConfigDataRepository> configDataRepositoryProvider;

  private Provider<ConfigRepository> provideConfigRepositoryProvider;

  private Provider<CheckVersion> checkVersionProvider;

  /**
   * Not cached; read only by the MainActivity injector.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Injects AppConfig only; no presenter or use case reaches the tab adapter.
   */
  private MembersInjector<MainTabFragmentAdapter> mainTabFragmentAdapterMembersInjector;

  private Provider<GetBannerInfos> getBannerInfosProvider;

  private Provider<GetCityList> getCityListProvider;

  private Provider<DiskSearchDataStore> diskSearchDataStoreProvider;

  private Provider<CloudSearchDataStore> cloudSearchDataStoreProvider;

  private MembersInjector<SearchDataRepository> searchDataRepositoryMembersInjector;

  private Provider<SearchDataRepository> searchDataRepositoryProvider;

  private Provider<SearchRepository> provideSearchRepositoryProvider;

  private Provider<SearchNearby> searchNearbyProvider;

  private Provider<GetSearchNearbyHistory> getSearchNearbyHistoryProvider;

  private Provider<SaveCurrentCity> saveCurrentCityProvider;

  private Provider<SaveCurrentLoc> saveCurrentLocProvider;

  private Provider<CloudFavoriteDataStore> cloudFavoriteDataStoreProvider;

  private MembersInjector<FavoriteDataRepository> favoriteDataRepositoryMembersInjector;

  private Provider<FavoriteDataRepository> favoriteDataRepositoryProvider;

  private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;

  private Provider<AddFavorite> addFavoriteProvider;

  /**
   * Presenter for the home search screen; it gathers banner, city, search, history, save-city,
   * save-location and favorite use cases plus the context.
   */
  private Provider<HomeSearchPresenter> homeSearchPresenterProvider;

  private MembersInjector<HomeSearchFragment> homeSearchFragmentMembersInjector;

  /**
   * Adapter typed for subscription feeds, with nothing injected into its fields; set into
   * SubscribeFragment alongside its presenter.
   */
  private Provider<CommonAdapter<SkmrSubscribe.SubscriptionFeed>> commonAdapterProvider;

  private Provider<CloudSubscribeDataStore> cloudSubscribeDataStoreProvider;

  private Provider<DiskSubscribeDataStore> diskSubscribeDataStoreProvider;

  private MembersInjector<SubscribeDataRepository> subscribeDataRepositoryMembersInjector;

  private Provider<SubscribeDataRepository> subscribeDataRepositoryProvider;

  private Provider<SubscribeRepository> provideSubscribeRepositoryProvider;

  private Provider<GetSubscriptionFeeds> getSubscriptionFeedsProvider;

  private Provider<GetSubscriptionTips> getSubscriptionTipsProvider;

  private Provider<SubscribePresenter> subscribePresenterProvider;

  private MembersInjector<SubscribeFragment> subscribeFragmentMembersInjector;

  private Provider<GetFavoriteCount> getFavoriteCountProvider;

  private Provider<GetCurrentUserInfo> getCurrentUserInfoProvider;

  private Provider<MyDataPresenter> myDataPresenterProvider;

  private MembersInjector<MyFragment> myFragmentMembersInjector;

  private Provider<CloudChatDataStore> cloudChatDataStoreProvider;

  private Provider<DiskChatDataStore> diskChatDataStoreProvider;

  private MembersInjector<ChatDataRepository> chatDataRepositoryMembersInjector;

  private Provider<ChatDataRepository> chatDataRepositoryProvider;

  private Provider<ChatRepository> provideChatRespositoryProvider;

  private Provider<EventReport> eventReportProvider;

  private Provider<PushClickPresenter> pushClickPresenterProvider;

  /**
   * Sets the push-click presenter on the broadcast receiver when inject(RongPushBroadcastReceiver)
   * runs.
   */
  private MembersInjector<RongPushBroadcastReceiver> rongPushBroadcastReceiverMembersInjector;

  private Provider<GetChatList> getChatListProvider;

  private Provider<ConversationHistoryListPresenter> conversationHistoryListPresenterProvider;

  private MembersInjector<ConversationListFragment> conversationListFragmentMembersInjector;

  /**
   * Not used by any presenter or injector in this class; reachable only through
   * syncConfigWithServer().
   */
  private Provider<SyncConfigWithServer> syncConfigWithServerProvider;

  private Provider<SyncOperationConfigWithServer> syncOperationConfigWithServerProvider;

  /**
   * Reachable only through getHouseDetail(); built on the search repository, not a separate one.
   */
  private Provider<GetHouseDetail> getHouseDetailProvider;

  private Provider<Gson> getGsonProvider;

  /**
   * Cached toast holder built from the builder's toast module and the application context.
   */
  private Provider<ToastModule.SingleToast> provideToastProvider;

  private Provider<GetChatUserInfo> getChatUserInfoProvider;

  /**
   * Cached ChatUserInfoProvider that the module builds from the GetChatUserInfo use case and the
   * disk chat store.
   */
  private Provider<ChatUserInfoProvider> provideGetChatUserInfoProvider;

  private Provider<CloudUnitDataStore> cloudUnitDataStoreProvider;

  private Provider<DiskUnitDataStore> diskUnitDataStoreProvider;

  /**
   * Not cached itself; its only reader is provideUnitRepositoryProvider, whose DoubleCheck wrapper
   * calls the module method at most once, so unitRepository() keeps returning the object from the
   * first call.
   */
  private Provider<UnitDataRepository> unitDataRepositoryProvider;

  private Provider<UnitRepository> provideUnitRepositoryProvider;

  /**
   * Private, so the only path in is Builder.build(), which has already ensured the application
   * module is set and the toast module defaulted. The assert only runs when the JVM has assertions
   * enabled; the null check that always applies is the one in build().
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh, empty Builder; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. A factory's create() receives the current value of each provider field
   * passed to it, so a field passed before its own assignment line would be handed over as null.
   * For example, realmManagerProvider must be set before any store line, and the thread executor
   * and post-execution thread before the first use case. When adding a type, place its line after
   * every provider it consumes.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // App config and context come straight from the module with no inner dependencies, so they can
    // go first; DoubleCheck makes each a single instance per component.
    this.provideAppConfigProvider =
        DoubleCheck.provider(ApplicationModule_ProvideAppConfigFactory.create(builder.applicationModule));

    this.provideApplicationContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    // RealmManager depends only on the context, so it can be created as soon as the context
    // provider exists.
    this.realmManagerProvider = DoubleCheck.provider(RealmManager_Factory.create(provideApplicationContextProvider));

    this.diskUserInfoDataStoreProvider = DoubleCheck.provider(DiskUserInfoDataStore_Factory.create(realmManagerProvider));

    // Assigned before the first cloud store, since every cloud store line below passes this field.
    this.providePBApiProvider = DoubleCheck.provider(ApplicationModule_ProvidePBApiFactory.create(builder.applicationModule));

    this.cloudUserInfoDataStoreProvider =
        DoubleCheck.provider(CloudUserInfoDataStore_Factory.create(realmManagerProvider, providePBApiProvider));

    // The injector and the repository factory receive the same two cached store providers, so the
    // stores reaching the repository through its constructor and through its fields resolve to the
    // same two instances.
    this.userInfoDataRepositoryMembersInjector =
        UserInfoDataRepository_MembersInjector.create(diskUserInfoDataStoreProvider, cloudUserInfoDataStoreProvider);

    this.userInfoDataRepositoryProvider =
        DoubleCheck.provider(
            UserInfoDataRepository_Factory.create(
                userInfoDataRepositoryMembersInjector,
                diskUserInfoDataStoreProvider,
                cloudUserInfoDataStoreProvider));

    // Wrapped again in DoubleCheck, so the module's mapping method runs at most once and
    // userInfoRepository() and every use case see one repository object.
    this.provideUserInfoRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUserInfoRepositoryFactory.create(
                builder.applicationModule, userInfoDataRepositoryProvider));

    // JobExecutor takes no dependencies, so its factory's create() has no arguments; caching keeps
    // one executor for the whole component.
    this.jobExecutorProvider = DoubleCheck.provider(JobExecutor_Factory.create());

    this.provideThreadExecutorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideThreadExecutorFactory.create(
                builder.applicationModule, jobExecutorProvider));

    this.uIThreadProvider = DoubleCheck.provider(UIThread_Factory.create());

    this.providePostExecutionThreadProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePostExecutionThreadFactory.create(
                builder.applicationModule, uIThreadProvider));

    // Pattern repeated for each use case below: a no-op members injector, so nothing is set on the
    // use case's fields, then its repository, the thread executor and the post-execution thread.
    // The result is left unwrapped, so no instance is kept here between get() calls.
    this.getUserInfoProvider =
        GetUserInfo_Factory.create(
            MembersInjectors.<GetUserInfo>noOp(),
            provideUserInfoRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    this.logoutUseCaseProvider =
        LogoutUseCase_Factory.create(
            MembersInjectors.<LogoutUseCase>noOp(),
            provideUserInfoRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    // LoginManager needs only the logout use case, which must therefore be assigned first.
    this.loginManagerProvider = LoginManager_Factory.create(logoutUseCaseProvider);

    this.diskConfigDataStoreProvider = DoubleCheck.provider(DiskConfigDataStore_Factory.create(realmManagerProvider));

    this.cloudConfigDataStoreProvider =
        DoubleCheck.provider(CloudConfigDataStore_Factory.create(realmManagerProvider, providePBApiProvider));

    this.configDataRepositoryMembersInjector =
        ConfigDataRepository_MembersInjector.create(diskConfigDataStoreProvider, cloudConfigDataStoreProvider);

    // Unlike the user info repository, the config repository also takes the application context in
    // its constructor, in addition to the disk and cloud stores that also reach it through its
    // members injector.
    this.configDataRepositoryProvider =
        DoubleCheck.provider(
            ConfigDataRepository_Factory.create(
                configDataRepositoryMembersInjector,
                provideApplicationContextProvider,
                diskConfigDataStoreProvider,
                cloudConfigDataStoreProvider));

    // Interface-typed, cached config repository shared by CheckVersion, GetBannerInfos,
    // GetCityList, SaveCurrentCity, SaveCurrentLoc, both sync use cases and configRepository().
    this.provideConfigRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideConfigRepositoryFactory.create(
                builder.applicationModule, configDataRepositoryProvider));

    // CheckVersion runs on the config repository, not the user info one, so it must follow the
    // config lines above.
    this.checkVersionProvider =
        CheckVersion_Factory.create(
            MembersInjectors.<CheckVersion>noOp(),
            provideConfigRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    // Argument order follows the MainPresenter factory's parameters: context, GetUserInfo,
    // LoginManager, CheckVersion.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            provideApplicationContextProvider,
            getUserInfoProvider,
            loginManagerProvider,
            checkVersionProvider);

    // MainActivity receives the cached app config together with uncached presenter and
    // LoginManager providers, so those two objects are not kept by this component between
    // injections.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideAppConfigProvider, mainPresenterProvider, loginManagerProvider);

    this.mainTabFragmentAdapterMembersInjector =
        MainTabFragmentAdapter_MembersInjector.create(provideAppConfigProvider);

    // GetBannerInfos and GetCityList both read through the shared config repository.
    this.getBannerInfosProvider =
        GetBannerInfos_Factory.create(
            MembersInjectors.<GetBannerInfos>noOp(),
            provideConfigRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    this.getCityListProvider =
        GetCityList_Factory.create(
            MembersInjectors.<GetCityList>noOp(),
            provideConfigRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    // Search stores follow the same disk-plus-cloud shape as user info and config, each cached and
    // built on the shared RealmManager.
    this.diskSearchDataStoreProvider = DoubleCheck.provider(DiskSearchDataStore_Factory.create(realmManagerProvider));

    this.cloudSearchDataStoreProvider =
        DoubleCheck.provider(CloudSearchDataStore_Factory.create(realmManagerProvider, providePBApiProvider));

    this.searchDataRepositoryMembersInjector =
        SearchDataRepository_MembersInjector.create(diskSearchDataStoreProvider, cloudSearchDataStoreProvider);

    this.searchDataRepositoryProvider =
        DoubleCheck.provider(
            SearchDataRepository_Factory.create(
                searchDataRepositoryMembersInjector,
                diskSearchDataStoreProvider,
                cloudSearchDataStoreProvider));

    this.provideSearchRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSearchRepositoryFactory.create(
                builder.applicationModule, searchDataRepositoryProvider));

    // SearchNearby and GetSearchNearbyHistory share the one cached search repository, as does
    // GetHouseDetail further down.
    this.searchNearbyProvider =
        SearchNearby_Factory.create(
            MembersInjectors.<SearchNearby>noOp(),
            provideSearchRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    this.getSearchNearbyHistoryProvider =
        GetSearchNearbyHistory_Factory.create(
            MembersInjectors.<GetSearchNearbyHistory>noOp(),
            provideSearchRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    // SaveCurrentCity and SaveCurrentLoc go through the config repository rather than the search
    // repository.
    this.saveCurrentCityProvider =
        SaveCurrentCity_Factory.create(
            MembersInjectors.<SaveCurrentCity>noOp(),
            provideConfigRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    this.saveCurrentLocProvider =
        SaveCurrentLoc_Factory.create(
            MembersInjectors.<SaveCurrentLoc>noOp(),
            provideConfigRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    // The favorite cloud store is neither cached nor given RealmManager: it takes the context and
    // the API only, and the favorite repository has no disk store at all.
    this.cloudFavoriteDataStoreProvider =
        CloudFavoriteDataStore_Factory.create(provideApplicationContextProvider, providePBApiProvider);

    this.favoriteDataRepositoryMembersInjector =
        FavoriteDataRepository_MembersInjector.create(cloudFavoriteDataStoreProvider);

    // The repository is cached even though its store is not; store instances are requested only
    // while the repository itself is being built, because the injector and factory run only then.
    this.favoriteDataRepositoryProvider =
        DoubleCheck.provider(
            FavoriteDataRepository_Factory.create(
                favoriteDataRepositoryMembersInjector, cloudFavoriteDataStoreProvider));

    // Shared by AddFavorite, GetFavoriteCount and favoriteRepository().
    this.provideFavoriteRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFavoriteRepositoryFactory.create(
                builder.applicationModule, favoriteDataRepositoryProvider));

    this.addFavoriteProvider =
        AddFavorite_Factory.create(
            MembersInjectors.<AddFavorite>noOp(),
            provideFavoriteRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    // Nine inputs in the HomeSearchPresenter factory's parameter order. The banner mapper's
    // factory is created inline and not kept in a field because no other provider uses it.
    this.homeSearchPresenterProvider =
        HomeSearchPresenter_Factory.create(
            getBannerInfosProvider,
            getCityListProvider,
            HomeBannerModelMapper_Factory.create(),
            searchNearbyProvider,
            provideApplicationContextProvider,
            getSearchNearbyHistoryProvider,
            saveCurrentCityProvider,
            saveCurrentLocProvider,
            addFavoriteProvider);

    // The home search fragment receives only its presenter; the presenter's own use cases arrive
    // through that presenter.
    this.homeSearchFragmentMembersInjector =
        HomeSearchFragment_MembersInjector.create(homeSearchPresenterProvider);

    // The adapter factory takes only a no-op injector, so nothing is set on the adapter's fields;
    // the provider is not cached, so it keeps no adapter between calls.
    this.commonAdapterProvider = CommonAdapter_Factory.create(MembersInjectors.<CommonAdapter<SkmrSubscribe.SubscriptionFeed>>noOp());

    // The subscribe cloud store is the only cloud store that takes context, RealmManager and API
    // together.
    this.cloudSubscribeDataStoreProvider =
        DoubleCheck.provider(
            CloudSubscribeDataStore_Factory.create(
                provideApplicationContextProvider, realmManagerProvider, providePBApiProvider));

    this.diskSubscribeDataStoreProvider = DoubleCheck.provider(DiskSubscribeDataStore_Factory.create(realmManagerProvider));

    // The injector takes cloud then disk, while the repository factory below takes disk then
    // cloud; each list follows its own create() parameters, and since the two store types differ,
    // a swapped pair would not compile.
    this.subscribeDataRepositoryMembersInjector =
        SubscribeDataRepository_MembersInjector.create(
            cloudSubscribeDataStoreProvider, diskSubscribeDataStoreProvider);

    this.subscribeDataRepositoryProvider =
        DoubleCheck.provider(
            SubscribeDataRepository_Factory.create(
                subscribeDataRepositoryMembersInjector,
                diskSubscribeDataStoreProvider,
                cloudSubscribeDataStoreProvider));

    // Shared by GetSubscriptionFeeds, GetSubscriptionTips and subscribeRepository().
    this.provideSubscribeRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSubscribeRepositoryFactory.create(
                builder.applicationModule, subscribeDataRepositoryProvider));

    this.getSubscriptionFeedsProvider =
        GetSubscriptionFeeds_Factory.create(
            MembersInjectors.<GetSubscriptionFeeds>noOp(),
            provideSubscribeRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    this.getSubscriptionTipsProvider =
        GetSubscriptionTips_Factory.create(
            MembersInjectors.<GetSubscriptionTips>noOp(),
            provideSubscribeRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    // SubscribePresenter needs only the two subscription use cases, neither the context nor a
    // repository directly.
    this.subscribePresenterProvider =
        SubscribePresenter_Factory.create(
            getSubscriptionFeedsProvider, getSubscriptionTipsProvider);

    // SubscribeFragment receives an adapter and a presenter, both from uncached providers.
    this.subscribeFragmentMembersInjector =
        SubscribeFragment_MembersInjector.create(
            commonAdapterProvider, subscribePresenterProvider);

    // GetFavoriteCount reuses the favorite repository already built for AddFavorite.
    this.getFavoriteCountProvider =
        GetFavoriteCount_Factory.create(
            MembersInjectors.<GetFavoriteCount>noOp(),
            provideFavoriteRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    // GetCurrentUserInfo shares the user info repository with GetUserInfo and LogoutUseCase.
    this.getCurrentUserInfoProvider =
        GetCurrentUserInfo_Factory.create(
            MembersInjectors.<GetCurrentUserInfo>noOp(),
            provideUserInfoRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    // MyDataPresenter combines the context with the favorite count and current user use cases.
    this.myDataPresenterProvider =
        MyDataPresenter_Factory.create(
            provideApplicationContextProvider,
            getFavoriteCountProvider,
            getCurrentUserInfoProvider);

    this.myFragmentMembersInjector = MyFragment_MembersInjector.create(myDataPresenterProvider);

    // Chat stores follow the disk-plus-cloud shape; both are cached and built on the shared
    // RealmManager.
    this.cloudChatDataStoreProvider =
        DoubleCheck.provider(
            CloudChatDataStore_Factory.create(realmManagerProvider, providePBApiProvider));

    this.diskChatDataStoreProvider = DoubleCheck.provider(DiskChatDataStore_Factory.create(realmManagerProvider));

    // As with subscribe, the injector lists cloud before disk while the factory lists disk before
    // cloud; the distinct provider types keep them from being swapped.
    this.chatDataRepositoryMembersInjector =
        ChatDataRepository_MembersInjector.create(
            cloudChatDataStoreProvider, diskChatDataStoreProvider);

    this.chatDataRepositoryProvider =
        DoubleCheck.provider(
            ChatDataRepository_Factory.create(
                chatDataRepositoryMembersInjector,
                diskChatDataStoreProvider,
                cloudChatDataStoreProvider));

    // One cached chat repository feeds EventReport, GetChatList, GetChatUserInfo and
    // chatRepository().
    this.provideChatRespositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideChatRespositoryFactory.create(
                builder.applicationModule, chatDataRepositoryProvider));

    // EventReport runs on the chat repository; the same uncached provider serves the push-click
    // presenter and eventReport().
    this.eventReportProvider =
        EventReport_Factory.create(
            MembersInjectors.<EventReport>noOp(),
            provideChatRespositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    this.pushClickPresenterProvider = PushClickPresenter_Factory.create(eventReportProvider);

    // The receiver's injector gets the push-click presenter, which in turn carries EventReport.
    this.rongPushBroadcastReceiverMembersInjector =
        RongPushBroadcastReceiver_MembersInjector.create(pushClickPresenterProvider);

    this.getChatListProvider =
        GetChatList_Factory.create(
            MembersInjectors.<GetChatList>noOp(),
            provideChatRespositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    // ConversationHistoryListPresenter takes only GetChatList.
    this.conversationHistoryListPresenterProvider =
        ConversationHistoryListPresenter_Factory.create(getChatListProvider);

    this.conversationListFragmentMembersInjector =
        ConversationListFragment_MembersInjector.create(conversationHistoryListPresenterProvider);

    // The two sync use cases share the config repository and are exposed only through their
    // provision methods.
    this.syncConfigWithServerProvider =
        SyncConfigWithServer_Factory.create(
            MembersInjectors.<SyncConfigWithServer>noOp(),
            provideConfigRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    this.syncOperationConfigWithServerProvider =
        SyncOperationConfigWithServer_Factory.create(
            MembersInjectors.<SyncOperationConfigWithServer>noOp(),
            provideConfigRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    // Built on the search repository, so house detail requests share its cached disk and cloud
    // stores.
    this.getHouseDetailProvider =
        GetHouseDetail_Factory.create(
            MembersInjectors.<GetHouseDetail>noOp(),
            provideSearchRepositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    // Gson comes straight from the module and is cached, so getGson() always returns the same
    // instance.
    this.getGsonProvider = DoubleCheck.provider(ApplicationModule_GetGsonFactory.create(builder.applicationModule));

    // builder.toastModule is never null here, since build() fills in a default before
    // construction.
    this.provideToastProvider =
            DoubleCheck.provider(
                    ToastModule_ProvideToastFactory.create(
                            builder.toastModule, provideApplicationContextProvider));

    this.getChatUserInfoProvider =
        GetChatUserInfo_Factory.create(
            MembersInjectors.<GetChatUserInfo>noOp(),
            provideChatRespositoryProvider,
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider);

    // The module receives both the GetChatUserInfo use case provider and the cached disk chat
    // store, and its result is cached so userInfoProvider() returns one object.
    this.provideGetChatUserInfoProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideGetChatUserInfoFactory.create(
                builder.applicationModule,
                getChatUserInfoProvider,
                diskChatDataStoreProvider));

    // Unlike the other cloud stores, this factory takes the API before RealmManager; the order
    // follows its own create() parameters.
    this.cloudUnitDataStoreProvider =
            DoubleCheck.provider(CloudUnitDataStore_Factory.create(providePBApiProvider, realmManagerProvider));

    this.diskUnitDataStoreProvider = DoubleCheck.provider(DiskUnitDataStore_Factory.create(realmManagerProvider));

    // The unit repository gets no members injector and no DoubleCheck wrapper here; caching
    // happens only on the interface-typed provider below.
    this.unitDataRepositoryProvider =
            UnitDataRepository_Factory.create(
                    cloudUnitDataStoreProvider,
                    diskUnitDataStoreProvider);

    // Last line of wiring; nothing else in initialize() depends on the unit repository, so adding
    // new unit consumers means placing them after this line.
    this.provideUnitRepositoryProvider =
            DoubleCheck.provider(ApplicationModule_ProvideUnitRepositoryFactory.create(
                    builder.applicationModule, unitDataRepositoryProvider));
  }

  /**
   * Applies the no-op injector, so this overload sets nothing on the activity.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  /**
   * Sets AppConfig, MainPresenter and LoginManager on the activity through the injector built in
   * initialize().
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  /**
   * Sets only AppConfig on the adapter.
   */
  @Override
  public void inject(MainTabFragmentAdapter mainTabFragmentAdapter) {
    mainTabFragmentAdapterMembersInjector.injectMembers(mainTabFragmentAdapter);
  }

  /**
   * Sets the home search presenter, whose provider is not cached, so each injection asks the
   * presenter factory again.
   */
  @Override
  public void inject(HomeSearchFragment homeSearchFragment) {
    homeSearchFragmentMembersInjector.injectMembers(homeSearchFragment);
  }

  /**
   * No-op, as for BaseActivity: nothing is set on the fragment.
   */
  @Override
  public void inject(WebpageFragment webpageFragment) {
    MembersInjectors.<WebpageFragment>noOp().injectMembers(webpageFragment);
  }

  /**
   * Sets the subscription feed adapter and the subscribe presenter on the fragment.
   */
  @Override
  public void inject(SubscribeFragment subscribeFragment) {
    subscribeFragmentMembersInjector.injectMembers(subscribeFragment);
  }

  /**
   * Sets the MyData presenter on the fragment.
   */
  @Override
  public void inject(MyFragment myFragment) {
    myFragmentMembersInjector.injectMembers(myFragment);
  }

  /**
   * No-op: the injector does nothing to the application object.
   */
  @Override
  public void inject(ApplicationLike applicationLike) {
    MembersInjectors.<ApplicationLike>noOp().injectMembers(applicationLike);
  }

  /**
   * Sets the push-click presenter on the receiver.
   */
  @Override
  public void inject(RongPushBroadcastReceiver broadcastReceiver) {
    rongPushBroadcastReceiverMembersInjector.injectMembers(broadcastReceiver);
  }

  /**
   * Sets the conversation history presenter on the fragment.
   */
  @Override
  public void inject(ConversationListFragment conversationListFragment) {
    conversationListFragmentMembersInjector.injectMembers(conversationListFragment);
  }

  /**
   * Cached, so every call returns the same application context.
   */
  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  /**
   * Returns the module-provided executor wrapping the one cached JobExecutor.
   */
  @Override
  public ThreadExecutor threadExecutor() {
    return provideThreadExecutorProvider.get();
  }

  /**
   * Returns the module-provided post-execution thread wrapping the one cached UIThread.
   */
  @Override
  public PostExecutionThread postExecutionThread() {
    return providePostExecutionThreadProvider.get();
  }

  /**
   * Repository provision methods from here on read cached providers, so repeated calls return the
   * same repository object.
   */
  @Override
  public UserInfoRepository userInfoRepository() {
    return provideUserInfoRepositoryProvider.get();
  }

  @Override
  public ConfigRepository configRepository() {
    return provideConfigRepositoryProvider.get();
  }

  @Override
  public SearchRepository searchRepository() {
    return provideSearchRepositoryProvider.get();
  }

  @Override
  public SubscribeRepository subscribeRepository() {
    return provideSubscribeRepositoryProvider.get();
  }

  /**
   * Uncached provider: no instance is kept here between calls, so each call goes to the use case
   * factory.
   */
  @Override
  public SyncConfigWithServer syncConfigWithServer() {
    return syncConfigWithServerProvider.get();
  }

  /**
   * Uncached like syncConfigWithServer(); callers that need one shared object must keep the
   * returned value themselves.
   */
  @Override
  public SyncOperationConfigWithServer syncOperationConfigWithServer() {
    return syncOperationConfigWithServerProvider.get();
  }

  /**
   * Uncached; backed by the shared search repository.
   */
  @Override
  public GetHouseDetail getHouseDetail() {
    return getHouseDetailProvider.get();
  }

  /**
   * Same cached Gson on every call.
   */
  @Override
  public Gson getGson() {
    return getGsonProvider.get();
  }

  @Override
  public FavoriteRepository favoriteRepository() {
    return provideFavoriteRepositoryProvider.get();
  }

  /**
   * Cached toast holder, built from the builder's toast module on first use.
   */
  @Override
  public ToastModule.SingleToast toast() {
    return provideToastProvider.get();
  }

  @Override
  public ChatRepository chatRepository() {
    return provideChatRespositoryProvider.get();
  }

  /**
   * Cached provider combining GetChatUserInfo and the disk chat store.
   */
  @Override
  public ChatUserInfoProvider userInfoProvider() {
    return provideGetChatUserInfoProvider.get();
  }

  /**
   * Uncached; the push-click presenter draws on this same provider.
   */
  @Override
  public EventReport eventReport() {
    return eventReportProvider.get();
  }

  /**
   * Cached at the interface level, so calls return the repository created on the first call.
   */
  @Override
  public UnitRepository unitRepository() {
    return provideUnitRepositoryProvider.get();
  }

  /**
   * Holds the modules until build(); the application module is required and the toast module is
   * optional.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private ToastModule toastModule;

    private Builder() {
    }

    /**
     * Returns the interface type, so callers see only the ApplicationComponent methods.
     */
    public ApplicationComponent build() {
      // A missing application module fails here instead of being passed as null into every module
      // factory in initialize().
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Defaults the toast module when none was given; a module set through toastModule() before
      // build() takes its place.
      if (toastModule == null) {
        this.toastModule = new ToastModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null through Preconditions; a second call replaces the module, and the builder is
     * returned for chaining.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional; same null rejection and replacement behaviour as applicationModule().
     */
    public Builder toastModule(ToastModule toastModule) {
      this.toastModule = Preconditions.checkNotNull(toastModule);
      return this;
    }
  }
}
