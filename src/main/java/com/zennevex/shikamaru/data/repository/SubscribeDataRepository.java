/*
 * Serves subscription data to the domain layer through two injected stores. Reading the
 * subscription list may be answered from the disk store when the caller asks for the cache. Every
 * other call, including creating and cancelling subscriptions, feeds, tips, recommendations and
 * status, goes straight to the cloud store and returns its Observable unchanged.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudSubscribeDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskSubscribeDataStore;
import com.zennevex.shikamaru.domain.repository.SubscribeRepository;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SubscribeDataRepository implements SubscribeRepository {

    @Inject
    CloudSubscribeDataStore cloudDataStore;
    @Inject
    DiskSubscribeDataStore diskDataStore;

    @Inject
    SubscribeDataRepository(DiskSubscribeDataStore diskDataStore, CloudSubscribeDataStore cloudDataStore) {
        this.cloudDataStore = cloudDataStore;
        this.diskDataStore = diskDataStore;
    }

    /**
     * useCache is a boxed Boolean that the if unboxes, so a null value throws a
     * NullPointerException. isFilter and nextId reach only the cloud call, because the disk read
     * takes no arguments and so always yields the stored list regardless of paging.
     */
    @Override
    public Observable<SkmrSubscribe.SkmrSubscriptionListRsp> getSubscriptionlist(Boolean useCache, int isFilter, String nextId) {
        // Left null so that the cloud request is chosen both when useCache is false and when the
        // disk store returns null.
        Observable<SkmrSubscribe.SkmrSubscriptionListRsp> subInfo = null;
        if (useCache) {
            subInfo = diskDataStore.getSubscriptionlist();
        }

        if (subInfo == null) {
            subInfo = cloudDataStore.getSubscriptionlist(isFilter, nextId);
        }

        return subInfo;
    }

    @Override
    public Observable<SkmrMain.SkmrRsp> createSubscription(SkmrSubscribe.SkmrSubscriptionInfoReq req) {
        return cloudDataStore.createSubscription(req);
    }

    @Override
    public Observable<SkmrMain.SkmrRsp> cancelSubscription(String topicid) {
        return cloudDataStore.cancelSubscription(topicid);
    }

    @Override
    public Observable<SkmrSubscribe.SkmrSubscriptionFeedListRsp> getSubscriptionFeeds(String nextid) {
        return cloudDataStore.getSubscriptionFeeds(nextid);
    }

    @Override
    public Observable<SkmrSubscribe.SkmrSubscriptionTipsRsp> getSubscriptionTips(String lastTime) {
        return cloudDataStore.getSubscriptionTips(lastTime);
    }

    @Override
    public Observable<SkmrSubscribe.SkmrSubscriptionRecommendListRsp> getSubscriptionRecommend() {
        return cloudDataStore.getSubscriptionRecommend();
    }

    @Override
    public Observable<SkmrSubscribe.SkmrSubscriptionStatusListRsp> getSubscriptionStatus(SkmrSubscribe.SkmrSubscriptionStatusListReq req) {
        return cloudDataStore.getSubscriptionStatus(req);
    }

}
