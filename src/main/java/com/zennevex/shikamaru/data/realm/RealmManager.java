/*
 * Wraps every read and write of the app's "localCache" Realm: app state, configs, the current
 * user, search and location history, subscriptions, chat user info, the cached home listing and
 * gallery info. Each method opens its own Realm instance, queries or runs a transaction, then
 * closes it. Results go out as detached copies (copyFromRealm), so they stay usable after the
 * close. The current user, city and POI come from a single AppInfo row that is cached in memory
 * after getAppInfo first runs, and history and subscription rows are filed under that user ID.
 * changeUser and updateUser read the appInfo field directly, so getAppInfo must have filled it
 * before either is called.
 */
package com.zennevex.shikamaru.data.realm;

import android.content.Context;

import com.zennevex.shikamaru.data.realm.object.AppInfo;
import com.zennevex.shikamaru.data.realm.object.ChatUserInfoRm;
import com.zennevex.shikamaru.data.realm.object.GlobalConfig;
import com.zennevex.shikamaru.data.realm.object.HomeNearRm;
import com.zennevex.shikamaru.data.realm.object.LocalOpecationConfig;
import com.zennevex.shikamaru.data.realm.object.SearchLocationHistory;
import com.zennevex.shikamaru.data.realm.object.SearchUnitHistory;
import com.zennevex.shikamaru.data.realm.object.SubscriptionRm;
import com.zennevex.shikamaru.data.realm.object.UnitGalleryInfoRm;
import com.zennevex.shikamaru.data.realm.object.UserInfo;
import com.zennevex.shikamaru.data.util.IncrementalUpdatingUtils;
import com.zennevex.shikamaru.protobuf.SkmrUser;
import com.fernandocejas.arrow.checks.Preconditions;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RealmManager {
    /**
     * This must equal the last step handled by RealmDataMigration (2), or a file at an older
     * version would not be brought fully up to date.
     */
    public static final int REALM_VERSION = 2;

    /**
     * Built once in the constructor and shared by every Realm instance this class opens.
     */
    RealmConfiguration localCacheConfig;
    /**
     * Detached copy of the AppInfo row, filled lazily by getAppInfo and replaced by setAppInfo;
     * null until the first getAppInfo call.
     */
    AppInfo appInfo;
    /**
     * Detached copy of the current user's UserInfo, filled by getCurrentUserInfo, changeUser and
     * updateUser and dropped at logout; while it is null, changeUser and updateUser move anonymous
     * history to the new user.
     */
    UserInfo userInfo;

    /**
     * User ID written into AppInfo and history rows while no one is logged in; changeUser and
     * updateUser look rows up by it when handing history to a new user.
     */
    private static final String ANONYMOUSE_USERID = "anonymoususer";
    private static final String ANONYMOUSE_USERTOKEN = "";



    /**
     * Key of the one AppInfo row that getAppInfo reads and creates.
     */
    int appInfoPrimaryKey = 0;

    private Context context;

    @Inject
    public RealmManager(Context context) {
        this.context = context;
        // Realm.init has to run before a RealmConfiguration can be built.
        Realm.init(context);
        // Opening this file at a stored version below REALM_VERSION makes Realm run
        // RealmDataMigration.migrate first.
        localCacheConfig = new RealmConfiguration.Builder()
                .name("localCache")
                .schemaVersion(REALM_VERSION)
                .migration(new RealmDataMigration())
                .build();
    }

    public Context getContext() {
        return context;
    }

    public RealmConfiguration getLocalCacheConfig() {
        return localCacheConfig;
    }

    /**
     * Every call returns a separately counted instance, and the caller must close it; every method
     * here closes the one it opened.
     */
    public Realm getLocalCacheRealmInstance() {
        return Realm.getInstance(localCacheConfig);
    }

    /**
     * Loads AppInfo once and then serves the cached copy; synchronized so that two threads cannot
     * both create the default row. When no row exists, one is written with the anonymous user, an
     * empty token and config version 0.
     */
    public synchronized AppInfo getAppInfo() {

        if (appInfo != null) {
            return appInfo;
        } else {

            Realm realm = getLocalCacheRealmInstance();
            try {
                AppInfo info = realm.where(AppInfo.class).equalTo("primaryKey", appInfoPrimaryKey).findFirst();
                if (info == null) {
                    final int primaryKey = appInfoPrimaryKey;
                    // copyToRealmOrUpdate replaces any row that has the same primary key, so a
                    // concurrent insert of key 0 would not produce a duplicate.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            AppInfo info = new AppInfo();
                            info.setPrimaryKey(primaryKey);
                            info.setCurrentUserID(ANONYMOUSE_USERID);
                            info.setCurrentUserToken(ANONYMOUSE_USERTOKEN);
                            info.setCurrentGlobalConfigVersion(0);
                            realm.copyToRealmOrUpdate(info);
                        }
                    });
                    // The returned managed object is discarded, so the row is queried again to
                    // obtain something to copy.
                    info = realm.where(AppInfo.class).equalTo("primaryKey", appInfoPrimaryKey).findFirst();
                }

                // Detaching is required because the cache outlives realm.close below, and managed
                // objects become invalid once their Realm is closed.
                appInfo = realm.copyFromRealm(info);
            } catch (Exception e) {
                Logger.e(e.toString());

                // The fallback exists only in memory; it is not written to Realm and its primary
                // key is left at the default.
                AppInfo info = new AppInfo();
                info.setCurrentUserID(ANONYMOUSE_USERID);
                info.setCurrentUserToken(ANONYMOUSE_USERTOKEN);
                info.setCurrentGlobalConfigVersion(0);

                appInfo = info;
            } finally {
                realm.close();
            }

            return appInfo;
        }

    }

    /**
     * Write-through: the cache is replaced first, then the row is upserted under the object's
     * primary key.
     */
    public synchronized void setAppInfo(final AppInfo object) {
        appInfo = object;

        copyToLocalCacheRealmOrUpdate(object);

    }

    /**
     * copyToRealmOrUpdate requires E to declare a primary key, and Realm rejects types that lack
     * one.
     */
    private <E extends RealmModel> void copyToLocalCacheRealmOrUpdate(final E object) {
        Realm realm = getLocalCacheRealmInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(object);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Removes every stored object of the given class in one transaction.
     */
    private <E extends RealmModel> void deleteCacheRealm(final Class<E> object) {
        Realm realm = getLocalCacheRealmInstance();
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(object);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * Finds the GlobalConfig whose version matches AppInfo's current version. The result is null
     * when none is stored, as at first start where the version is 0.
     */
    public GlobalConfig getGlobalConfig() {
        AppInfo appInfo = getAppInfo();
        GlobalConfig config;
        Realm realm = getLocalCacheRealmInstance();
        try {
            config = realm.where(GlobalConfig.class)
                    .equalTo("version", appInfo.getCurrentGlobalConfigVersion()).findFirst();
            if (config == null) {
                return null;
            }

            return realm.copyFromRealm(config);
        } finally {
            realm.close();
        }
    }

    /**
     * The incoming config and the stored one (null when none is stored) are handed to
     * IncrementalUpdatingUtils, and only a non-null result is written.
     */
    public void setGlobalConfig(GlobalConfig globalConfig) {
        GlobalConfig updatingObject = IncrementalUpdatingUtils.updatingGlobalConfig(globalConfig, getGlobalConfig());
        if (updatingObject != null) {
            copyToLocalCacheRealmOrUpdate(updatingObject);
        }
    }

    /**
     * Same lookup as getGlobalConfig, keyed by AppInfo's current operation-config version.
     */
    public LocalOpecationConfig getOperationConfig() {
        AppInfo appInfo = getAppInfo();
        LocalOpecationConfig config;
        Realm realm = getLocalCacheRealmInstance();
        try {
            config = realm.where(LocalOpecationConfig.class)
                    .equalTo("version", appInfo.getCurrentOperationConfigVersion()).findFirst();
            if (config == null) {
                return null;
            }

            return realm.copyFromRealm(config);
        } finally {
            realm.close();
        }
    }

    public void setOperationConfig(LocalOpecationConfig localOpecationConfig) {

        LocalOpecationConfig updatingObject = IncrementalUpdatingUtils.updatingOperationConfig(localOpecationConfig, getOperationConfig());
        if (updatingObject != null) {
            copyToLocalCacheRealmOrUpdate(updatingObject);
        }
    }

    /**
     * Returns the cached user, or loads the row whose userID matches AppInfo's current user. The
     * cache stays null when no such row exists, for example for the anonymous user.
     */
    public UserInfo getCurrentUserInfo() {
        if (userInfo != null) {
            return userInfo;
        } else {
            AppInfo appInfo = getAppInfo();
            Realm realm = getLocalCacheRealmInstance();
            try {
                UserInfo userInfo = realm.where(UserInfo.class)
                        .equalTo("userID", appInfo.getCurrentUserID()).findFirst();
                if (userInfo != null) {
                    this.userInfo = realm.copyFromRealm(userInfo);
                }
            } finally {
                realm.close();
            }
            // The local declared inside the try has gone out of scope here, so this returns the
            // field: the fresh copy, or null.
            return userInfo;
        }


    }

    /**
     * Stamps the entry with the current user and POI, then keeps one row per (adCode, userID,
     * md5). A repeat search replaces the stored request and update time rather than adding a row.
     */
    public void addSearchUnitHistory(final SearchUnitHistory history) {
        history.setUserID(getAppInfo().getCurrentUserID());
        history.setAddress(getAppInfo().getCurrentPoi());
        Realm realm = getLocalCacheRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                SearchUnitHistory historyRealm = realm.where(SearchUnitHistory.class)
                        .equalTo("adCode", history.getAdCode())
                        .equalTo("userID", history.getUserID())
                        .equalTo("md5", history.getMd5())
                        .findFirst();
                if (historyRealm == null) {
                    realm.copyToRealm(history);
                } else {
                    historyRealm.setPbSkmrUnitListReq(history.getPbSkmrUnitListReq());
                    historyRealm.setUpdateTime(history.getUpdateTime());
                }
            }
        });
        realm.close();
    }

    /**
     * Returns at most maxCount entries for the current city, user and unit type, newest first. For
     * example, with 5 matching rows and maxCount 3, the 3 most recently updated come back.
     * maxCount of zero or less fails the precondition.
     */
    public List<SearchUnitHistory> getSearchUnitHistory(int unitType, int maxCount) {
        Preconditions.checkArgument(maxCount > 0);
        List<SearchUnitHistory> historyList;
        Realm realm = getLocalCacheRealmInstance();
        try {
            RealmResults<SearchUnitHistory> historyListRealm = realm.where(SearchUnitHistory.class)
                    .equalTo("adCode", getAppInfo().getCurrentCityID())
                    .equalTo("userID", getAppInfo().getCurrentUserID())
                    .equalTo("unitType", unitType)
                    .findAllSorted("updateTime", Sort.DESCENDING);
            if (historyListRealm == null) {
                return null;
            }

            // min keeps the loop inside the results: with 2 rows and maxCount 10, only 2 are
            // copied.
            int historyCount = Math.min(maxCount, historyListRealm.size());
            historyList = new ArrayList<>(historyCount);
            for (int i = 0; i < historyCount; i++) {
                // Each row is copied on its own so that only the first historyCount rows are
                // detached.
                historyList.add(realm.copyFromRealm(historyListRealm.get(i)));
            }
        } finally {
            realm.close();
        }
        return historyList;
    }

    /**
     * Deletes the same set of rows that getSearchUnitHistory reads. deleteAllFromRealm reports
     * false when nothing matched.
     */
    public boolean clearSearchUnitHistory(int unitType) {
        boolean isDeleteSuccess = false;
        Realm realm = getLocalCacheRealmInstance();
        try {
            RealmResults<SearchUnitHistory> historyListRealm = realm.where(SearchUnitHistory.class)
                    .equalTo("adCode", getAppInfo().getCurrentCityID())
                    .equalTo("userID", getAppInfo().getCurrentUserID())
                    .equalTo("unitType", unitType)
                    .findAllSorted("updateTime", Sort.DESCENDING);
            if (historyListRealm != null) {
                // deleteAllFromRealm must run inside a write transaction, hence the explicit
                // begin/commit.
                realm.beginTransaction();
                isDeleteSuccess = historyListRealm.deleteAllFromRealm();
                realm.commitTransaction();
            }

        } finally {
            realm.close();
        }
        return isDeleteSuccess;
    }

    /**
     * Keeps one subscription row per user: the first call inserts one, and later calls replace its
     * list and update time.
     */
    public void addSubscriptions(final SubscriptionRm history) {
        history.setUserID(getAppInfo().getCurrentUserID());
        Realm realm = getLocalCacheRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                SubscriptionRm historyRealm = realm.where(SubscriptionRm.class)
                        .equalTo("userID", history.getUserID())
                        .findFirst();
                if (historyRealm == null) {
                    realm.copyToRealm(history);
                } else {
                    historyRealm.setSubscriptionListPb(history.getSubscriptionListPb());
                    historyRealm.setUpdateTime(history.getUpdateTime());
                }
            }
        });
        realm.close();
    }

    /**
     * Returns detached copies of every subscription row for the current user, newest first; the
     * list is empty when there are none.
     */
    public List<SubscriptionRm> getSubscriptions() {
        final List<SubscriptionRm> historyList = new ArrayList<>();
        Realm realm = getLocalCacheRealmInstance();
        try {
            RealmResults<SubscriptionRm> historyListRealm = realm.where(SubscriptionRm.class)
                    .equalTo("userID", getAppInfo().getCurrentUserID())
                    .findAllSorted("updateTime", Sort.DESCENDING);
            if (historyListRealm == null) {
                return null;
            }

            for (int i = 0; i < historyListRealm.size() ; i++) {
                historyList.add(realm.copyFromRealm(historyListRealm.get(i)));
            }
        } finally {
            realm.close();
        }
        return historyList;
    }

    /**
     * A null response logs the user out to the anonymous identity. Otherwise the logged-in user
     * becomes current, AppInfo is saved, and then the UserInfo row is written and cached.
     */
    public synchronized void changeUser(SkmrUser.SkmrLoginInfoRsp loginInfoRsp) {
        AppInfo appInfo = this.appInfo;


        if (loginInfoRsp == null) {
            appInfo.setCurrentUserID(ANONYMOUSE_USERID);
            appInfo.setCurrentUserToken(ANONYMOUSE_USERTOKEN);
            setAppInfo(appInfo);
            // the cached copy is the logged-out user's
            userInfo = null;
        } else {
            final String newUserID = loginInfoRsp.getUserInfo().getUid();
            final String newUserToken = loginInfoRsp.getAuthToken();
            appInfo.setCurrentUserID(newUserID);
            appInfo.setCurrentUserToken(newUserToken);
            setAppInfo(appInfo);

            Realm realm = getLocalCacheRealmInstance();

            // Hand the anonymous user's search history over to the new user
            if (userInfo == null) {
                // Both history kinds are reassigned in one transaction, so either all anonymous
                // rows move or none do.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<SearchUnitHistory> historyListRealm = realm.where(SearchUnitHistory.class)
                                .equalTo("userID", ANONYMOUSE_USERID).findAll();
                        for (SearchUnitHistory history : historyListRealm) {
                            history.setUserID(newUserID);
                        }

                        RealmResults<SearchLocationHistory> historyLocationListRealm = realm.where(SearchLocationHistory.class)
                                .equalTo("userID", ANONYMOUSE_USERID).findAll();
                        for (SearchLocationHistory history : historyLocationListRealm) {
                            history.setUserID(newUserID);
                        }
                    }
                });
            }
            realm.close();


            UserInfo userInfo = new UserInfo();
            userInfo.setUserID(newUserID);
            userInfo.setAuthToken(newUserToken);
            // The full protobuf user info is stored as bytes, so it can be rebuilt later without
            // another request.
            userInfo.setPbUserInfo(loginInfoRsp.getUserInfo().toByteArray());

            copyToLocalCacheRealmOrUpdate(userInfo);
            // copyToRealmOrUpdate leaves its argument unmanaged, so the object itself can serve as
            // the detached cache.
            this.userInfo = userInfo;

        }
    }

    /**
     * Mirrors changeUser for a user-info response. It also stores the chat user ID and token from
     * RongCloudInfo when present, and keeps the auth token already held in AppInfo rather than
     * taking one from the response.
     */
    public synchronized void updateUser(SkmrUser.SkmrUserInfoRsp loginInfoRsp) {
        AppInfo appInfo = this.appInfo;

        if (loginInfoRsp == null) {
            appInfo.setCurrentUserID(ANONYMOUSE_USERID);
            appInfo.setCurrentUserToken(ANONYMOUSE_USERTOKEN);
            setAppInfo(appInfo);
            // the cached copy is the logged-out user's
            userInfo = null;
        } else if (loginInfoRsp.getUserInfo() != null) {
            SkmrUser.RongCloudInfo rongCloudInfo = loginInfoRsp.getUserInfo().getRongCloudInfo();
            if (rongCloudInfo != null) {
                appInfo.setImChatUserId(rongCloudInfo.getChatUserId());
                appInfo.setImToken(rongCloudInfo.getToken());
            }

            final String newUserID = loginInfoRsp.getUserInfo().getUid();
            appInfo.setCurrentUserID(newUserID);
            appInfo.setCurrentUserToken(appInfo.getCurrentUserToken());
            setAppInfo(appInfo);

            Realm realm = getLocalCacheRealmInstance();

            // Hand the anonymous user's search history over to the new user
            if (userInfo == null) {
                // Same hand-over as in changeUser: anonymous search and location history become
                // the new user's when no user is cached.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<SearchUnitHistory> historyListRealm = realm.where(SearchUnitHistory.class)
                                .equalTo("userID", ANONYMOUSE_USERID).findAll();
                        for (SearchUnitHistory history : historyListRealm) {
                            history.setUserID(newUserID);
                        }

                        RealmResults<SearchLocationHistory> historyLocationListRealm = realm.where(SearchLocationHistory.class)
                                .equalTo("userID", ANONYMOUSE_USERID).findAll();
                        for (SearchLocationHistory history : historyLocationListRealm) {
                            history.setUserID(newUserID);
                        }
                    }
                });
            }
            realm.close();


            UserInfo userInfo = new UserInfo();
            userInfo.setUserID(newUserID);
            // The token comes from AppInfo, that is, the one saved at the last login or the empty
            // anonymous token.
            userInfo.setAuthToken(appInfo.getCurrentUserToken());
            userInfo.setPbUserInfo(loginInfoRsp.getUserInfo().toByteArray());

            copyToLocalCacheRealmOrUpdate(userInfo);
            this.userInfo = userInfo;

        }
    }

    /**
     * Holds one HomeNearRm row: the first call inserts it, and later calls overwrite its bytes.
     */
    public void addHomeNear(final HomeNearRm homeNearRm) {
        Realm realm = getLocalCacheRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                HomeNearRm historyRealm = realm.where(HomeNearRm.class)
                        .findFirst();
                if (historyRealm == null) {
                    realm.copyToRealm(homeNearRm);
                } else {
                    historyRealm.setHomeByte(homeNearRm.getHomeByte());
                }
            }
        });
        realm.close();
    }

    /**
     * Reads that single row; the result is null before addHomeNear has ever run.
     */
    public HomeNearRm getHomeNear() {
        HomeNearRm homeNearRm;
        Realm realm = getLocalCacheRealmInstance();
        try {
            homeNearRm = realm.where(HomeNearRm.class)
                    .findFirst();
            if (homeNearRm == null) {
                return null;
            }

            return realm.copyFromRealm(homeNearRm);
        } finally {
            realm.close();
        }
    }

    /**
     * Stamps the entry with the current user and city, then keeps one row per (userID, cityID). A
     * later call for the same city only moves its latitude and longitude.
     */
    public void addSearchLocationHistory(final SearchLocationHistory history) {
        history.setUserID(getAppInfo().getCurrentUserID());
        history.setCityID(getAppInfo().getCurrentCityID());
        Realm realm = getLocalCacheRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                SearchLocationHistory historyRealm = realm.where(SearchLocationHistory.class)
                        .equalTo("userID", history.getUserID())
                        .equalTo("cityID", history.getCityID())
                        .findFirst();
                if (historyRealm == null) {
                    realm.copyToRealm(history);
                } else {
                    historyRealm.setLatitude(history.getLatitude());
                    historyRealm.setLongitude(history.getLongitude());

                }
            }
        });
        realm.close();
    }

    /**
     * adCode is matched against cityID, the field that addSearchLocationHistory fills from
     * AppInfo's current city ID.
     */
    public SearchLocationHistory getSearchLocationHistory(String adCode) {
        SearchLocationHistory history;
        Realm realm = getLocalCacheRealmInstance();
        try {
            AppInfo appInfo = getAppInfo();
            history = realm.where(SearchLocationHistory.class)
                    .equalTo("userID", appInfo.getCurrentUserID())
                    .equalTo("cityID", adCode)
                    .findFirst();
            if (history == null) {
                return null;
            }

            return realm.copyFromRealm(history);
        } finally {
            realm.close();
        }
    }

    /**
     * Upserts every entry in one transaction, so a failure part-way leaves none of them written;
     * rows whose primary key already exists are replaced.
     */
    public void addAllChatUserInfo(final List<ChatUserInfoRm> datas) {
        Realm realm = getLocalCacheRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (int i = 0; i < datas.size() ; i++) {
                    ChatUserInfoRm chatUserInfoRm = (ChatUserInfoRm) datas.get(i);
                    realm.copyToRealmOrUpdate(chatUserInfoRm);
                }

            }
        });
        realm.close();
    }

    /**
     * Returns detached copies of the stored chat users whose chatUserId is in ids. IDs that have
     * no stored row are simply absent, so the result can be shorter than ids.
     */
    public List<ChatUserInfoRm> getAllChatUserInfo(List<String> ids) {
        List<ChatUserInfoRm> realmList;
        // The presized array is filled by toArray and passed to the in filter.
        String[] strings = new String[ids.size()];
        Realm realm = getLocalCacheRealmInstance();
        try {
            RealmResults<ChatUserInfoRm> datas = realm.where(ChatUserInfoRm.class)
                    .in("chatUserId", ids.toArray(strings))
                    .findAll();
            if (datas == null) {
                return null;
            } else {
                realmList = realm.copyFromRealm(datas);
            }
        } finally {
            realm.close();
        }
        return realmList;
    }

    /**
     * Inserts or replaces by the houseId primary key added in schema version 2.
     */
    public void addUnitGalleryInfo(final UnitGalleryInfoRm infoRm) {
        Realm realm = getLocalCacheRealmInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(infoRm);
            }
        });
        realm.close();
    }

    /**
     * Returns a detached copy of the gallery for houseId id, or null when none is cached.
     */
    public UnitGalleryInfoRm getUnitGalleryInfo(String id) {
        UnitGalleryInfoRm infoRm = null;
        Realm realm = getLocalCacheRealmInstance();
        try {
            infoRm = realm.where(UnitGalleryInfoRm.class)
                    .equalTo("houseId", id).findFirst();
            if (infoRm != null) {
                infoRm = realm.copyFromRealm(infoRm);
            }
        } finally {
            realm.close();
        }
        return infoRm;
    }
}
