// Stand-in for the app's backend server (it serves the app's protobuf API from in-memory state and a
// data file): the data file backend-data.json, read once with Gson, with look-ups and geo helpers.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's own data: cities with districts and subway lines, the filter configuration, communities,
 * houses, agents, banners and ads, the upgrade entry and the recommended subscription topics.
 */
final class BackendData {

    static final String RESOURCE = "/backend/backend-data.json";
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    int globalConfigVersion;
    int operationConfigVersion;
    int verifyCodeLength;
    int verifyCodeTtlSeconds;
    String chatIdPrefixAgent;
    String chatIdPrefixUser;
    int defaultNearDistance;
    int pageSize;
    List<Distance> distances = new ArrayList<>();
    List<City> cities = new ArrayList<>();
    Filters filters = new Filters();
    List<Community> communities = new ArrayList<>();
    List<Agent> agents = new ArrayList<>();
    /** The platform's own chat accounts (system notices): state bits 1 no reply, 2 no delete, 4 no profile. */
    List<SystemChatUser> systemChatUsers = new ArrayList<>();
    List<House> houses = new ArrayList<>();
    List<Operation> operations = new ArrayList<>();
    Upgrade upgrade = new Upgrade();
    List<Topic> topics = new ArrayList<>();

    private transient Map<String, City> cityByCode;
    private transient Map<String, Community> communityById;
    private transient Map<String, Agent> agentById;
    private transient Map<String, House> houseById;
    private transient Map<String, Topic> topicById;

    static final class Distance {
        String key;
        int value;
    }

    static final class City {
        String adcode;
        String name;
        double lat;
        double lng;
        int status;
        List<Area> areas = new ArrayList<>();
        List<Subway> subways = new ArrayList<>();
    }

    static final class Area {
        String code;
        String name;
        List<String> subAreas = new ArrayList<>();
    }

    static final class Subway {
        String name;
        List<String> stations = new ArrayList<>();
    }

    static final class Filters {
        List<ChooseInfo> basic = new ArrayList<>();
        List<ChooseInfo> more = new ArrayList<>();
        List<ChooseInfo> sort = new ArrayList<>();
    }

    /** One filter group, shaped like the app's ChooseConfigInfo. */
    static final class ChooseInfo {
        String name;
        int value;
        int type;
        int filterType;
        List<ChooseItem> items = new ArrayList<>();
    }

    /** One filter option, shaped like ChooseConfigItem; its value is "dimension:argument". */
    static final class ChooseItem {
        String name;
        String value;
        String prefix;
        String suffix;
    }

    static final class Station {
        String line;
        String station;
    }

    static final class Community {
        String id;
        String cityCode;
        String name;
        String areaCode;
        String subArea;
        String address;
        double lat;
        double lng;
        int builtYear;
        List<Station> subways = new ArrayList<>();
        String pic;
    }

    static final class Agent {
        String id;
        String name;
        String company;
        String phone;
        String avatar;
    }

    static final class SystemChatUser {
        String chatUserId;
        String name;
        String avatar;
        int state;
    }

    static final class Picture {
        String file;
        int type;
        String tag;
        String device;
    }

    static final class Offer {
        String agentId;
        double price;
        String remark;
    }

    static final class House {
        String id;
        /** "sale" or "rent". */
        String type;
        String communityId;
        int rooms;
        int halls;
        int toilets;
        double size;
        String floor;
        String orientation;
        /** Sale: ten thousand yuan; rent: yuan a month. */
        double price;
        List<String> tags = new ArrayList<>();
        String tip;
        int status;
        String listed;
        String agentId;
        String remark;
        List<Offer> extraOffers = new ArrayList<>();
        List<Picture> pictures = new ArrayList<>();

        boolean isRent() {
            return "rent".equals(type);
        }

        int unitType() {
            return isRent() ? 1 : 0;
        }

        long listedMillis() {
            return LocalDate.parse(listed).atStartOfDay(ZONE).toInstant().toEpochMilli();
        }

        /** Yuan per square metre (sale only). */
        long unitPrice() {
            return size > 0 ? Math.round(price * 10000 / size) : 0;
        }
    }

    static final class Banner {
        String title;
        String pic;
        String url;
    }

    static final class Ad {
        String pic;
        String url;
        String end;
        int showCount;
    }

    static final class Operation {
        String cityCode;
        List<Banner> banners = new ArrayList<>();
        Ad ad;
    }

    static final class Upgrade {
        String latestVersion;
        String minVersion;
        String desc;
        String url;
    }

    static final class Criteria {
        Map<String, String> tip;
        String areaCode;
        String areaName;
        String subArea;
        String subwayLine;
        String station;
        List<ChooseItem> items = new ArrayList<>();
    }

    static final class Topic {
        String id;
        String cityCode;
        String name;
        String cause;
        String pic;
        int unitType;
        Criteria criteria = new Criteria();
    }

    static BackendData load() {
        InputStream in = BackendData.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IllegalStateException("backend data file not on the class path: " + RESOURCE);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            BackendData data = new Gson().fromJson(reader, BackendData.class);
            data.index();
            return data;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }

    private void index() {
        cityByCode = new LinkedHashMap<>();
        for (City c : cities) cityByCode.put(c.adcode, c);
        communityById = new LinkedHashMap<>();
        for (Community c : communities) communityById.put(c.id, c);
        agentById = new LinkedHashMap<>();
        for (Agent a : agents) agentById.put(a.id, a);
        houseById = new LinkedHashMap<>();
        for (House h : houses) {
            if (communityById.get(h.communityId) == null || agentById.get(h.agentId) == null) {
                throw new IllegalStateException("house " + h.id + " names an unknown community or agent");
            }
            if (h.extraOffers == null) h.extraOffers = Collections.emptyList();
            for (Offer o : h.extraOffers) {
                if (agentById.get(o.agentId) == null) {
                    throw new IllegalStateException("house " + h.id + " has an offer of an unknown agent");
                }
            }
            houseById.put(h.id, h);
        }
        topicById = new LinkedHashMap<>();
        for (Topic t : topics) topicById.put(t.id, t);
    }

    City city(String code) {
        return code == null ? null : cityByCode.get(code);
    }

    Community community(String id) {
        return id == null ? null : communityById.get(id);
    }

    Community communityOf(House h) {
        return communityById.get(h.communityId);
    }

    Agent agent(String id) {
        return id == null ? null : agentById.get(id);
    }

    SystemChatUser systemChatUser(String chatUserId) {
        for (SystemChatUser s : systemChatUsers) {
            if (s.chatUserId.equals(chatUserId)) return s;
        }
        return null;
    }

    House house(String id) {
        return id == null ? null : houseById.get(id);
    }

    Topic topic(String id) {
        return id == null ? null : topicById.get(id);
    }

    Area area(String cityCode, String areaCode) {
        City c = city(cityCode);
        if (c == null) return null;
        for (Area a : c.areas) {
            if (a.code.equals(areaCode)) return a;
        }
        return null;
    }

    /** The open city whose centre is nearest to the point, if within 80 km. */
    City cityAt(double lat, double lng) {
        City best = null;
        double bestDistance = 80000;
        for (City c : cities) {
            if (c.status != 0) continue;
            double d = distance(lat, lng, c.lat, c.lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = c;
            }
        }
        return best;
    }

    /** Haversine distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static boolean hasPoint(double lat, double lng) {
        return lat != 0 || lng != 0;
    }

    static long endOfDayMillis(String date) {
        return LocalDate.parse(date).plusDays(1).atStartOfDay(ZONE).toInstant().toEpochMilli() - 1;
    }
}
