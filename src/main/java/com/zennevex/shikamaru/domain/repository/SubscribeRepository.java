package com.zennevex.shikamaru.domain.repository;

import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import io.reactivex.Observable;

/**
 * isActive is a primitive int, so a boxed Integer passed in is unboxed and a null one throws
 * NullPointerException. useCache is a boxed Boolean and can be null. getSubscriptionFeeds pages by
 * nextId alone.
 */
public interface SubscribeRepository {
    /**
     * 获取订阅列表
     *
     * @param useCache
     * @param isActive
     * @return
     */
    Observable<SkmrSubscribe.SkmrSubscriptionListRsp> getSubscriptionlist(Boolean useCache, int isActive, String nextid);


    /**
     * 删除已经订阅的列表
     *
     * @param id
     * @return
     */
    Observable<SkmrMain.SkmrRsp> cancelSubscription(String id);


    /**
     * 创建订阅
     *
     * @param req
     * @return
     */
    Observable<SkmrMain.SkmrRsp> createSubscription(SkmrSubscribe.SkmrSubscriptionInfoReq req);

    /**
     * 获取订阅筛选条件
     *
     * @param id
     * @return
     */
    Observable<SkmrSubscribe.SkmrSubscriptionTipsRsp> getSubscriptionTips(String id);


    /**
     * 获取订阅推送历史
     *
     * @param nextId
     * @return
     */
    Observable<SkmrSubscribe.SkmrSubscriptionFeedListRsp> getSubscriptionFeeds(String nextId);


    /**
     * 获取订阅推荐
     *
     * @return
     */
    Observable<SkmrSubscribe.SkmrSubscriptionRecommendListRsp> getSubscriptionRecommend();


    /**
     * 获取订阅状态
     *
     * @param req
     * @return
     */
    Observable<SkmrSubscribe.SkmrSubscriptionStatusListRsp> getSubscriptionStatus(SkmrSubscribe.SkmrSubscriptionStatusListReq req);
}
