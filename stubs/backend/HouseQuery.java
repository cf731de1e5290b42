// Stand-in for the app's backend server (it serves the app's protobuf API from in-memory state and a
// data file): which houses a house list request (SkmrHouseListReq) matches, and in which order. The
// search list, subscriptions, their feeds and the recommended topics all go through it.
package backend;

import com.zennevex.shikamaru.protobuf.SkmrConfig.AreaInfo;
import com.zennevex.shikamaru.protobuf.SkmrConfig.ChooseConfigItem;
import com.zennevex.shikamaru.protobuf.SkmrConfig.SubwayInfo;
import com.zennevex.shikamaru.protobuf.SkmrSearch.HouseStatus;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrHouseListReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Search tips ("key"/"value" of SearchTip): area_id (area code), subarea_id (sub-area name),
 * subway_id ("line" or "line:station"), community_id, house_id; without a key the tip's "name" is a
 * keyword. Filter items (basic and choose) carry "dimension:argument" values: price (sale, ten
 * thousand yuan), rent (yuan a month), room, size (square metres) as "low-high" ranges ("4-" is 4 and
 * up), and tag. Options of one dimension are alternatives, different dimensions must all hold. The
 * sort item is "sort:default|time_desc|price_asc|price_desc|unit_price_asc|size_desc".
 */
final class HouseQuery {

    static final String NO_LIMIT = "不限";

    private final BackendData data;

    HouseQuery(BackendData data) {
        this.data = data;
    }

    /**
     * Houses matching req in the city (any city when cityCode is empty); only those on the market
     * when activeOnly. Sorted as the request's sort item says.
     */
    List<BackendData.House> find(SkmrHouseListReq req, String cityCode, boolean activeOnly) {
        List<BackendData.House> out = new ArrayList<>();
        for (BackendData.House h : data.houses) {
            if (activeOnly && h.status != HouseStatus.DEALING_VALUE) continue;
            if (matches(req, cityCode, h)) out.add(h);
        }
        sort(out, req);
        return out;
    }

    boolean matches(SkmrHouseListReq req, String cityCode, BackendData.House h) {
        BackendData.Community c = data.communityOf(h);
        int unitType = req.getUnitTypeValue();
        if (unitType != 2 && h.unitType() != unitType) return false;
        if (!isEmpty(cityCode) && !cityCode.equals(c.cityCode)) return false;
        if (!matchesTip(req.getSearchTips().getTipMap(), c, h)) return false;
        if (!matchesArea(req.getAreaInfo(), c)) return false;
        if (!matchesSubway(req.getSubwayInfo(), c)) return false;
        if (req.getDistance() > 0 && BackendData.hasPoint(req.getLat(), req.getLng())
                && BackendData.distance(req.getLat(), req.getLng(), c.lat, c.lng) > req.getDistance()) {
            return false;
        }
        List<ChooseConfigItem> items = new ArrayList<>(req.getBasicConfigItemsList());
        items.addAll(req.getChooseConfigItemsList());
        return matchesItems(items, h);
    }

    boolean matchesTip(Map<String, String> tip, BackendData.Community c, BackendData.House h) {
        String key = value(tip.get("key"));
        String value = value(tip.get("value"));
        String name = value(tip.get("name"));
        if ("topic_id".equalsIgnoreCase(key)) return true;
        if (!isEmpty(key) && !isEmpty(value)) {
            switch (key) {
                case "area_id":
                    return value.equals(c.areaCode);
                case "subarea_id":
                    return value.equals(c.subArea);
                case "subway_id":
                    return onSubway(c, before(value), after(value));
                case "community_id":
                    return value.equals(c.id);
                case "house_id":
                    return value.equals(h.id);
                default:
                    break;
            }
        }
        if (isEmpty(name)) return true;
        if (c.name.contains(name) || c.address.contains(name) || c.subArea.contains(name)) return true;
        BackendData.Area a = data.area(c.cityCode, c.areaCode);
        if (a != null && a.name.contains(name)) return true;
        for (BackendData.Station s : c.subways) {
            if (s.station.contains(name) || s.line.contains(name)) return true;
        }
        return false;
    }

    private static boolean matchesArea(AreaInfo area, BackendData.Community c) {
        String code = value(area.getAreaCode());
        if (!isEmpty(code) && !"0".equals(code) && !NO_LIMIT.equals(code) && !NO_LIMIT.equals(area.getAreaName())) {
            if (!code.equals(c.areaCode)) return false;
        }
        if (area.getSubAreasCount() > 0) {
            String sub = value(area.getSubAreas(0));
            if (!isEmpty(sub) && !NO_LIMIT.equals(sub) && !sub.equals(c.subArea)) return false;
        }
        return true;
    }

