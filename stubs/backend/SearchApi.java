// Stand-in for the app's backend server (it serves the app's protobuf API from in-memory state and a
// data file): search tips, nearby info and list, the house list with filters, sort and paging, a
// community's house history, a house's offers and its photo gallery (commands 300-307).
package backend;

import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrRsp;
import com.zennevex.shikamaru.protobuf.SkmrSearch.CommonNearInfo;
import com.zennevex.shikamaru.protobuf.SkmrSearch.HistoryInfo;
import com.zennevex.shikamaru.protobuf.SkmrSearch.HouseStatus;
import com.zennevex.shikamaru.protobuf.SkmrSearch.NearCommunityInfo;
import com.zennevex.shikamaru.protobuf.SkmrSearch.NearHouseInfo;
import com.zennevex.shikamaru.protobuf.SkmrSearch.PicDetailInfo;
import com.zennevex.shikamaru.protobuf.SkmrSearch.PicList;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SearchTip;
import com.zennevex.shikamaru.protobuf.SkmrSearch.ShareInfo;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrHouseHistoryRsp;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrHouseInfoRsp;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrHouseListReq;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrHouseListRsp;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrHousePicListRsp;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrNearInfoReq;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrNearInfoRsp;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrNearListReq;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrNearListRsp;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrSearchTipListReq;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrSearchTipListRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SearchApi {

    private static final int MAX_TIPS = 10;
    private static final int NEAR_HOUSES = 5;
    private static final int NEAR_COMMUNITIES = 6;

    private final BackendData data;
    private final Store store;
    private final Views views;
    private final HouseQuery query;
    private final SubscribeApi subscriptions;

    SearchApi(BackendData data, Store store, Views views, HouseQuery query, SubscribeApi subscriptions) {
        this.data = data;
        this.store = store;
        this.views = views;
        this.query = query;
        this.subscriptions = subscriptions;
    }

    /** 300: areas, sub-areas, subway lines and stations, communities whose name has the keyword. */
    void tips(Api.Call call, SkmrRsp.Builder rsp) {
        SkmrSearchTipListReq req = call.req().getSearchTipListReq();
        String keyword = req.getKeyword().trim();
        int unitType = req.getUnitTypeValue() < 0 ? 0 : req.getUnitTypeValue();
        String cityCode = call.param("citycode");
        List<Candidate> found = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (BackendData.City city : data.cities) {
                if (city.status != 0 || (!cityCode.isEmpty() && !cityCode.equals(city.adcode))) continue;
                for (BackendData.Area a : city.areas) {
                    candidate(found, keyword, 0, a.name, "area_id", a.code, city.adcode, unitType, a.name + "区");
                    for (String sub : a.subAreas) {
                        if (HouseQuery.NO_LIMIT.equals(sub)) continue;
                        candidate(found, keyword, 1, sub, "subarea_id", sub, city.adcode, unitType, a.name);
                    }
                }
                for (BackendData.Subway s : city.subways) {
                    candidate(found, keyword, 2, s.name, "subway_id", s.name, city.adcode, unitType, "地铁线路");
                    for (String station : s.stations) {
                        if (HouseQuery.NO_LIMIT.equals(station)) continue;
                        candidate(found, keyword, 2, station, "subway_id", s.name + ":" + station, city.adcode,
                                unitType, s.name);
                    }
                }
                for (BackendData.Community c : data.communities) {
                    if (c.cityCode.equals(city.adcode)) {
                        candidate(found, keyword, 3, c.name, "community_id", c.id, city.adcode, unitType,
                                views.areaName(c) + "-" + c.subArea);
                    }
                }
            }
        }
        Collections.sort(found, new Comparator<Candidate>() {
            @Override
            public int compare(Candidate a, Candidate b) {
                if (a.score != b.score) return a.score - b.score;
                return a.kind - b.kind;
            }
        });
        SkmrSearchTipListRsp.Builder out = SkmrSearchTipListRsp.newBuilder();
        for (int i = 0; i < found.size() && i < MAX_TIPS; i++) out.addSearchTips(found.get(i).tip);
        rsp.setSearchTipListRsp(out);
    }

    private static final class Candidate {
        int score;
        int kind;
        SearchTip tip;
    }

    private void candidate(List<Candidate> found, String keyword, int kind, String name, String key, String value,
                           String cityCode, int unitType, String where) {
        int score = name.startsWith(keyword) ? 0 : name.contains(keyword) ? 1 : -1;
        if (score < 0) return;
        for (Candidate c : found) {
            if (c.tip.getTipMap().get("key").equals(key) && c.tip.getTipMap().get("value").equals(value)) return;
        }
        Map<String, String> tip = new LinkedHashMap<>();
        tip.put("name", name);
        tip.put("key", key);
        tip.put("value", value);
        tip.put("type", Views.typeWord(unitType));
        int count = query.find(SkmrHouseListReq.newBuilder().setUnitTypeValue(unitType)
                .setSearchTips(SearchTip.newBuilder().putAllTip(tip)).build(), cityCode, true).size();
        String word = unitType == 1 ? "在租" : unitType == 2 ? "房源" : "在售";
        tip.put("sub_name", where + " · " + count + "套" + word);
        Candidate c = new Candidate();
        c.score = score;
        c.kind = kind;
        c.tip = SearchTip.newBuilder().putAllTip(tip).build();
        found.add(c);
    }

    /** 302: the place, then houses and communities within the distance, nearest first. */
    void near(Api.Call call, SkmrRsp.Builder rsp) {
        SkmrNearInfoReq req = call.req().getNearInfoReq();
        BackendData.City city = data.city(req.getCityCode());
        boolean hasPoint = BackendData.hasPoint(req.getLat(), req.getLng());
        if (city == null && hasPoint) city = data.cityAt(req.getLat(), req.getLng());
        if (city == null) city = firstOpenCity();
        double lat = city.lat;
        double lng = city.lng;
        boolean located = hasPoint && BackendData.distance(req.getLat(), req.getLng(), city.lat, city.lng) < 80000;
        if (located) {
            lat = req.getLat();
            lng = req.getLng();
        }
        // a point set aside takes its radius with it: around the city centre, the default distance
        int radius = located && req.getDistance() > 0 ? req.getDistance() : data.defaultNearDistance;

        List<BackendData.Community> communities = communitiesByDistance(lat, lng);
        String address = city.name + "市中心";
        if (located && !communities.isEmpty()) {
            BackendData.Community nearest = communities.get(0);
            address = nearest.address + " · 近" + nearest.name;
        }
        CommonNearInfo common = CommonNearInfo.newBuilder()
                .setName(city.name)
                .setSubName("周边" + Views.distanceText(radius))
                .setAddress(address)
                .setAdcode(city.adcode)
                .setLat(lat)
                .setLng(lng)
                .build();

        NearCommunityInfo.Builder nearCommunities = NearCommunityInfo.newBuilder().setName("附近小区");
        for (BackendData.Community c : communities) {
            if (nearCommunities.getCommunitiesCount() == NEAR_COMMUNITIES) break;
            if (BackendData.distance(lat, lng, c.lat, c.lng) <= radius) {
                nearCommunities.addCommunities(views.community(c, lat, lng));
            }
        }
        NearHouseInfo.Builder nearHouses = NearHouseInfo.newBuilder()
                .setName("附近房源")
                .setSubName("查看更多")
                .setUrl("shikamaru://search/units?lat=" + lat + "&lng=" + lng + "&type=sell");
        for (BackendData.House h : housesByDistance(lat, lng, radius, 2)) {
            if (nearHouses.getHousesCount() == NEAR_HOUSES) break;
            nearHouses.addHouses(views.house(h));
        }
        rsp.setNearInfoRsp(SkmrNearInfoRsp.newBuilder()
                .setCommonNearInfo(common)
                .setNearHouseInfo(nearHouses)
                .setNearCommunityInfo(nearCommunities));
    }

    /** 303: houses of the type within the distance of the point, nearest first, a page at a time. */
    void nearList(Api.Call call, SkmrRsp.Builder rsp) {
        SkmrNearListReq req = call.req().getNearListReq();
        int radius = req.getDistance() > 0 ? req.getDistance() : data.defaultNearDistance;
        List<BackendData.House> found = housesByDistance(req.getLat(), req.getLng(), radius, req.getTypeValue());
        int offset = call.offset();
        SkmrNearListRsp.Builder out = SkmrNearListRsp.newBuilder();
        for (int i = offset; i < found.size() && i < offset + data.pageSize; i++) out.addHouses(views.house(found.get(i)));
        out.setNextId(Api.nextId(offset, data.pageSize, found.size()));
        rsp.setNearListRsp(out);
    }

    /**
     * 304: the houses on the market matching the request in the city, a page at a time. A request with
     * a topic id searches with the topic's conditions and returns them as the filter.
     */
    void units(Api.Call call, SkmrRsp.Builder rsp) {
        SkmrHouseListReq req = call.req().getHouseListReq();
        String cityCode = call.param("citycode");
        SkmrHouseListReq criteria = req;
        List<BackendData.House> found;
        if (!req.getTopicId().isEmpty()) {
            SubscribeApi.Target target = subscriptions.resolve(req.getTopicId(), call.user);
            if (target != null) {
                criteria = target.criteria;
                cityCode = target.cityCode;
                found = query.find(criteria, cityCode, true);
            } else {
                found = new ArrayList<>();
            }
        } else {
            found = query.find(criteria, cityCode, true);
        }
        int offset = call.offset();
        SkmrHouseListRsp.Builder out = SkmrHouseListRsp.newBuilder();
        for (int i = offset; i < found.size() && i < offset + data.pageSize; i++) out.addHouses(views.house(found.get(i)));
        out.setTotalCount(found.size())
                .setNextId(Api.nextId(offset, data.pageSize, found.size()))
                .setFilter(criteria);

        BackendData.City city = data.city(cityCode);
        String summary = subscriptions.describe(criteria, cityCode);
        out.setShareInfo(ShareInfo.newBuilder()
                .setTitle((city == null ? "" : city.name) + summary + " 共" + found.size() + "套")
                .setContent("为你找到" + found.size() + "套房源, 快来看看")
                .setUrl(Views.SITE + "search/" + Views.typeWord(criteria.getUnitTypeValue()) + "?q=" + Views.enc(summary)));
        if (!found.isEmpty()) out.setPicInfo(views.firstPicture(found.get(0)));

        Map<String, String> tip = criteria.getSearchTips().getTipMap();
        BackendData.Community community = "community_id".equals(tip.get("key")) ? data.community(tip.get("value")) : null;
        if (community != null) {
            out.setCommunity(views.community(community, criteria.getLat(), criteria.getLng()));
            out.setHistory(history(community, criteria.getUnitTypeValue()));
        }
        rsp.setHouseListRsp(out);
    }

    private HistoryInfo history(BackendData.Community c, int unitType) {
        List<BackendData.House> past = new ArrayList<>();
        for (BackendData.House h : communityHouses(c, unitType)) {
            if (h.status != HouseStatus.DEALING_VALUE) past.add(h);
        }
        HistoryInfo.Builder b = HistoryInfo.newBuilder()
                .setName("历史房源")
                .setSubName("共" + past.size() + "套")
                .setUrl("shikamaru://communities/history-units?id=" + c.id + "&type=" + Views.typeWord(unitType));
        for (int i = 0; i < past.size() && i < 3; i++) b.addList(views.house(past.get(i)));
        return b.build();
    }

    /** 306: every house a community has had listed (sold, withdrawn and expired ones too), newest first. */
    void history(Api.Call call, SkmrRsp.Builder rsp) {
        BackendData.Community c = data.community(call.param("id"));
        SkmrHouseHistoryRsp.Builder out = SkmrHouseHistoryRsp.newBuilder();
        if (c != null) {
            String type = call.param("type");
            int unitType = "rent".equals(type) || "1".equals(type) ? 1
                    : "sell".equals(type) || "sale".equals(type) || "0".equals(type) ? 0 : 2;
            List<BackendData.House> houses = communityHouses(c, unitType);
            int offset = call.offset();
            out.setTitle(c.name + (unitType == 1 ? " 历史租房" : unitType == 0 ? " 历史二手房" : " 历史房源"));
            for (int i = offset; i < houses.size() && i < offset + data.pageSize; i++) out.addList(views.house(houses.get(i)));
            out.setNextId(Api.nextId(offset, data.pageSize, houses.size()));
        }
        rsp.setHouseHistoryRsp(out);
    }

    /** 307: the house and each agent's offer of it, with the user's price-change subscription. */
    void detail(Api.Call call, SkmrRsp.Builder rsp) throws Api.Failure {
        BackendData.House h = data.house(call.param("id"));
        if (h == null) throw new Api.Failure(Api.ERROR_BAD_REQUEST, "房源不存在");
        BackendData.Community c = data.communityOf(h);
        boolean subscribed = call.user != null && store.subscription(call.user, Views.houseTopicId(h)) != null;
        SkmrHouseInfoRsp.Builder out = SkmrHouseInfoRsp.newBuilder()
                .setName(c.name + " " + Views.layout(h))
                .setSubName(Views.number(h.size) + "㎡ · " + h.orientation + " · " + h.floor);
        out.addUnits(views.offer(h, h.agentId, h.price, h.remark, subscribed));
        for (BackendData.Offer o : h.extraOffers) out.addUnits(views.offer(h, o.agentId, o.price, o.remark, subscribed));
        rsp.setHouseInfoRsp(out);
    }

    /** Gallery: all photos first, then one group per photo tag. */
    void gallery(Api.Call call, SkmrRsp.Builder rsp) throws Api.Failure {
        BackendData.House h = data.house(call.param("id"));
        if (h == null) throw new Api.Failure(Api.ERROR_BAD_REQUEST, "房源不存在");
        BackendData.Community c = data.communityOf(h);
        BackendData.Agent a = data.agent(h.agentId);
        Map<String, PicList.Builder> groups = new LinkedHashMap<>();
        groups.put("全部", PicList.newBuilder().setTag("全部"));
        for (BackendData.Picture p : h.pictures) {
            PicDetailInfo info = PicDetailInfo.newBuilder()
                    .setUrl(views.photo(p.file))
                    .setShowTag(p.tag)
                    .setDevice(p.device == null ? "" : p.device)
                    .setPhotoTypeValue(p.type)
                    .setAgentName(a.name)
                    .setAgentUrl(views.agentUrl(a))
                    .setLocation(c.name)
                    .setTime(h.listed)
                    .build();
            groups.get("全部").addPicInfo(info);
            PicList.Builder group = groups.get(p.tag);
            if (group == null) {
                group = PicList.newBuilder().setTag(p.tag);
                groups.put(p.tag, group);
            }
            group.addPicInfo(info);
        }
        SkmrHousePicListRsp.Builder out = SkmrHousePicListRsp.newBuilder();
        for (PicList.Builder group : groups.values()) out.addPicList(group);
        rsp.setHousePicListRsp(out);
    }

    private BackendData.City firstOpenCity() {
        for (BackendData.City c : data.cities) {
            if (c.status == 0) return c;
        }
        return data.cities.get(0);
    }

    private List<BackendData.Community> communitiesByDistance(final double lat, final double lng) {
        List<BackendData.Community> out = new ArrayList<>(data.communities);
        Collections.sort(out, new Comparator<BackendData.Community>() {
            @Override
            public int compare(BackendData.Community a, BackendData.Community b) {
                return Double.compare(BackendData.distance(lat, lng, a.lat, a.lng), BackendData.distance(lat, lng, b.lat, b.lng));
            }
        });
        return out;
    }

    /** Houses on the market of the unit type (2: both) within radius metres, nearest first. */
    private List<BackendData.House> housesByDistance(final double lat, final double lng, int radius, int unitType) {
        List<BackendData.House> out = new ArrayList<>();
        for (BackendData.House h : data.houses) {
            if (h.status != HouseStatus.DEALING_VALUE || (unitType != 2 && h.unitType() != unitType)) continue;
            BackendData.Community c = data.communityOf(h);
            if (BackendData.distance(lat, lng, c.lat, c.lng) <= radius) out.add(h);
        }
        Collections.sort(out, new Comparator<BackendData.House>() {
            @Override
            public int compare(BackendData.House a, BackendData.House b) {
                BackendData.Community ca = data.communityOf(a);
                BackendData.Community cb = data.communityOf(b);
                int r = Double.compare(BackendData.distance(lat, lng, ca.lat, ca.lng), BackendData.distance(lat, lng, cb.lat, cb.lng));
                return r != 0 ? r : Long.compare(b.listedMillis(), a.listedMillis());
            }
        });
        return out;
    }

    private List<BackendData.House> communityHouses(BackendData.Community c, int unitType) {
        List<BackendData.House> out = new ArrayList<>();
        for (BackendData.House h : data.houses) {
            if (h.communityId.equals(c.id) && (unitType == 2 || h.unitType() == unitType)) out.add(h);
        }
        Collections.sort(out, new Comparator<BackendData.House>() {
            @Override
            public int compare(BackendData.House a, BackendData.House b) {
                return Long.compare(b.listedMillis(), a.listedMillis());
            }
        });
        return out;
    }
}
