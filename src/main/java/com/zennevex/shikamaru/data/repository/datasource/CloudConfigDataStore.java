/*
 * Keeps the app's two protobuf configuration blobs, global and operation, in sync between the
 * server and the Realm store, and serves lists parsed out of them. Each fetch sends the version
 * recorded in AppInfo. When the reply carries the matching section, the whole reply message is
 * saved as the new blob and the version in AppInfo is advanced. Every list getter then parses the
 * stored blob, so a reply without the section falls back to the cached copy. syncWithServer(true)
 * can first seed both blobs from bundled files, so the first request already sends their versions.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.object.AppInfo;
import com.zennevex.shikamaru.data.realm.object.GlobalConfig;
import com.zennevex.shikamaru.data.realm.object.LocalOpecationConfig;
import com.zennevex.shikamaru.data.util.InitializeConfigUtils;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrMsg;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrRsp;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance is injected, so the constructor, and with it the authorization step, runs
 * once per instance.
 */
@Singleton
public class CloudConfigDataStore {
  /**
   * Realm-backed store holding AppInfo (both config versions and the user token) and the cached
   * config blobs; every method reads and writes through it.
   */
  private final RealmManager realmManager;
  /**
   * Protobuf API client; its authorization is set from the stored user token before any method
   * here issues a request.
   */
  private final PBApi api;

  @Inject
  public CloudConfigDataStore(RealmManager realmManager, PBApi api) {
    this.realmManager = realmManager;
    this.api = api;
    // Reads the token from AppInfo at construction time, so it is in place before the first sync
    // or getter call.
    api.setAuthorization(realmManager.getAppInfo().getCurrentUserToken());
  }

  /**
   * When initliaze is true, seeds Realm from the bundled config files before syncing, then
   * requests the global config using the stored version. The returned Observable emits no items:
   * it completes once the reply is handled, or fails if the request fails.
   */
  public Observable<Void> syncWithServer(boolean initliaze) {
    if (initliaze) {

      // Any read or parse failure is logged and swallowed, so the network sync below still runs
      // with whatever version AppInfo already held.
      try {
        byte[] bytes = InitializeConfigUtils.readGlobalConfig(realmManager.getContext());
        SkmrMain.SkmrMsg msg = SkmrMain.SkmrMsg.parseFrom(bytes);
        GlobalConfig globalConfig = new GlobalConfig();
        AppInfo appInfo = realmManager.getAppInfo();

        // The version comes from the parsed bundled message, but the raw bytes are what get
        // stored; this is the whole-message format the getters parse back.
        int glVersion = msg.getRsp().getGlobalConfigRsp().getVersion();
        appInfo.setCurrentGlobalConfigVersion(glVersion);
        globalConfig.setVersion(glVersion);
        globalConfig.setPbConfig(bytes);
        realmManager.setGlobalConfig(globalConfig);

        byte[] opebytes = InitializeConfigUtils.readOperationConfig(realmManager.getContext());
        SkmrMain.SkmrMsg opebyte = SkmrMain.SkmrMsg.parseFrom(opebytes);
        int opeVersion = opebyte.getRsp().getOprationConfigRsp().getVersion();
        appInfo.setCurrentOperationConfigVersion(opeVersion);
        // AppInfo is written back only after both bundled versions are set on it, so one
        // setAppInfo call records both.
        realmManager.setAppInfo(appInfo);
        LocalOpecationConfig localOpecationConfig = new LocalOpecationConfig();
        localOpecationConfig.setVersion(opeVersion);
        localOpecationConfig.setPbConfig(opebytes);
        realmManager.setOperationConfig(localOpecationConfig);
      } catch (Exception e) {
        Logger.e(e.toString());
      }
    }
    // Read after seeding, so with initliaze the request sends the bundled version; for example, a
    // bundled global version of 5 is what goes to the server.
    int currentVersion = realmManager.getAppInfo().getCurrentGlobalConfigVersion();
    // flatMap to Observable.empty() turns every reply into a completion only; callers learn of
    // success through onComplete, not through a value.
    return api.getGlobalConfig(currentVersion).flatMap(new Function<SkmrMsg, Observable<Void>>() {
      @Override public Observable<Void> apply(@NonNull SkmrMsg skmrMsg) throws Exception {
        // A reply without a global section leaves the stored blob and version untouched.
        if (skmrMsg.getRsp().hasGlobalConfigRsp()) {
          int newVersion = skmrMsg.getRsp().getGlobalConfigRsp().getVersion();
          GlobalConfig globalConfig = new GlobalConfig();
          globalConfig.setVersion(newVersion);
          // The whole reply message is stored, not just the global section, because readers parse
          // it back as SkmrMsg and then descend to getGlobalConfigRsp().
          globalConfig.setPbConfig(skmrMsg.toByteArray());
          realmManager.setGlobalConfig(globalConfig);

          AppInfo appInfo = realmManager.getAppInfo();
          // The version in AppInfo is advanced after the blob is saved, so the next request sends
          // the new version.
          appInfo.setCurrentGlobalConfigVersion(newVersion);
          realmManager.setAppInfo(appInfo);
        }
        return Observable.empty();
      }
    });
  }

