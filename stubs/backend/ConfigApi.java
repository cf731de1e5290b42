// Stand-in for the app's backend server (it serves the app's protobuf API from in-memory state and a
// data file): global config (cities, distances, districts, filters), operation config (banners, splash
// ad) by version, and the upgrade check.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennevex.shikamaru.protobuf.SkmrConfig.AdvInfo;
import com.zennevex.shikamaru.protobuf.SkmrConfig.AreaInfo;
import com.zennevex.shikamaru.protobuf.SkmrConfig.BannerInfo;
import com.zennevex.shikamaru.protobuf.SkmrConfig.ChooseConfigInfo;
import com.zennevex.shikamaru.protobuf.SkmrConfig.ChooseConfigItem;
import com.zennevex.shikamaru.protobuf.SkmrConfig.CityConfig;
import com.zennevex.shikamaru.protobuf.SkmrConfig.CityInfo;
import com.zennevex.shikamaru.protobuf.SkmrConfig.CommonIntMap;
import com.zennevex.shikamaru.protobuf.SkmrConfig.DistrictConfig;
import com.zennevex.shikamaru.protobuf.SkmrConfig.OperationConfig;
import com.zennevex.shikamaru.protobuf.SkmrConfig.SkmrGlobalConfigRsp;
import com.zennevex.shikamaru.protobuf.SkmrConfig.SkmrOperationConfigRsp;
import com.zennevex.shikamaru.protobuf.SkmrConfig.SkmrUpgradeConfigRsp;
import com.zennevex.shikamaru.protobuf.SkmrConfig.SubwayInfo;
import com.zennevex.shikamaru.protobuf.SkmrConfig.UpgradeStatus;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * The app sends the version it holds. An older version gets the whole config. The same or a newer
 * version gets a reply without the config sub-message: CloudConfigDataStore then keeps its stored copy
 * (a version-only config would go through IncrementalUpdatingUtils, which drops the district and city
 * configs when an update carries no district config).
 */
final class ConfigApi {

    private final BackendData data;
    private final Views views;

    ConfigApi(BackendData data, Views views) {
        this.data = data;
        this.views = views;
    }

    void global(Api.Call call, SkmrRsp.Builder rsp) {
        if (version(call) < data.globalConfigVersion) rsp.setGlobalConfigRsp(globalConfig());
    }

    void operation(Api.Call call, SkmrRsp.Builder rsp) {
        if (version(call) < data.operationConfigVersion) rsp.setOprationConfigRsp(operationConfig());
    }

    /** Upgrade check against the version in the X-Device-Info header; no version, no prompt. */
    void version(Api.Call call, SkmrRsp.Builder rsp) {
        String client = clientVersion(call.deviceInfo);
        SkmrUpgradeConfigRsp.Builder out = SkmrUpgradeConfigRsp.newBuilder();
        if (client.isEmpty() || compareVersions(client, data.upgrade.latestVersion) >= 0) {
            out.setStatus(UpgradeStatus.UPGRADE_STATUS_DEFAULT);
        } else {
            out.setStatus(compareVersions(client, data.upgrade.minVersion) < 0
                    ? UpgradeStatus.UPGRADE_STATUS_FORCE : UpgradeStatus.UPGRADE_STATUS_OPTIONAL)
                    .setDesc(data.upgrade.desc)
                    .setUrl(data.upgrade.url);
        }
        rsp.setUpgradeConfigRsp(out);
    }

    SkmrGlobalConfigRsp globalConfig() {
        SkmrGlobalConfigRsp.Builder b = SkmrGlobalConfigRsp.newBuilder().setVersion(data.globalConfigVersion);
        for (BackendData.City c : data.cities) {
            b.addCities(CityInfo.newBuilder().setAdcode(c.adcode).setName(c.name)
                    .setLat(c.lat).setLng(c.lng).setStatusValue(c.status));
        }
        for (BackendData.Distance d : data.distances) {
            b.addDistances(CommonIntMap.newBuilder().setKey(d.key).setValue(d.value));
        }
        for (BackendData.City c : data.cities) {
            if (c.status != 0) continue;
            DistrictConfig.Builder district = DistrictConfig.newBuilder().setCityCode(c.adcode);
            for (BackendData.Area a : c.areas) {
                district.addAreas(AreaInfo.newBuilder().setAreaCode(a.code).setAreaName(a.name).addAllSubAreas(a.subAreas));
            }
            for (BackendData.Subway s : c.subways) {
                district.addSubways(SubwayInfo.newBuilder().setName(s.name).addAllStation(s.stations));
            }
            b.addDistrictConfigs(district);
            b.addCityConfigs(CityConfig.newBuilder()
                    .setCityCode(c.adcode)
                    .addAllBasicConfigInfo(choose(data.filters.basic))
                    .addAllChooseConfigInfo(choose(data.filters.more))
                    .addAllSortConfigs(choose(data.filters.sort)));
        }
        return b.build();
    }

    SkmrOperationConfigRsp operationConfig() {
        SkmrOperationConfigRsp.Builder b = SkmrOperationConfigRsp.newBuilder().setVersion(data.operationConfigVersion);
        for (BackendData.Operation op : data.operations) {
            OperationConfig.Builder o = OperationConfig.newBuilder().setCityCode(op.cityCode);
            for (BackendData.Banner banner : op.banners) {
                o.addBanners(BannerInfo.newBuilder().setTitle(banner.title).setPicUrl(views.file(banner.pic)).setUrl(banner.url));
            }
            if (op.ad != null) {
                o.setAdvInfo(AdvInfo.newBuilder()
                        .setPicUrl(views.file(op.ad.pic))
                        .setUrl(op.ad.url)
                        .setEndTimestamp(BackendData.endOfDayMillis(op.ad.end))
                        .setShowCount(op.ad.showCount));
            }
            b.addOperationConfigs(o);
        }
        return b.build();
    }

    private static List<ChooseConfigInfo> choose(List<BackendData.ChooseInfo> infos) {
        List<ChooseConfigInfo> out = new ArrayList<>();
        for (BackendData.ChooseInfo info : infos) {
            ChooseConfigInfo.Builder b = ChooseConfigInfo.newBuilder()
                    .setName(info.name).setValue(info.value).setTypeValue(info.type).setFilterTypeValue(info.filterType);
            for (BackendData.ChooseItem item : info.items) b.addItems(item(item));
            out.add(b.build());
        }
        return out;
    }

    static ChooseConfigItem item(BackendData.ChooseItem item) {
        ChooseConfigItem.Builder b = ChooseConfigItem.newBuilder().setName(item.name).setValue(item.value);
        if (item.prefix != null) b.setPrefix(item.prefix);
        if (item.suffix != null) b.setSuffix(item.suffix);
        return b.build();
    }

    private static int version(Api.Call call) {
        try {
            return Integer.parseInt(call.param("version").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String clientVersion(String deviceInfo) {
        if (deviceInfo == null || deviceInfo.isEmpty()) return "";
        try {
            JsonElement json = JsonParser.parseString(deviceInfo);
            if (!json.isJsonObject()) return "";
            JsonObject o = json.getAsJsonObject();
            return o.has("version") && !o.get("version").isJsonNull() ? o.get("version").getAsString() : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Dotted versions compared number by number ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[.\\-]");
        String[] y = b.split("[.\\-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int leadingNumber(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)) && i < 9; i++) {
            n = n * 10 + (s.charAt(i) - '0');
        }
        return n;
    }
}
