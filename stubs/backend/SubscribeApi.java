// Stand-in for the app's backend server (it serves the app's protobuf API from in-memory state and a
// data file): a user's subscriptions - list, create, cancel, status - the feed of houses matching them,
// the red-dot tips, and the recommended topics (commands 400-408).
package backend;

import com.zennevex.shikamaru.protobuf.SkmrConfig.AreaInfo;
import com.zennevex.shikamaru.protobuf.SkmrConfig.ChooseConfigItem;
import com.zennevex.shikamaru.protobuf.SkmrConfig.SubwayInfo;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrRsp;
import com.zennevex.shikamaru.protobuf.SkmrSearch.PicInfo;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SearchTip;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrHouseListReq;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SubscribeStatus;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.RecommendTopic;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionFeedListRsp;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionInfoReq;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionInfoRsp;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionListRsp;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionRecommendListRsp;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionStatus;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionStatusListRsp;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionTipsRsp;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.Subscription;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SubscriptionFeed;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SubscriptionTipsType;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SubscriptionTopic;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SubscriptionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A subscription is a set of conditions (a house list request) kept per user: search conditions
 * (type 1), a recommended topic, or one house's price changes ("house-<id>", from the offers dialog).
 * A feed item is a house on the market matching one of them; it counts as new at the later of the
 * house's listing date and the subscription's creation.
 */
final class SubscribeApi {

    private static final int LIST_PAGE = 20;

    private final BackendData data;
    private final Store store;
    private final Views views;
    private final HouseQuery query;

    SubscribeApi(BackendData data, Store store, Views views, HouseQuery query) {
        this.data = data;
        this.store = store;
        this.views = views;
        this.query = query;
    }

    /** What a topic id stands for: its conditions, city, name and picture. */
    static final class Target {
        SkmrHouseListReq criteria;
        String cityCode;
        String name;
        String picUrl;
        int type;
    }

    /** The user's own subscription, else a recommended topic, else a house's price-change topic. */
    Target resolve(String topicId, Store.User user) {
        if (user != null) {
            Store.Subscription s = store.subscription(user, topicId);
            if (s != null) {
                Target t = new Target();
                t.criteria = s.criteria;
                t.cityCode = s.cityCode;
                t.name = s.name;
                t.picUrl = s.picUrl;
                t.type = s.type;
                return t;
            }
        }
        BackendData.Topic topic = data.topic(topicId);
        if (topic != null) {
            Target t = new Target();
            t.criteria = topicCriteria(topic);
            t.cityCode = topic.cityCode;
            t.name = topic.name;
            t.picUrl = views.file(topic.pic);
            t.type = SubscriptionType.SUBSCRIPTION_TYPE_DEFAULT_VALUE;
            return t;
        }
        if (topicId.startsWith("house-")) {
            BackendData.House h = data.house(topicId.substring("house-".length()));
            if (h == null) return null;
            BackendData.Community c = data.communityOf(h);
            Target t = new Target();
            t.criteria = SkmrHouseListReq.newBuilder()
                    .setUnitTypeValue(h.unitType())
                    .setSearchTips(SearchTip.newBuilder()
                            .putTip("key", "house_id").putTip("value", h.id)
                            .putTip("name", c.name + " " + Views.layout(h)).putTip("type", Views.typeWord(h.unitType())))
                    .build();
            t.cityCode = c.cityCode;
            t.name = c.name + " " + Views.layout(h) + " 价格变动";
            t.picUrl = views.firstPicture(h).getUrl();
            t.type = SubscriptionType.SUBSCRIPTION_TYPE_DEFAULT_VALUE;
            return t;
        }
        return null;
    }

    SkmrHouseListReq topicCriteria(BackendData.Topic topic) {
        BackendData.Criteria c = topic.criteria;
        SkmrHouseListReq.Builder b = SkmrHouseListReq.newBuilder().setUnitTypeValue(topic.unitType);
        if (c.tip != null && !c.tip.isEmpty()) {
            b.setSearchTips(SearchTip.newBuilder().putAllTip(c.tip).putTip("type", Views.typeWord(topic.unitType)));
        }
        if (c.areaCode != null) {
            AreaInfo.Builder area = AreaInfo.newBuilder().setAreaCode(c.areaCode)
                    .setAreaName(c.areaName == null ? "" : c.areaName);
            if (c.subArea != null) area.addSubAreas(c.subArea);
            b.setAreaInfo(area);
        }
        if (c.subwayLine != null) {
            SubwayInfo.Builder subway = SubwayInfo.newBuilder().setName(c.subwayLine);
            if (c.station != null) subway.addStation(c.station);
            b.setSubwayInfo(subway);
        }
        for (BackendData.ChooseItem item : c.items) {
            String dim = HouseQuery.before(item.value);
            if (Arrays.asList("price", "rent", "room").contains(dim)) b.addBasicConfigItems(ConfigApi.item(item));
            else b.addChooseConfigItems(ConfigApi.item(item));
        }
        return b.build();
    }

