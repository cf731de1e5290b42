/*
 * Declares the server calls of the data layer: most take a protobuf SkmrMsg request and return an
 * Observable that emits the reply, with extra values such as city code, nextid or version passed
 * beside the message. All but two methods return an Observable.
 */
package com.zennevex.shikamaru.data.net;

import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrMsg;

import io.reactivex.Observable;

import java.util.List;

/**
 * 服务端接口: 每个调用发送/接收 SkmrMsg
 */
public interface PBApi {

    Observable<SkmrMsg> userLogin(SkmrMsg req);
    /**
     * One of the two methods that return no Observable; it returns nothing and takes an
     * authorization string instead of a request message.
     */
    void setAuthorization(String authorization);
    Observable<SkmrMsg> userLogout(SkmrMsg req);
    Observable<SkmrMsg> getUserInfo(SkmrMsg req);
    Observable<SkmrMsg> getChatUserInfo(SkmrMsg req);
    /**
     * The other one: it takes the user ids as a plain list and hands the reply message back
     * directly, so the caller waits for it.
     */
    SkmrMsg getChatUserInfoSync(List<String> ids);
    /**
     * The two config calls send only a version number and no SkmrMsg.
     */
    Observable<SkmrMsg> getGlobalConfig(int version);
    Observable<SkmrMsg> getOperationConfig(int version);
    Observable<SkmrMsg> requesetPhoneVerifyCode(SkmrMsg req);
    Observable<SkmrMsg> getSearchTip(SkmrMsg req, String cityCode);
    Observable<SkmrMsg> searchUnit(SkmrMsg req, String cityCode, String nextid);
    Observable<SkmrMsg> searchNearby(SkmrMsg req);
    Observable<SkmrMsg> searchCityConfig(SkmrMsg req, String cityCode);
    Observable<SkmrMsg> searchNearbyList(SkmrMsg req, String cityCode, String nextId);
    Observable<SkmrMsg> getSubscriptionlist(SkmrMsg req, int isfilter, String nextId);
    Observable<SkmrMsg> createSubscription(SkmrMsg req);
    Observable<SkmrMsg> cancelSubscription(SkmrMsg req, String topicid);
    Observable<SkmrMsg> addFavorite(SkmrMsg req, String houseId, String type);
    Observable<SkmrMsg> cancelFavorite(SkmrMsg req, String houseId);
    /**
     * queryFavorite, getFavoriteFilterList, getFavoriteCount and checkVersion take no request
     * message at all.
     */
    Observable<SkmrMsg> queryFavorite(String houseId, String type);
    Observable<SkmrMsg> getFavoriteList(SkmrMsg req, String nextid);
    Observable<SkmrMsg> getFavoriteFilterList();
    Observable<SkmrMsg> getFavoriteCount();
    Observable<SkmrMsg> checkVersion();
    Observable<SkmrMsg> updateMsgConfig(SkmrMsg req);
    Observable<SkmrMsg> eventReport(SkmrMsg req);
    Observable<SkmrMsg> getUnitGalleryInfo(String id);
    Observable<SkmrMsg> getSubscriptionFeeds(SkmrMsg req, String nextid);
    Observable<SkmrMsg> getSubscriptionTips(SkmrMsg req, String lastTime);
    Observable<SkmrMsg> getSubscriptionRecommend(SkmrMsg req, String cityCode, String lng, String lat);
    Observable<SkmrMsg> getSubscriptionStatus(SkmrMsg req);
    Observable<SkmrMsg> getHouseHistory(String id, String type, String nextid);
    Observable<SkmrMsg> getChatList(SkmrMsg req);
    Observable<SkmrMsg> getHouseDetail(String id);
}
