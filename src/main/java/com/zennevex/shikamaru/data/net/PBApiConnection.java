/*
 * Builds a Retrofit client for the server and exposes the ApiService proxy it creates. Request and
 * reply bodies are protobuf SkmrMsg values converted by ProtoConverterFactory, and
 * RxJava2CallAdapterFactory lets a method return an Observable, while a method returning Call uses
 * Retrofit's own call type. The OkHttp client comes from OkHttpUtils with the content type and
 * accept values that class defines. Each PBApiConnection builds its own Retrofit and proxy.
 */
package com.zennevex.shikamaru.data.net;

import android.content.Context;

import com.zennevex.shikamaru.data.util.OkHttpUtils;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrMsg;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.protobuf.ProtoConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit 连接: protobuf 收发, RxJava2 适配, 请求头与签名由 OkHttpUtils 添加
 */
public class PBApiConnection {

    /**
     * 服务端地址, 由系统属性 shikamaru.api.url 设置
     */
    public static final String BASE_URL = System.getProperty("shikamaru.api.url", "http://127.0.0.1:18080/");

    /**
     * Made once in the constructor and final, so every call through this connection shares the
     * same base URL, client and converters.
     */
    private final ApiService apiService;

    public PBApiConnection(Context context) {
        // Retrofit rejects a base URL whose path does not end in a slash, so a shikamaru.api.url
        // value without one makes this constructor throw IllegalArgumentException. The paths below
        // have no leading slash, so they resolve under the base URL's path rather than the host
        // root.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(OkHttpUtils.getOkHttpClient(context, OkHttpUtils.CONTENT_TYPE_VALUE, OkHttpUtils.ACCEPT_VALUE))
                .addConverterFactory(ProtoConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // create makes a dynamic proxy; by default Retrofit parses a method's annotations when
        // that method is first called, so a bad annotation fails then, not here.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Returns the same proxy on every call.
     */
    public ApiService getApiService() {
        return apiService;
    }

    public interface ApiService {
        @POST("user/login")
        Observable<SkmrMsg> userLogin(@Body SkmrMsg req);

        @POST("user/logout")
        Observable<SkmrMsg> userLogout(@Body SkmrMsg req);

        @GET("user/info")
        Observable<SkmrMsg> getUserInfo();

        @POST("user/verifycode")
        Observable<SkmrMsg> requesetPhoneVerifyCode(@Body SkmrMsg req);

        @POST("user/msgconfig")
        Observable<SkmrMsg> updateMsgConfig(@Body SkmrMsg req);

        /**
         * chat/users is declared twice: this form goes through the RxJava adapter, the next
         * returns a Call that the caller executes or enqueues itself.
         */
        @POST("chat/users")
        Observable<SkmrMsg> getChatUserInfo(@Body SkmrMsg req);

        /**
         * Call.execute() runs the request on the calling thread and returns the response, which
         * suits a caller that must block for the answer.
         */
        @POST("chat/users")
        Call<SkmrMsg> getChatUserInfoSync(@Body SkmrMsg req);

        @POST("chat/list")
        Observable<SkmrMsg> getChatList(@Body SkmrMsg req);

        /**
         * An int can't be null, so the parameter is never dropped: a version of 0 still sends
         * version=0.
         */
        @GET("config/global")
        Observable<SkmrMsg> getGlobalConfig(@Query("version") int version);

        @GET("config/operation")
        Observable<SkmrMsg> getOperationConfig(@Query("version") int version);

        @GET("app/version")
        Observable<SkmrMsg> checkVersion();

        @POST("search/tips")
        Observable<SkmrMsg> getSearchTip(@Body SkmrMsg req, @Query("citycode") String cityCode);

        /**
         * Example: cityCode "c1" with nextid null posts to search/units?citycode=c1, with nextid
         * left out.
         */
        @POST("search/units")
        Observable<SkmrMsg> searchUnit(@Body SkmrMsg req, @Query("citycode") String cityCode, @Query("nextid") String nextid);

        @POST("search/near")
        Observable<SkmrMsg> searchNearby(@Body SkmrMsg req);

        @POST("search/nearlist")
        Observable<SkmrMsg> searchNearbyList(@Body SkmrMsg req, @Query("citycode") String cityCode, @Query("nextid") String nextId);

        @POST("search/cityconfig")
        Observable<SkmrMsg> searchCityConfig(@Body SkmrMsg req, @Query("citycode") String cityCode);

        @GET("houses/detail")
        Observable<SkmrMsg> getHouseDetail(@Query("id") String id);

        @GET("houses/gallery")
        Observable<SkmrMsg> getUnitGalleryInfo(@Query("id") String id);

        @GET("houses/history")
        Observable<SkmrMsg> getHouseHistory(@Query("id") String id, @Query("type") String type, @Query("nextid") String nextid);

        /**
         * isfilter is an int, so it is always sent, even as 0; listing and creating share the
         * subscriptions path and differ only by GET versus POST.
         */
        @GET("subscriptions")
        Observable<SkmrMsg> getSubscriptionlist(@Query("isfilter") int isfilter, @Query("nextid") String nextId);

        @POST("subscriptions")
        Observable<SkmrMsg> createSubscription(@Body SkmrMsg req);

        /**
         * Cancelling is a POST to its own path with the topic in the query, not an HTTP DELETE.
         */
        @POST("subscriptions/cancel")
        Observable<SkmrMsg> cancelSubscription(@Body SkmrMsg req, @Query("topicid") String topicid);

        @POST("subscriptions/feeds")
        Observable<SkmrMsg> getSubscriptionFeeds(@Body SkmrMsg req, @Query("nextid") String nextid);

        @POST("subscriptions/tips")
        Observable<SkmrMsg> getSubscriptionTips(@Body SkmrMsg req, @Query("lasttime") String lastTime);

        /**
         * lng and lat are strings and are sent exactly as given; this layer does no number
         * formatting.
         */
        @POST("subscriptions/recommend")
        Observable<SkmrMsg> getSubscriptionRecommend(@Body SkmrMsg req, @Query("citycode") String cityCode, @Query("lng") String lng, @Query("lat") String lat);

        @POST("subscriptions/status")
        Observable<SkmrMsg> getSubscriptionStatus(@Body SkmrMsg req);

        @POST("favorites")
        Observable<SkmrMsg> addFavorite(@Body SkmrMsg req, @Query("houseid") String houseId, @Query("type") String type);

        @POST("favorites/cancel")
        Observable<SkmrMsg> cancelFavorite(@Body SkmrMsg req, @Query("houseid") String houseId);

        @GET("favorites/query")
        Observable<SkmrMsg> queryFavorite(@Query("houseid") String houseId, @Query("type") String type);

        @POST("favorites/list")
        Observable<SkmrMsg> getFavoriteList(@Body SkmrMsg req, @Query("nextid") String nextid);

        @GET("favorites/filters")
        Observable<SkmrMsg> getFavoriteFilterList();

        @GET("favorites/count")
        Observable<SkmrMsg> getFavoriteCount();

        @POST("events")
        Observable<SkmrMsg> eventReport(@Body SkmrMsg req);
    }
}