  /**
   * Same sync as syncWithServer, but for the operation config and with no bundled-file seeding; it
   * emits no items and only completes.
   */
  public Observable<Void> syncWithOperationServer() {
    return api.getOperationConfig(realmManager.getAppInfo().getCurrentOperationConfigVersion())
        .flatMap(new Function<SkmrMsg, Observable<Void>>() {
          @Override public Observable<Void> apply(@NonNull SkmrMsg skmrMsg) throws Exception {
            if (skmrMsg.getRsp().hasOprationConfigRsp()) {
              int newVersion = skmrMsg.getRsp().getOprationConfigRsp().getVersion();
              LocalOpecationConfig operationConfig = new LocalOpecationConfig();
              operationConfig.setVersion(newVersion);
              operationConfig.setPbConfig(skmrMsg.toByteArray());
              realmManager.setOperationConfig(operationConfig);

              AppInfo appInfo = realmManager.getAppInfo();
              appInfo.setCurrentOperationConfigVersion(newVersion);
              realmManager.setAppInfo(appInfo);
            }
            return Observable.empty();
          }
        });
  }

  /**
   * Fetches the operation config, stores it if the reply carries that section, then returns the
   * operation entries parsed from whichever blob is stored. Example: with stored version 3 and a
   * reply that lacks the section, the result is the entries of the stored version 3 blob.
   */
  public Observable<List<SkmrConfig.OperationConfig>> getBannerInfos() {
    int currentVersion = realmManager.getAppInfo().getCurrentOperationConfigVersion();
    return api.getOperationConfig(currentVersion)
        .map(new Function<SkmrMsg, List<SkmrConfig.OperationConfig>>() {
          @Override public List<SkmrConfig.OperationConfig> apply(@NonNull SkmrMsg skmrMsg)
              throws Exception {
            if (skmrMsg.getRsp().hasOprationConfigRsp()) {
              int newVersion = skmrMsg.getRsp().getOprationConfigRsp().getVersion();
              LocalOpecationConfig localOpecationConfig = new LocalOpecationConfig();
              localOpecationConfig.setVersion(newVersion);
              localOpecationConfig.setPbConfig(skmrMsg.toByteArray());
              realmManager.setOperationConfig(localOpecationConfig);

              AppInfo appInfo = realmManager.getAppInfo();
              appInfo.setCurrentOperationConfigVersion(newVersion);
              realmManager.setAppInfo(appInfo);
            }
            LocalOpecationConfig localOpecationConfig = realmManager.getOperationConfig();
            // With no stored blob, for example when seeding failed and the server sent no section,
            // the result is an empty list instead of an error.
            if (localOpecationConfig == null) return Collections.emptyList();
            // If the stored bytes cannot be parsed, parseFrom throws, and map passes that to the
            // subscriber as onError.
            return SkmrMsg.parseFrom(localOpecationConfig.getPbConfig())
                .getRsp()
                .getOprationConfigRsp()
                .getOperationConfigsList();
          }
        });
  }

  /**
   * Same fetch, store and read pattern as getBannerInfos, applied to the global config and
   * returning its city config entries.
   */
  public Observable<List<SkmrConfig.CityConfig>> getCityConfig() {
    int currentVersion = realmManager.getAppInfo().getCurrentGlobalConfigVersion();
    return api.getGlobalConfig(currentVersion)
        .map(new Function<SkmrMsg, List<SkmrConfig.CityConfig>>() {
          @Override public List<SkmrConfig.CityConfig> apply(@NonNull SkmrMsg skmrMsg)
              throws Exception {
            // With no global section, protobuf's getter returns a default message; this value is
            // used only inside the check below.
            int newVersion = skmrMsg.getRsp().getGlobalConfigRsp().getVersion();
            if (skmrMsg.getRsp().hasGlobalConfigRsp()) {
              GlobalConfig globalConfig = new GlobalConfig();
              globalConfig.setVersion(newVersion);
              globalConfig.setPbConfig(skmrMsg.toByteArray());
              realmManager.setGlobalConfig(globalConfig);

              AppInfo appInfo = realmManager.getAppInfo();
              appInfo.setCurrentGlobalConfigVersion(newVersion);
              realmManager.setAppInfo(appInfo);
            }
            GlobalConfig globalConfig = realmManager.getGlobalConfig();
            if (globalConfig == null) return Collections.emptyList();
            return SkmrMsg.parseFrom(globalConfig.getPbConfig())
                .getRsp()
                .getGlobalConfigRsp()
                .getCityConfigsList();
          }
        });
  }

