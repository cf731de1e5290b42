/*
 * Builds protobuf request envelopes for search calls, sends them through the injected API client,
 * and unwraps each reply into its typed response. Along the way it records local history. Most
 * calls wrap their request in an SkmrReq inside an SkmrMsg tagged with a numeric command code. The
 * returned Observable then maps the reply envelope to the matching response field. The unit,
 * nearby and nearby-list searches write history records to the Realm store when they are called,
 * before any subscription, and the nearby lookup also caches each reply as it arrives. The API
 * client's authorization is set once, from the stored user token, when the store is built.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.object.HomeNearRm;
import com.zennevex.shikamaru.data.realm.object.SearchLocationHistory;
import com.zennevex.shikamaru.data.realm.object.SearchUnitHistory;
import com.zennevex.shikamaru.data.util.MD5;
import com.zennevex.shikamaru.data.util.SearchHistoryUtils;
import com.zennevex.shikamaru.domain.model.SearchUnitParameter;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrMsg;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrReq;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SearchTip;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrHouseHistoryRsp;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrHouseInfoRsp;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrHouseListReq;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrHouseListRsp;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrNearInfoReq;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrNearInfoRsp;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrNearListReq;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrNearListRsp;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrSearchTipListReq;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrSearchTipListRsp;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudSearchDataStore {

    private final RealmManager realmManager;
    private final PBApi api;

    /**
     * Construct a {@link CloudSearchDataStore} based on connections
     * to the api (Cloud).
     */
    @Inject
    public CloudSearchDataStore(RealmManager realmManager, PBApi api) {
        this.realmManager = realmManager;

        this.api = api;
        // The token is read once here and pushed into the API client. getAppInfo() must return a
        // non-null record at construction, or this line throws.
        this.api.setAuthorization(realmManager.getAppInfo().getCurrentUserToken());
    }

    /**
     * Sends the request under command 300, with the city code passed beside the envelope. Only the
     * search tip list part of the reply is emitted.
     */
    public Observable<SkmrSearchTipListRsp> getSearchTip(SkmrSearchTipListReq req, String cityCode) {
        SkmrReq.Builder skmrReqBuilder = SkmrReq.newBuilder();
        skmrReqBuilder.setSearchTipListReq(req);

        SkmrMsg.Builder builder = SkmrMsg.newBuilder();
        builder.setCmd(300);
        builder.setReq(skmrReqBuilder);

        return this.api.getSearchTip(builder.build(), cityCode).map(new Function<SkmrMsg, SkmrSearchTipListRsp>() {
            @Override
            public SkmrSearchTipListRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                return skmrMsg.getRsp().getSearchTipListRsp();
            }
        });
    }


    /**
     * Whether a history entry is saved depends on both the parameter and the request content. The
     * saved copy is a trimmed rebuild of the request rather than the request itself.
     */
    public Observable<SkmrHouseListRsp> searchUnit(SkmrHouseListReq req, final SearchUnitParameter parameter) {

        SkmrReq.Builder skmrReqBuilder = SkmrReq.newBuilder();
        skmrReqBuilder.setHouseListReq(req);

        SkmrMsg.Builder builder = SkmrMsg.newBuilder();
        builder.setCmd(304);
        builder.setReq(skmrReqBuilder);

        // Despite the local name, this holds isNoHistory(). The block below runs only when that is
        // false and the request carries a search key or a filter.
        boolean isHistory = parameter.isNoHistory();

        if (!isHistory && (SearchHistoryUtils.hasSearchKey(req) || SearchHistoryUtils.hasFilter(req))) {

            // Only unit type, search tips, the two config item lists, distance, area info and
            // subway info are copied into the stored request. Any other field of the original
            // request is left out of the stored bytes.
            SkmrHouseListReq.Builder listReqBuilder = SkmrHouseListReq.newBuilder();
            listReqBuilder.setUnitType(req.getUnitType());

            // The history entry keeps every search tip except "sub_name"
            SearchTip.Builder searchTipBuilder = SearchTip.newBuilder();
            try {
                Map<String, String> map = req.getSearchTips().getTipMap();
                HashMap<String, String> newMap = new HashMap<>();

                // Example: tips {keyword=a, sub_name=b} become {keyword=a}. A map with no sub_name
                // key is copied whole.
                for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, String> entry = it.next();
                    String key = entry.getKey();

                    if (!("sub_name".equals(key))) {
                        newMap.put(key, entry.getValue());
                    }
                }

                searchTipBuilder.putAllTip(newMap);

            } catch (Exception e) {
                // If copying throws, the stored entry falls back to the full tip map, sub_name
                // included.
                searchTipBuilder.putAllTip(req.getSearchTips().getTipMap());
            }


            listReqBuilder.setSearchTips(searchTipBuilder.build());
            listReqBuilder.addAllBasicConfigItems(req.getBasicConfigItemsList());
            listReqBuilder.addAllChooseConfigItems(req.getChooseConfigItemsList());
            listReqBuilder.setDistance(req.getDistance());
            listReqBuilder.setAreaInfo(req.getAreaInfo());
            listReqBuilder.setSubwayInfo(req.getSubwayInfo());

            // The digest is taken over the same serialized bytes that are stored, so the entry and
            // its digest match.
            byte[] bytes = listReqBuilder.build().toByteArray();
            SearchUnitHistory h = new SearchUnitHistory();
            h.setUpdateTime(System.currentTimeMillis());
            h.setUnitType(req.getUnitTypeValue());
            h.setPbSkmrUnitListReq(bytes);
            h.setMd5(MD5.GetMD5CodeFromBytes(bytes));
            h.setAdCode(parameter.getCityCode());
            // This write happens synchronously when searchUnit is called. It stays in place even
            // if the returned Observable is never subscribed or later fails.
            realmManager.addSearchUnitHistory(h);
        }


        // The city code and next id travel as separate API arguments, while the envelope carries
        // the request body.
        return this.api.searchUnit(builder.build(), parameter.getCityCode(), parameter.getNextid())
                .map(new Function<SkmrMsg, SkmrHouseListRsp>() {

                    @Override
                    public SkmrHouseListRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                        final SkmrHouseListRsp houseListRsp = skmrMsg.getRsp().getHouseListRsp();

                        return houseListRsp;
                    }
                });
    }


    /**
     * Records the queried coordinates as location history at call time. Then, on each reply, it
     * caches the serialized nearby response before emitting it.
     */
    public Observable<SkmrNearInfoRsp> searchNearby(SkmrNearInfoReq req) {

        SkmrReq.Builder skmrReqBuilder = SkmrReq.newBuilder();
        skmrReqBuilder.setNearInfoReq(req);

        SkmrMsg.Builder builder = SkmrMsg.newBuilder();
        builder.setCmd(302);
        builder.setReq(skmrReqBuilder);

        SearchLocationHistory locationHistory = new SearchLocationHistory();
        locationHistory.setLatitude(req.getLat());
        locationHistory.setLongitude(req.getLng());
        realmManager.addSearchLocationHistory(locationHistory);

        return this.api.searchNearby(builder.build()).map(new Function<SkmrMsg, SkmrNearInfoRsp>() {
            @Override
            public SkmrNearInfoRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {

                SkmrNearInfoRsp nearInfoRsp = skmrMsg.getRsp().getNearInfoRsp();

                // Any exception while caching is swallowed, so a storage failure does not turn a
                // good reply into an error for the subscriber.
                try {
                    HomeNearRm homeNearRm = new HomeNearRm();
                    homeNearRm.setHomeByte(nearInfoRsp.toByteArray());
                    realmManager.addHomeNear(homeNearRm);
                } catch (Exception e) {

                }

                return nearInfoRsp;
            }
        });
    }

    /**
     * Makes the same location-history write as searchNearby. The reply of this call, which takes a
     * city code and next id, is emitted without being cached locally.
     */
    public Observable<SkmrNearListRsp> searchNearbyList(SkmrNearListReq req, String cityCode, String nextid) {

        SkmrReq.Builder skmrReqBuilder = SkmrReq.newBuilder();
        skmrReqBuilder.setNearListReq(req);

        SkmrMsg.Builder builder = SkmrMsg.newBuilder();
        builder.setCmd(303);
        builder.setReq(skmrReqBuilder);

        SearchLocationHistory locationHistory = new SearchLocationHistory();
        locationHistory.setLatitude(req.getLat());
        locationHistory.setLongitude(req.getLng());
        realmManager.addSearchLocationHistory(locationHistory);

        return this.api.searchNearbyList(builder.build(), cityCode, nextid).map(new Function<SkmrMsg, SkmrNearListRsp>() {
            @Override
            public SkmrNearListRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                return skmrMsg.getRsp().getNearListRsp();
            }
        });
    }

    /**
     * Sends id, type and nextid through the API client and emits the house history part of the
     * reply.
     */
    public Observable<SkmrHouseHistoryRsp> getHouseHistory(String id, String type, String nextid) {

        SkmrReq.Builder skmrReqBuilder = SkmrReq.newBuilder();

        SkmrMsg.Builder builder = SkmrMsg.newBuilder();
        builder.setCmd(306);
        builder.setReq(skmrReqBuilder);

        return this.api.getHouseHistory(id, type, nextid).map(new Function<SkmrMsg, SkmrHouseHistoryRsp>() {
            @Override
            public SkmrHouseHistoryRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                return skmrMsg.getRsp().getHouseHistoryRsp();
            }
        });
    }

    /**
     * Fetches the house info for the given id and emits that part of the reply envelope.
     */
    public Observable<SkmrHouseInfoRsp> getHouseDetail(String id) {

        SkmrMsg.Builder builder = SkmrMsg.newBuilder();
        builder.setCmd(307);
        SkmrReq.Builder skmrReqBuilder = SkmrReq.newBuilder();
        builder.setReq(skmrReqBuilder);


        return this.api.getHouseDetail(id).map(new Function<SkmrMsg, SkmrHouseInfoRsp>() {
            @Override
            public SkmrHouseInfoRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                return skmrMsg.getRsp().getHouseInfoRsp();
            }
        });
    }
}
