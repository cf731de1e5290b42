// Stand-in for the app's backend server (it serves the app's protobuf API from in-memory state and a
// data file): turns the data file's houses, communities and agents into the protobuf messages the
// app's lists, cards and dialogs show, with the links the app's Navigator follows.
package backend;

import com.zennevex.shikamaru.protobuf.SkmrConfig.CommonStringMap;
import com.zennevex.shikamaru.protobuf.SkmrSearch.CommunityBasic;
import com.zennevex.shikamaru.protobuf.SkmrSearch.HouseBasic;
import com.zennevex.shikamaru.protobuf.SkmrSearch.HouseStatus;
import com.zennevex.shikamaru.protobuf.SkmrSearch.PhotoType;
import com.zennevex.shikamaru.protobuf.SkmrSearch.PicInfo;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SendMessageStatus;
import com.zennevex.shikamaru.protobuf.SkmrSearch.ShareInfo;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SubscribeStatus;
import com.zennevex.shikamaru.protobuf.SkmrSearch.UnitDetail;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

final class Views {

    static final String SITE = "https://www.host.example/";

    final BackendData data;
    /** The server's own base URL, ending in "/". */
    final String base;

    Views(BackendData data, String base) {
        this.data = data;
        this.base = base;
    }

    /** A file of this server (ad, banner, avatar) as an absolute URL. */
    String file(String relative) {
        return base + relative;
    }

    /** A photo URL; the gallery appends "/resize,..." to it, which lands in the query here. */
    String photo(String relative) {
        return base + relative + "?x-oss-process=image";
    }

    String houseUrl(BackendData.House h) {
        return "shikamaru://weex/open?bundleUrl=" + base + "weex/houses/" + h.id + ".js";
    }

    String communityUrl(BackendData.Community c) {
        return "shikamaru://weex/open?bundleUrl=" + base + "weex/communities/" + c.id + ".js";
    }

    String agentUrl(BackendData.Agent a) {
        return "shikamaru://weex/open?bundleUrl=" + base + "weex/agents/" + a.id + ".js";
    }

    /**
     * The Weex page behind houseUrl, communityUrl or agentUrl ("weex/houses/H1001.js" ...): a small
     * script that gives the page its title and tells the app it is ready; null for any other path.
     */
    String weexBundle(String path) {
        String[] parts = path.split("/");
        if (parts.length != 3 || !"weex".equals(parts[0]) || !parts[2].endsWith(".js")) return null;
        String id = parts[2].substring(0, parts[2].length() - 3);
        String title;
        if ("houses".equals(parts[1]) && data.house(id) != null) {
            BackendData.House h = data.house(id);
            title = data.communityOf(h).name + " " + layout(h);
        } else if ("communities".equals(parts[1]) && data.community(id) != null) {
            title = data.community(id).name;
        } else if ("agents".equals(parts[1]) && data.agent(id) != null) {
            title = data.agent(id).name;
        } else {
            return null;
        }
        return "// { \"framework\": \"Vue\" }\n"
                + "var fjk = weex.requireModule('fjkModule');\n"
                + "fjk.setTitle('" + title.replace("\\", "\\\\").replace("'", "\\'") + "');\n"
                + "fjk.ready();\n";
    }