  /**
   * Same pattern, returning the global config's city list.
   */
  public Observable<List<SkmrConfig.CityInfo>> getCityList() {
    int currentVersion = realmManager.getAppInfo().getCurrentGlobalConfigVersion();
    return api.getGlobalConfig(currentVersion)
        .map(new Function<SkmrMsg, List<SkmrConfig.CityInfo>>() {
          @Override public List<SkmrConfig.CityInfo> apply(@NonNull SkmrMsg skmrMsg)
              throws Exception {
            int newVersion = skmrMsg.getRsp().getGlobalConfigRsp().getVersion();
            if (skmrMsg.getRsp().hasGlobalConfigRsp()) {
              GlobalConfig globalConfig = new GlobalConfig();
              globalConfig.setVersion(newVersion);
              globalConfig.setPbConfig(skmrMsg.toByteArray());
              realmManager.setGlobalConfig(globalConfig);

              AppInfo appInfo = realmManager.getAppInfo();
              appInfo.setCurrentGlobalConfigVersion(newVersion);
              realmManager.setAppInfo(appInfo);
            }
            GlobalConfig globalConfig = realmManager.getGlobalConfig();
            if (globalConfig == null) return Collections.emptyList();
            return SkmrMsg.parseFrom(globalConfig.getPbConfig())
                .getRsp()
                .getGlobalConfigRsp()
                .getCitiesList();
          }
        });
  }

  /**
   * Same pattern, returning the global config's district config entries.
   */
  public Observable<List<SkmrConfig.DistrictConfig>> getDistrictConfig() {
    int currentVersion = realmManager.getAppInfo().getCurrentGlobalConfigVersion();
    return api.getGlobalConfig(currentVersion)
        .map(new Function<SkmrMsg, List<SkmrConfig.DistrictConfig>>() {
          @Override public List<SkmrConfig.DistrictConfig> apply(@NonNull SkmrMsg skmrMsg)
              throws Exception {
            int newVersion = skmrMsg.getRsp().getGlobalConfigRsp().getVersion();
            SkmrRsp skmrRsp = skmrMsg.getRsp();
            if (skmrRsp.hasGlobalConfigRsp()) {
              GlobalConfig globalConfig = new GlobalConfig();
              globalConfig.setVersion(newVersion);
              globalConfig.setPbConfig(skmrMsg.toByteArray());
              realmManager.setGlobalConfig(globalConfig);

              AppInfo appInfo = realmManager.getAppInfo();
              appInfo.setCurrentGlobalConfigVersion(newVersion);
              realmManager.setAppInfo(appInfo);
            }
            GlobalConfig globalConfig = realmManager.getGlobalConfig();
            if (globalConfig == null) return Collections.emptyList();
            return SkmrMsg.parseFrom(globalConfig.getPbConfig())
                .getRsp()
                .getGlobalConfigRsp()
                .getDistrictConfigsList();
          }
        });
  }

  /**
   * Same pattern, returning the distance entries from the global config.
   */
  public Observable<List<SkmrConfig.CommonIntMap>> getDistanceConfig() {
    int currentVersion = realmManager.getAppInfo().getCurrentGlobalConfigVersion();
    return api.getGlobalConfig(currentVersion)
        .map(new Function<SkmrMsg, List<SkmrConfig.CommonIntMap>>() {
          @Override public List<SkmrConfig.CommonIntMap> apply(@NonNull SkmrMsg skmrMsg)
              throws Exception {
            int newVersion = skmrMsg.getRsp().getGlobalConfigRsp().getVersion();
            if (skmrMsg.getRsp().hasGlobalConfigRsp()) {
              GlobalConfig globalConfig = new GlobalConfig();
              globalConfig.setVersion(newVersion);
              globalConfig.setPbConfig(skmrMsg.toByteArray());
              realmManager.setGlobalConfig(globalConfig);

              AppInfo appInfo = realmManager.getAppInfo();
              appInfo.setCurrentGlobalConfigVersion(newVersion);
              realmManager.setAppInfo(appInfo);
            }
            GlobalConfig globalConfig = realmManager.getGlobalConfig();
            if (globalConfig == null) return Collections.emptyList();
            return SkmrMsg.parseFrom(globalConfig.getPbConfig())
                .getRsp()
                .getGlobalConfigRsp()
                .getDistancesList();
          }
        });
  }

