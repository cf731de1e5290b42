// Stand-in for the app's backend server (it serves the app's protobuf API from in-memory state and a
// data file): a user's favorite houses - add, cancel, query, the filtered list with paging, the filter
// options and the count (commands 500-503 and the two calls without a command).
package backend;

import com.zennevex.shikamaru.protobuf.SkmrFavorite.FavoriteFilterType;
import com.zennevex.shikamaru.protobuf.SkmrFavorite.FilterInfo;
import com.zennevex.shikamaru.protobuf.SkmrFavorite.SkmrFavoriteFiltersRsp;
import com.zennevex.shikamaru.protobuf.SkmrFavorite.SkmrFavoriteListRsp;
import com.zennevex.shikamaru.protobuf.SkmrFavorite.SkmrFavoriteQueryRsp;
import com.zennevex.shikamaru.protobuf.SkmrFavorite.SkmrFavoriteTotalRsp;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrRsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Filters (in the order the favorites screen needs them): UNIT value "0" sale / "1" rent, COMMUNITY
 * value a community id, HOUSE_TYPE value a room count ("4" is four and up); the first option of each,
 * "不限" with an empty value, is no restriction. A request filter holds the chosen option as its data.
 */
final class FavoriteApi {

    private final BackendData data;
    private final Views views;

    FavoriteApi(BackendData data, Views views) {
        this.data = data;
        this.views = views;
    }

    /** 500 */
    void add(Api.Call call, SkmrRsp.Builder rsp) throws Api.Failure {
        BackendData.House h = data.house(call.param("houseid"));
        if (h == null) throw new Api.Failure(Api.ERROR_BAD_REQUEST, "房源不存在");
        if (!call.user.favorites.containsKey(h.id)) {
            Store.Favorite f = new Store.Favorite();
            f.houseId = h.id;
            f.type = call.param("type");
            f.time = call.now;
            call.user.favorites.put(h.id, f);
        }
        rsp.setFavoriteQueryRsp(SkmrFavoriteQueryRsp.newBuilder().setFavorite(true));
    }

    /** 501 */
    void cancel(Api.Call call, SkmrRsp.Builder rsp) throws Api.Failure {
        String houseId = call.param("houseid");
        if (houseId.isEmpty()) throw new Api.Failure(Api.ERROR_BAD_REQUEST, "缺少房源编号");
        call.user.favorites.remove(houseId);
        rsp.setFavoriteQueryRsp(SkmrFavoriteQueryRsp.newBuilder().setFavorite(false));
    }

    /** 502: false for a caller who is not logged in. */
    void query(Api.Call call, SkmrRsp.Builder rsp) {
        boolean favorite = call.user != null && call.user.favorites.containsKey(call.param("houseid"));
        rsp.setFavoriteQueryRsp(SkmrFavoriteQueryRsp.newBuilder().setFavorite(favorite));
    }

    /** 503: favorites newest first, narrowed by the request's filters, a page at a time. */
    void list(Api.Call call, SkmrRsp.Builder rsp) {
        String unit = "";
        String community = "";
        String rooms = "";
        for (FilterInfo filter : call.req().getSkmrFavoriteListReq().getFiltersList()) {
            String chosen = chosen(filter);
            switch (filter.getType()) {
                case UNIT:
                    unit = chosen;
                    break;
                case COMMUNITY:
                    community = chosen;
                    break;
                case HOUSE_TYPE:
                    rooms = chosen;
                    break;
                default:
                    break;
            }
        }
        List<BackendData.House> found = new ArrayList<>();
        List<Store.Favorite> favorites = new ArrayList<>(call.user.favorites.values());
        for (int i = favorites.size() - 1; i >= 0; i--) {
            BackendData.House h = data.house(favorites.get(i).houseId);
            if (h == null) continue;
            if (!unit.isEmpty() && !unit.equals(String.valueOf(h.unitType()))) continue;
            if (!community.isEmpty() && !community.equals(h.communityId)) continue;
            if (!rooms.isEmpty() && !HouseQuery.inRange(h.rooms, "4".equals(rooms) ? "4-" : rooms)) continue;
            found.add(h);
        }
        int offset = call.offset();
        SkmrFavoriteListRsp.Builder out = SkmrFavoriteListRsp.newBuilder();
        for (int i = offset; i < found.size() && i < offset + data.pageSize; i++) out.addFavoriteHouses(views.house(found.get(i)));
        out.setNextid(Api.nextId(offset, data.pageSize, found.size()));
        rsp.setFavoriteListRsp(out);
    }

    /** The filter options; the communities are those of the user's favorites. */
    void filters(Api.Call call, SkmrRsp.Builder rsp) {
        FilterInfo.Builder unit = FilterInfo.newBuilder().setType(FavoriteFilterType.UNIT).setName("类型")
                .addData(option(FavoriteFilterType.UNIT, HouseQuery.NO_LIMIT, ""))
                .addData(option(FavoriteFilterType.UNIT, "二手房", "0"))
                .addData(option(FavoriteFilterType.UNIT, "租房", "1"));
        Map<String, String> communities = new LinkedHashMap<>();
        for (Store.Favorite f : call.user.favorites.values()) {
            BackendData.House h = data.house(f.houseId);
            if (h != null) communities.put(h.communityId, data.communityOf(h).name);
        }
        FilterInfo.Builder community = FilterInfo.newBuilder().setType(FavoriteFilterType.COMMUNITY).setName("小区")
                .addData(option(FavoriteFilterType.COMMUNITY, HouseQuery.NO_LIMIT, ""));
        for (Map.Entry<String, String> e : communities.entrySet()) {
            community.addData(option(FavoriteFilterType.COMMUNITY, e.getValue(), e.getKey()));
        }
        FilterInfo.Builder houseType = FilterInfo.newBuilder().setType(FavoriteFilterType.HOUSE_TYPE).setName("户型")
                .addData(option(FavoriteFilterType.HOUSE_TYPE, HouseQuery.NO_LIMIT, ""))
                .addData(option(FavoriteFilterType.HOUSE_TYPE, "一室", "1"))
                .addData(option(FavoriteFilterType.HOUSE_TYPE, "二室", "2"))
                .addData(option(FavoriteFilterType.HOUSE_TYPE, "三室", "3"))
                .addData(option(FavoriteFilterType.HOUSE_TYPE, "四室及以上", "4"));
        rsp.setFavoriteFiltersRsp(SkmrFavoriteFiltersRsp.newBuilder()
                .addFilters(unit).addFilters(community).addFilters(houseType));
    }

    void count(Api.Call call, SkmrRsp.Builder rsp) {
        rsp.setFavoriteTotalRsp(SkmrFavoriteTotalRsp.newBuilder().setTotalCount(call.user.favorites.size()));
    }

    private static FilterInfo option(FavoriteFilterType type, String name, String value) {
        return FilterInfo.newBuilder().setType(type).setName(name).setValue(value).build();
    }

    /** The deepest chosen option's value ("" when none or "不限"). */
    private static String chosen(FilterInfo filter) {
        String value = "";
        FilterInfo node = filter;
        while (node.getDataCount() > 0) {
            node = node.getData(0);
            if (!HouseQuery.isEmpty(node.getValue()) && !HouseQuery.NO_LIMIT.equals(node.getName())) {
                value = node.getValue().trim();
            }
        }
        return value;
    }
}