    static String typeWord(int unitType) {
        return unitType == 1 ? "rent" : "sell";
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String layout(BackendData.House h) {
        return h.rooms + "室" + h.halls + "厅";
    }

    static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static String priceText(BackendData.House h, double price) {
        return h.isRent() ? number(price) + "元/月" : number(price) + "万";
    }

    static String distanceText(double metres) {
        if (metres < 100) return "100米内";
        if (metres < 1000) return Math.round(metres / 10) * 10 + "米";
        return String.format(Locale.ROOT, "%.1f公里", metres / 1000);
    }

    String areaName(BackendData.Community c) {
        BackendData.Area a = data.area(c.cityCode, c.areaCode);
        return a == null ? "" : a.name;
    }

    PicInfo firstPicture(BackendData.House h) {
        if (h.pictures.isEmpty()) return PicInfo.getDefaultInstance();
        BackendData.Picture p = h.pictures.get(0);
        return PicInfo.newBuilder().setUrl(photo(p.file)).setPhotoTypeValue(p.type).build();
    }

    ShareInfo share(BackendData.House h) {
        BackendData.Community c = data.communityOf(h);
        return ShareInfo.newBuilder()
                .setTitle(c.name + " " + layout(h) + " " + priceText(h, h.price))
                .setContent(areaName(c) + "-" + c.subArea + " | " + number(h.size) + "㎡ | " + h.orientation)
                .setUrl(SITE + "houses/" + h.id)
                .setPicInfo(firstPicture(h))
                .build();
    }

    /** A list row / card of a house. */
    HouseBasic house(BackendData.House h) {
        BackendData.Community c = data.communityOf(h);
        String subExt;
        if (h.isRent()) {
            subExt = h.tags.contains("合租") ? "合租" : h.tags.contains("整租") ? "整租" : "";
        } else {
            subExt = String.format(Locale.ROOT, "%,d元/㎡", h.unitPrice());
        }
        return HouseBasic.newBuilder()
                .setHouseId(h.id)
                .setName(c.name + " " + layout(h))
                .setSubName(areaName(c) + "-" + c.subArea + " | " + number(h.size) + "㎡ | " + h.orientation)
                .setExtName(priceText(h, h.price))
                .setSubExtName(subExt)
                .setTip(h.tip == null ? "" : h.tip)
                .setUrl(houseUrl(h))
                .setStatusValue(h.status)
                .setPicInfo(firstPicture(h))
                .setShareInfo(share(h))
                .addAllTags(h.tags)
                .setUploadTime(h.listedMillis())
                .build();
    }

    /** A community card; with a point (lat/lng not both 0) it tells the distance from it. */
    CommunityBasic community(BackendData.Community c, double lat, double lng) {
        int onSale = 0;
        int onRent = 0;
        long unitPriceSum = 0;
        int priced = 0;
        Set<String> agentIds = new LinkedHashSet<>();
        for (BackendData.House h : data.houses) {
            if (!h.communityId.equals(c.id)) continue;
            if (h.status == HouseStatus.DEALING_VALUE) {
                if (h.isRent()) onRent++;
                else onSale++;
                agentIds.add(h.agentId);
            }
            if (!h.isRent()) {
                unitPriceSum += h.unitPrice();
                priced++;
            }
        }
        String subName = priced > 0
                ? String.format(Locale.ROOT, "均价 %,d元/㎡", unitPriceSum / priced)
                : c.builtYear + "年建成";
        String ext = BackendData.hasPoint(lat, lng)
                ? "距你" + distanceText(BackendData.distance(lat, lng, c.lat, c.lng))
                : areaName(c) + "-" + c.subArea;
        CommunityBasic.Builder b = CommunityBasic.newBuilder()
                .setCommunityId(c.id)
                .setName(c.name)
                .setSubName(subName)
                .setExtName(ext)
                .setUrl(communityUrl(c))
                .setPic(PicInfo.newBuilder().setUrl(photo(c.pic)).setPhotoType(PhotoType.PHOTO_TYPE_OTHER))
                .addTags(CommonStringMap.newBuilder().setKey("在售").setValue(onSale + "套"))
                .addTags(CommonStringMap.newBuilder().setKey("在租").setValue(onRent + "套"));
        int n = 0;
        for (String id : agentIds) {
            if (n++ == 3) break;
            b.addSubPic(PicInfo.newBuilder().setUrl(file(data.agent(id).avatar)));
        }
        return b.build();
    }

    /** One agent's offer of a house, as the price dialog lists it. */
    UnitDetail offer(BackendData.House h, String agentId, double price, String remark, boolean subscribed) {
        BackendData.Agent a = data.agent(agentId);
        String subExt = h.isRent()
                ? number(h.size) + "㎡ " + layout(h)
                : String.format(Locale.ROOT, "%,d元/㎡", h.size > 0 ? Math.round(price * 10000 / h.size) : 0);
        return UnitDetail.newBuilder()
                .setName(a.name)
                .setSubName(a.company)
                .setExtName(priceText(h, price))
                .setSubExtName(subExt)
                .setContent(remark == null ? "" : remark)
                .setPicInfo(PicInfo.newBuilder().setUrl(file(a.avatar)))
                .addAllTags(h.tags)
                .setStatusValue(h.status)
                .setAbuseUrl(SITE + "report?house=" + h.id + "&agent=" + a.id)
                .setSubscriptionStatus(subscribed ? SubscribeStatus.SUBSCRIBE_STATUS_SUBSCRIBED
                        : SubscribeStatus.SUBSCRIBE_STATUS_NONE)
                .setAgentId(a.id)
                .setAgentUrl(agentUrl(a))
                .setPhone(a.phone)
                .setShareInfo(share(h))
                .setSendMessageStatus(SendMessageStatus.SEND_MESSAGE_STATUS_ALWAYS)
                .setTopicId(houseTopicId(h))
                .build();
    }

    static String houseTopicId(BackendData.House h) {
        return "house-" + h.id;
    }
}
