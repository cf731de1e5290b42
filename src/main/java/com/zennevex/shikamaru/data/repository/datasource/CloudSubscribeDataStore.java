/*
 * Wraps the subscription API calls. Each method tags an SkmrMsg with its own command code,
 * attaches a request body only where one is given, sends it through the API client and unwraps the
 * matching part of the reply. Plain arguments such as next ids, topic ids and times go to the
 * client beside the envelope. The filtered subscription list is saved to the Realm store, with a
 * timestamp and digest, whenever such a reply arrives. The recommendation call reads its city and
 * position from the stored app info. Authorization is set on the client once, from the stored user
 * token, in the constructor.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import android.content.Context;

import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.object.AppInfo;
import com.zennevex.shikamaru.data.realm.object.SubscriptionRm;
import com.zennevex.shikamaru.data.util.MD5;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrMsg;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrReq;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrRsp;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionFeedListRsp;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionInfoReq;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionListRsp;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionRecommendListRsp;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionStatusListReq;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionStatusListRsp;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe.SkmrSubscriptionTipsRsp;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudSubscribeDataStore {

    private final Context context;
    private final RealmManager realmManager;
    private final PBApi api;

    /**
     * Construct a {@link CloudSubscribeDataStore} based on connections
     * to the api (Cloud).
     */
    @Inject
    public CloudSubscribeDataStore(Context context, RealmManager realmManager, PBApi api) {
        // Keeps the application-wide context rather than the context that was passed in.
        this.context = context.getApplicationContext();
        this.realmManager = realmManager;

        this.api = api;
        // The token is read once here. getAppInfo() must be non-null at this point or construction
        // throws.
        this.api.setAuthorization(realmManager.getAppInfo().getCurrentUserToken());
    }

    /**
     * isfilter is final because the mapping function reads it. Only a value of exactly 1 causes
     * the reply to be cached; any other value just passes the reply through.
     */
    public Observable<SkmrSubscriptionListRsp> getSubscriptionlist(final int isfilter, String nextId) {
        SkmrMsg.Builder builder = SkmrMsg.newBuilder();
        builder.setCmd(400);

        return api.getSubscriptionlist(builder.build(), isfilter, nextId).map(new Function<SkmrMsg, SkmrSubscriptionListRsp>() {
            @Override
            public SkmrSubscriptionListRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                SkmrSubscriptionListRsp subscriptionListRsp = skmrMsg.getRsp().getSubscriptionListRsp();
                if (isfilter == 1) {
                    // Each cached entry holds the serialized list, a digest over those same bytes,
                    // and the time the reply was processed.
                    SubscriptionRm subscriptionRm = new SubscriptionRm();
                    subscriptionRm.setUpdateTime(System.currentTimeMillis());
                    byte[] bytes = subscriptionListRsp.toByteArray();
                    subscriptionRm.setSubscriptionListPb(bytes);
                    subscriptionRm.setMd5(MD5.GetMD5CodeFromBytes(bytes));
                    realmManager.addSubscriptions(subscriptionRm);
                }

                return subscriptionListRsp;

            }
        });
    }

    /**
     * Emits the whole reply envelope rather than a typed part, so callers inspect the generic
     * response themselves.
     */
    public Observable<SkmrRsp> createSubscription(SkmrSubscriptionInfoReq req) {

        SkmrReq.Builder skmrReqBuilder = SkmrReq.newBuilder();
        skmrReqBuilder.setSubscriptionInfoReq(req);

        SkmrMsg.Builder builder = SkmrMsg.newBuilder();
        builder.setCmd(401);
        builder.setReq(skmrReqBuilder);

        return this.api.createSubscription(builder.build()).map(new Function<SkmrMsg, SkmrRsp>() {
            @Override
            public SkmrRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                return skmrMsg.getRsp();
            }
        });
    }

    /**
     * The envelope carries only the command code, and the topic id goes as a separate argument.
     * The whole reply envelope is emitted.
     */
    public Observable<SkmrRsp> cancelSubscription(String topicid) {
        SkmrMsg.Builder builder = SkmrMsg.newBuilder();
        builder.setCmd(402);

        return this.api.cancelSubscription(builder.build(), topicid).map(new Function<SkmrMsg, SkmrRsp>() {
            @Override
            public SkmrRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                return skmrMsg.getRsp();
            }
        });
    }

    public Observable<SkmrSubscriptionFeedListRsp> getSubscriptionFeeds(String nextid) {
        SkmrMsg.Builder builder = SkmrMsg.newBuilder();
        builder.setCmd(405);

        return api.getSubscriptionFeeds(builder.build(), nextid).map(new Function<SkmrMsg, SkmrSubscriptionFeedListRsp>() {
            @Override
            public SkmrSubscriptionFeedListRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                return skmrMsg.getRsp().getSubscriptionFeedListRsp();
            }
        });
    }

    /**
     * lastTime is passed to the client as given, without parsing or checks here.
     */
    public Observable<SkmrSubscriptionTipsRsp> getSubscriptionTips(String lastTime) {
        SkmrMsg.Builder builder = SkmrMsg.newBuilder();
        builder.setCmd(406);

        return api.getSubscriptionTips(builder.build(), lastTime).map(new Function<SkmrMsg, SkmrSubscriptionTipsRsp>() {
            @Override
            public SkmrSubscriptionTipsRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                return skmrMsg.getRsp().getSubscriptionTipsRsp();
            }
        });
    }

    public Observable<SkmrSubscriptionRecommendListRsp> getSubscriptionRecommend() {
        SkmrMsg.Builder builder = SkmrMsg.newBuilder();
        builder.setCmd(407);

        // With no stored app info, a blank AppInfo stands in. The call still goes out, using that
        // record's default city id and coordinates.
        AppInfo appInfo = realmManager.getAppInfo();
        if (appInfo == null) {
            appInfo = new AppInfo();
        }

        // Coordinates are turned into strings by concatenation with an empty string. Longitude is
        // passed before latitude.
        return api.getSubscriptionRecommend(builder.build(), appInfo.getCurrentCityID(),
                "" + appInfo.getLng(), "" + appInfo.getLat()).map(new Function<SkmrMsg, SkmrSubscriptionRecommendListRsp>() {
            @Override
            public SkmrSubscriptionRecommendListRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                return skmrMsg.getRsp().getSubscriptionRecommendListRsp();
            }
        });
    }

    /**
     * Wraps the given status list request in the envelope under command 408 and emits the status
     * list part of the reply.
     */
    public Observable<SkmrSubscriptionStatusListRsp> getSubscriptionStatus(SkmrSubscriptionStatusListReq req) {
        SkmrMsg.Builder builder = SkmrMsg.newBuilder();
        builder.setCmd(408);

        SkmrReq.Builder reqBuilder = SkmrReq.newBuilder();
        reqBuilder.setSubscriptionStatusListReq(req);
        builder.setReq(reqBuilder.build());

        return api.getSubscriptionStatus(builder.build()).map(new Function<SkmrMsg, SkmrSubscriptionStatusListRsp>() {
            @Override
            public SkmrSubscriptionStatusListRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                return skmrMsg.getRsp().getSubscriptionStatusListRsp();
            }
        });
    }
}