    private static boolean matchesSubway(SubwayInfo subway, BackendData.Community c) {
        String line = value(subway.getName());
        if (isEmpty(line) || NO_LIMIT.equals(line)) return true;
        String station = subway.getStationCount() > 0 ? value(subway.getStation(0)) : "";
        return onSubway(c, line, NO_LIMIT.equals(station) ? "" : station);
    }

    private static boolean onSubway(BackendData.Community c, String line, String station) {
        for (BackendData.Station s : c.subways) {
            if (s.line.equals(line) && (isEmpty(station) || s.station.equals(station))) return true;
        }
        return false;
    }

    /** Options grouped by dimension: any option of a group, and every group. */
    private static boolean matchesItems(List<ChooseConfigItem> items, BackendData.House h) {
        Map<String, List<String>> groups = new LinkedHashMap<>();
        for (ChooseConfigItem item : items) {
            String v = value(item.getValue());
            int colon = v.indexOf(':');
            if (colon <= 0) continue;
            String dim = v.substring(0, colon);
            if ("sort".equals(dim)) continue;
            List<String> args = groups.get(dim);
            if (args == null) {
                args = new ArrayList<>();
                groups.put(dim, args);
            }
            args.add(v.substring(colon + 1));
        }
        for (Map.Entry<String, List<String>> group : groups.entrySet()) {
            boolean any = false;
            for (String arg : group.getValue()) {
                if (matchesOption(group.getKey(), arg, h)) {
                    any = true;
                    break;
                }
            }
            if (!any) return false;
        }
        return true;
    }

    private static boolean matchesOption(String dim, String arg, BackendData.House h) {
        switch (dim) {
            case "price":
                return !h.isRent() && inRange(h.price, arg);
            case "rent":
                return h.isRent() && inRange(h.price, arg);
            case "room":
                return inRange(h.rooms, arg);
            case "size":
                return inRange(h.size, arg);
            case "tag":
                return h.tags.contains(arg);
            default:
                return true;
        }
    }

    /** "a-b" is a <= v < b, "a-" is v >= a, "a" is v == a. */
    static boolean inRange(double v, String range) {
        try {
            int dash = range.indexOf('-');
            if (dash < 0) return v == Double.parseDouble(range.trim());
            String low = range.substring(0, dash).trim();
            String high = range.substring(dash + 1).trim();
            if (!low.isEmpty() && v < Double.parseDouble(low)) return false;
            return high.isEmpty() || v < Double.parseDouble(high);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    static String sortKey(SkmrHouseListReq req) {
        for (ChooseConfigItem item : req.getSortConfigItemsList()) {
            String v = value(item.getValue());
            if (v.startsWith("sort:")) return v.substring(5);
        }
        return "default";
    }

    private void sort(List<BackendData.House> houses, final SkmrHouseListReq req) {
        final String key = sortKey(req);
        final boolean byDistance = "default".equals(key) && BackendData.hasPoint(req.getLat(), req.getLng());
        Comparator<BackendData.House> order = new Comparator<BackendData.House>() {
            @Override
            public int compare(BackendData.House a, BackendData.House b) {
                int r;
                switch (key) {
                    case "price_asc":
                        r = Double.compare(a.price, b.price);
                        break;
                    case "price_desc":
                        r = Double.compare(b.price, a.price);
                        break;
                    case "unit_price_asc":
                        r = Double.compare(a.isRent() ? a.price / Math.max(1, a.size) : a.unitPrice(),
                                b.isRent() ? b.price / Math.max(1, b.size) : b.unitPrice());
                        break;
                    case "size_desc":
                        r = Double.compare(b.size, a.size);
                        break;
                    default:
                        if (byDistance) {
                            r = Double.compare(distanceTo(a, req), distanceTo(b, req));
                        } else {
                            r = Long.compare(b.listedMillis(), a.listedMillis());
                        }
                        break;
                }
                return r != 0 ? r : a.id.compareTo(b.id);
            }
        };
        Collections.sort(houses, order);
    }

    private double distanceTo(BackendData.House h, SkmrHouseListReq req) {
        BackendData.Community c = data.communityOf(h);
        return BackendData.distance(req.getLat(), req.getLng(), c.lat, c.lng);
    }

    static String before(String v) {
        int colon = v.indexOf(':');
        return colon < 0 ? v : v.substring(0, colon);
    }

    static String after(String v) {
        int colon = v.indexOf(':');
        return colon < 0 ? "" : v.substring(colon + 1);
    }

    static String value(String s) {
        return s == null ? "" : s.trim();
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