  /**
   * Same pattern, but returns the sort configs of the first city config only.
   */
  public Observable<List<SkmrConfig.ChooseConfigInfo>> getSearchFilters() {
    int currentVersion = realmManager.getAppInfo().getCurrentGlobalConfigVersion();
    return api.getGlobalConfig(currentVersion)
        .map(new Function<SkmrMsg, List<SkmrConfig.ChooseConfigInfo>>() {
          @Override public List<SkmrConfig.ChooseConfigInfo> apply(@NonNull SkmrMsg skmrMsg)
              throws Exception {
            int newVersion = skmrMsg.getRsp().getGlobalConfigRsp().getVersion();
            if (skmrMsg.getRsp().hasGlobalConfigRsp()) {
              GlobalConfig globalConfig = new GlobalConfig();
              globalConfig.setVersion(newVersion);
              globalConfig.setPbConfig(skmrMsg.toByteArray());
              realmManager.setGlobalConfig(globalConfig);

              AppInfo appInfo = realmManager.getAppInfo();
              appInfo.setCurrentGlobalConfigVersion(newVersion);
              realmManager.setAppInfo(appInfo);
            }
            GlobalConfig globalConfig = realmManager.getGlobalConfig();
            if (globalConfig == null) return Collections.emptyList();
            // getCityConfigs(0) needs at least one city config in the stored blob; with none,
            // protobuf throws IndexOutOfBoundsException and the subscriber receives onError.
            return SkmrMsg.parseFrom(globalConfig.getPbConfig())
                .getRsp()
                .getGlobalConfigRsp()
                .getCityConfigs(0)
                .getSortConfigsList();
          }
        });
  }

  /**
   * Same as getBannerInfos: fetches the operation config, saves the section if the reply carries
   * it, and returns the stored operation entries.
   */
  public Observable<List<SkmrConfig.OperationConfig>> getAdInfo() {
    int currentVersion = realmManager.getAppInfo().getCurrentOperationConfigVersion();
    return api.getOperationConfig(currentVersion)
        .map(new Function<SkmrMsg, List<SkmrConfig.OperationConfig>>() {
          @Override public List<SkmrConfig.OperationConfig> apply(@NonNull SkmrMsg skmrMsg)
              throws Exception {
            int newVersion = skmrMsg.getRsp().getOprationConfigRsp().getVersion();
            if (skmrMsg.getRsp().hasOprationConfigRsp()) {
              LocalOpecationConfig localOpecationConfig = new LocalOpecationConfig();
              localOpecationConfig.setVersion(newVersion);
              localOpecationConfig.setPbConfig(skmrMsg.toByteArray());
              realmManager.setOperationConfig(localOpecationConfig);

              AppInfo appInfo = realmManager.getAppInfo();
              appInfo.setCurrentOperationConfigVersion(newVersion);
              realmManager.setAppInfo(appInfo);
            }
            LocalOpecationConfig localOpecationConfig = realmManager.getOperationConfig();
            if (localOpecationConfig == null) return Collections.emptyList();
            return SkmrMsg.parseFrom(localOpecationConfig.getPbConfig())
                .getRsp()
                .getOprationConfigRsp()
                .getOperationConfigsList();
          }
        });
  }

  /**
   * The upgrade section is returned only if the reply carries one. Otherwise nothing is emitted.
   */
  public Observable<SkmrConfig.SkmrUpgradeConfigRsp> checkVersion() {
    // map runs only on replies that passed the filter, so getUpgradeConfigRsp() reads a section
    // that is present.
    return api.checkVersion().filter(new Predicate<SkmrMsg>() {
      @Override public boolean test(@NonNull SkmrMsg skmrMsg) throws Exception {
        return skmrMsg.getRsp().hasUpgradeConfigRsp();
      }
    }).map(new Function<SkmrMsg, SkmrConfig.SkmrUpgradeConfigRsp>() {
      @Override public SkmrConfig.SkmrUpgradeConfigRsp apply(@NonNull SkmrMsg skmrMsg)
          throws Exception {
        return skmrMsg.getRsp().getUpgradeConfigRsp();
      }
    });
  }
}