    /** A short text of the conditions, e.g. "二手房 · 徐汇 · 二室". */
    String describe(SkmrHouseListReq req, String cityCode) {
        List<String> parts = new ArrayList<>();
        parts.add(req.getUnitTypeValue() == 1 ? "租房" : req.getUnitTypeValue() == 2 ? "房源" : "二手房");
        String name = req.getSearchTips().getTipMap().get("name");
        if (!HouseQuery.isEmpty(name)) parts.add(name);
        AreaInfo area = req.getAreaInfo();
        if (!HouseQuery.isEmpty(area.getAreaName()) && !HouseQuery.NO_LIMIT.equals(area.getAreaName())) {
            String sub = area.getSubAreasCount() > 0 ? area.getSubAreas(0) : "";
            parts.add(area.getAreaName() + (HouseQuery.isEmpty(sub) || HouseQuery.NO_LIMIT.equals(sub) ? "" : "-" + sub));
        }
        SubwayInfo subway = req.getSubwayInfo();
        if (!HouseQuery.isEmpty(subway.getName()) && !HouseQuery.NO_LIMIT.equals(subway.getName())) {
            String station = subway.getStationCount() > 0 ? subway.getStation(0) : "";
            parts.add(subway.getName() + (HouseQuery.isEmpty(station) || HouseQuery.NO_LIMIT.equals(station) ? "" : "-" + station));
        }
        if (req.getDistance() > 0) parts.add("周边" + Views.distanceText(req.getDistance()));
        for (ChooseConfigItem item : req.getBasicConfigItemsList()) parts.add(item.getName());
        for (ChooseConfigItem item : req.getChooseConfigItemsList()) parts.add(item.getName());
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (sb.length() > 0) sb.append(" · ");
            sb.append(p);
        }
        return sb.toString();
    }

    /** 400: the user's subscriptions, newest first; isfilter=1 keeps the search-condition ones. */
    void list(Api.Call call, SkmrRsp.Builder rsp) {
        boolean onlyConditions = "1".equals(call.param("isfilter"));
        List<Store.Subscription> subs = new ArrayList<>();
        for (int i = call.user.subscriptions.size() - 1; i >= 0; i--) {
            Store.Subscription s = call.user.subscriptions.get(i);
            if (!onlyConditions || s.type == SubscriptionType.SUBSCRIPTION_TYPE_CONDTION_VALUE) subs.add(s);
        }
        int offset = call.offset();
        SkmrSubscriptionListRsp.Builder out = SkmrSubscriptionListRsp.newBuilder();
        for (int i = offset; i < subs.size() && i < offset + LIST_PAGE; i++) out.addSubscriptions(subscription(subs.get(i)));
        out.setNextId(Api.nextId(offset, LIST_PAGE, subs.size())).setTotalCount(subs.size());
        rsp.setSubscriptionListRsp(out);
    }

    /** 401: subscribes to a topic id, or to the search conditions in the request. */
    void create(Api.Call call, SkmrRsp.Builder rsp) {
        SkmrSubscriptionInfoReq req = call.req().getSubscriptionInfoReq();
        Store.User user = call.user;
        Store.Subscription s;
        if (!req.getTopicId().isEmpty()) {
            s = store.subscription(user, req.getTopicId());
            if (s != null) {
                rsp.setSubscriptionInfoRsp(info(1, "已订阅"));
                return;
            }
            Target t = resolve(req.getTopicId(), null);
            if (t == null) {
                rsp.setSubscriptionInfoRsp(info(0, "订阅内容不存在"));
                return;
            }
            s = new Store.Subscription();
            s.topicId = req.getTopicId();
            s.name = t.name;
            s.picUrl = t.picUrl;
            s.cityCode = t.cityCode;
            s.type = t.type;
            s.criteria = t.criteria;
        } else {
            SkmrHouseListReq criteria = SkmrHouseListReq.newBuilder()
                    .setUnitType(req.getUnitType())
                    .setSearchTips(req.getSearchTips())
                    .addAllBasicConfigItems(req.getBasicConfigItemsList())
                    .addAllChooseConfigItems(req.getChooseConfigItemsList())
                    .setDistance(req.getDistance())
                    .setLat(req.getLat())
                    .setLng(req.getLng())
                    .setAreaInfo(req.getAreaInfo())
                    .setSubwayInfo(req.getSubwayInfo())
                    .build();
            if (!hasConditions(criteria)) {
                rsp.setSubscriptionInfoRsp(info(0, "请先选择搜索条件再订阅"));
                return;
            }
            for (Store.Subscription old : user.subscriptions) {
                if (old.criteria.equals(criteria) && old.cityCode.equals(req.getCityCode())) {
                    rsp.setSubscriptionInfoRsp(info(1, "已订阅过该搜索条件"));
                    return;
                }
            }
            s = new Store.Subscription();
            s.topicId = store.newTopicId();
            s.cityCode = req.getCityCode();
            BackendData.City city = data.city(s.cityCode);
            s.name = (city == null ? "" : city.name + " · ") + describe(criteria, s.cityCode);
            s.type = SubscriptionType.SUBSCRIPTION_TYPE_CONDTION_VALUE;
            s.criteria = criteria;
            List<BackendData.House> found = query.find(criteria, s.cityCode, true);
            s.picUrl = found.isEmpty() ? views.file("static/topic/" + s.topicId + ".png")
                    : views.firstPicture(found.get(0)).getUrl();
        }
        s.unitType = s.criteria.getUnitTypeValue();
        s.createdAt = call.now;
        user.subscriptions.add(s);
        System.out.println("[backend] " + user.uid + " subscribed " + s.topicId + " " + s.name);
        rsp.setSubscriptionInfoRsp(info(1, "订阅成功"));
    }

    /** 402: drops the user's subscription to the topic (answered the same when there was none). */
    void cancel(Api.Call call, SkmrRsp.Builder rsp) throws Api.Failure {
        String topicId = call.param("topicid");
        if (topicId.isEmpty()) throw new Api.Failure(Api.ERROR_BAD_REQUEST, "缺少订阅编号");
        boolean removed = store.cancelSubscription(call.user, topicId);
        rsp.setSubscriptionInfoRsp(info(0, removed ? "已取消订阅" : "未订阅"));
    }

    /** 405: houses matching the user's subscriptions, newest first, a page at a time. */
    void feeds(Api.Call call, SkmrRsp.Builder rsp) {
        List<Feed> feeds = feeds(call.user);
        int offset = call.offset();
        SkmrSubscriptionFeedListRsp.Builder out = SkmrSubscriptionFeedListRsp.newBuilder();
        for (int i = offset; i < feeds.size() && i < offset + data.pageSize; i++) {
            Feed f = feeds.get(i);
            out.addFeeds(SubscriptionFeed.newBuilder()
                    .setTopic(SubscriptionTopic.newBuilder()
                            .setName(f.subscription.name)
                            .setDesc(f.house.listedMillis() >= f.subscription.createdAt ? "新上房源" : "符合你的订阅")
                            .setPhoto(f.subscription.picUrl)
                            .setUrl(topicUrl(f.subscription)))
                    .setHouses(views.house(f.house)));
        }
        out.setNextId(Api.nextId(offset, data.pageSize, feeds.size()));
        rsp.setSubscriptionFeedListRsp(out);
    }

    /** 406: how many feed items are newer than lasttime; a red dot when there are any. */
    void tips(Api.Call call, SkmrRsp.Builder rsp) {
        long lastTime;
        try {
            lastTime = Long.parseLong(call.param("lasttime").trim());
        } catch (NumberFormatException e) {
            lastTime = 0;
        }
        int count = 0;
        long newest = lastTime;
        for (Feed f : feeds(call.user)) {
            if (f.time > lastTime) {
                count++;
                newest = Math.max(newest, f.time);
            }
        }
        rsp.setSubscriptionTipsRsp(SkmrSubscriptionTipsRsp.newBuilder()
                .setType(count > 0 ? SubscriptionTipsType.SUBSCRIPTION_TIPS_RED_POINT : SubscriptionTipsType.SUBSCRIPTION_TIPS_NONE)
                .setLastTime(count > 0 ? newest : (lastTime > 0 ? lastTime : call.now))
                .setTotalCount(count));
    }

    /** 407: the city's recommended topics, nearest first when the app sends its position. */
    void recommend(Api.Call call, SkmrRsp.Builder rsp) {
        String cityCode = call.param("citycode");
        final double lat = parseDouble(call.param("lat"));
        final double lng = parseDouble(call.param("lng"));
        final boolean located = BackendData.hasPoint(lat, lng);
        List<BackendData.Topic> topics = new ArrayList<>();
        for (BackendData.Topic t : data.topics) {
            if (cityCode.isEmpty() || cityCode.equals("null") || cityCode.equals(t.cityCode)) topics.add(t);
        }
        if (topics.isEmpty()) topics.addAll(data.topics);
        final List<Double> distances = new ArrayList<>();
        SkmrSubscriptionRecommendListRsp.Builder out = SkmrSubscriptionRecommendListRsp.newBuilder();
        List<RecommendTopic> items = new ArrayList<>();
        for (BackendData.Topic t : topics) {
            SkmrHouseListReq criteria = topicCriteria(t);
            List<BackendData.House> found = query.find(criteria, t.cityCode, true);
            double distance = Double.MAX_VALUE;
            if (located) {
                for (BackendData.House h : found) {
                    BackendData.Community c = data.communityOf(h);
                    distance = Math.min(distance, BackendData.distance(lat, lng, c.lat, c.lng));
                }
            }
            String cause = t.cause + " · " + found.size() + "套" + (t.unitType == 1 ? "在租" : "在售");
            if (located && distance < Double.MAX_VALUE) cause += " · 距你" + Views.distanceText(distance);
            boolean subscribed = call.user != null && store.subscription(call.user, t.id) != null;
            Store.Subscription s = new Store.Subscription();
            s.topicId = t.id;
            s.name = t.name;
            s.picUrl = views.file(t.pic);
            s.cityCode = t.cityCode;
            s.type = SubscriptionType.SUBSCRIPTION_TYPE_DEFAULT_VALUE;
            s.unitType = t.unitType;
            items.add(RecommendTopic.newBuilder()
                    .setSubscription(subscription(s))
                    .setRecommendCause(cause)
                    .setStatus(subscribed ? SubscribeStatus.SUBSCRIBE_STATUS_SUBSCRIBED : SubscribeStatus.SUBSCRIBE_STATUS_NONE)
                    .build());
            distances.add(distance);
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) order.add(i);
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return located ? Double.compare(distances.get(a), distances.get(b)) : 0;
            }
        });
        for (int i : order) out.addTopics(items.get(i));
        rsp.setSubscriptionRecommendListRsp(out);
    }

    /** 408: 1 for each topic id the user is subscribed to, else 0. */
    void status(Api.Call call, SkmrRsp.Builder rsp) {
        SkmrSubscriptionStatusListRsp.Builder out = SkmrSubscriptionStatusListRsp.newBuilder();
        for (String id : call.req().getSubscriptionStatusListReq().getTopicIdList()) {
            boolean subscribed = call.user != null && store.subscription(call.user, id) != null;
            out.addSubscriptionStatus(SkmrSubscriptionStatus.newBuilder().setTopicId(id).setStatus(subscribed ? 1 : 0));
        }
        rsp.setSubscriptionStatusListRsp(out);
    }

    private static final class Feed {
        Store.Subscription subscription;
        BackendData.House house;
        long time;
    }

    private List<Feed> feeds(Store.User user) {
        List<Feed> feeds = new ArrayList<>();
        for (Store.Subscription s : user.subscriptions) {
            for (BackendData.House h : query.find(s.criteria, s.cityCode, true)) {
                Feed f = new Feed();
                f.subscription = s;
                f.house = h;
                f.time = Math.max(h.listedMillis(), s.createdAt);
                feeds.add(f);
            }
        }
        Collections.sort(feeds, new Comparator<Feed>() {
            @Override
            public int compare(Feed a, Feed b) {
                if (a.time != b.time) return Long.compare(b.time, a.time);
                long la = a.house.listedMillis();
                long lb = b.house.listedMillis();
                if (la != lb) return Long.compare(lb, la);
                int r = a.house.id.compareTo(b.house.id);
                return r != 0 ? r : a.subscription.topicId.compareTo(b.subscription.topicId);
            }
        });
        return feeds;
    }

    private Subscription subscription(Store.Subscription s) {
        return Subscription.newBuilder()
                .setTopicId(s.topicId)
                .setName(s.name)
                .setPic(PicInfo.newBuilder().setUrl(s.picUrl))
                .setCityCode(s.cityCode == null ? "" : s.cityCode)
                .setUrl(topicUrl(s))
                .setTypeValue(s.type)
                .setUnitTypeValue(s.unitType)
                .build();
    }

    private static String topicUrl(Store.Subscription s) {
        return "shikamaru://search/units?key=topic_id&value=" + Views.enc(s.topicId)
                + "&type=" + Views.typeWord(s.unitType) + "&name=" + Views.enc(s.name);
    }

    private static SkmrSubscriptionInfoRsp info(int status, String text) {
        return SkmrSubscriptionInfoRsp.newBuilder().setStatus(status).setText(text).build();
    }

    private static boolean hasConditions(SkmrHouseListReq req) {
        Map<String, String> tip = req.getSearchTips().getTipMap();
        String code = req.getAreaInfo().getAreaCode();
        return !HouseQuery.isEmpty(tip.get("name")) || !HouseQuery.isEmpty(tip.get("value"))
                || req.getDistance() > 0
                || (!HouseQuery.isEmpty(code) && !"0".equals(code))
                || !HouseQuery.isEmpty(req.getSubwayInfo().getName())
                || req.getBasicConfigItemsCount() > 0 || req.getChooseConfigItemsCount() > 0;
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
