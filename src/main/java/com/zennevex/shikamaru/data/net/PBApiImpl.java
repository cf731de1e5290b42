/*
 * Wraps each remote call of the app's protobuf API in an availability check and a response check.
 * Each asynchronous method first asks the system whether a network is active. If one is, it asks
 * the Retrofit service held by PBApiConnection for an Observable and usually composes it with
 * SkmrResponseChecker, which turns a reply whose header error code is not SKMR_SUCCESS into a
 * ServerSideErrorException. If none is, it returns an Observable that fails with
 * NetworkConnectionException on subscription. getChatUserInfoSync builds its own request and
 * blocks instead, reporting every failure as null.
 */
package com.zennevex.shikamaru.data.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zennevex.shikamaru.data.BuildConfig;
import com.zennevex.shikamaru.data.exception.NetworkConnectionException;
import com.zennevex.shikamaru.data.exception.ServerSideErrorException;
import com.zennevex.shikamaru.data.util.OkHttpUtils;
import com.zennevex.shikamaru.protobuf.SkmrChat.SkmrChatUserQueryReq;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrErrorCode;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrMsg;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrReq;
import com.fernandocejas.arrow.checks.Preconditions;
import com.google.protobuf.ExtensionRegistryLite;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements PBApi by delegating every request to the service exposed by apiConnection, adding
 * connectivity and error-code handling around it.
 */
public class PBApiImpl implements PBApi {

    /**
     * Holds the application context, not the caller's, so that keeping this object alive does not
     * also keep an Activity alive; it is only used for the connectivity lookup.
     */
    private final Context context;
    /**
     * Supplies the Retrofit service through getApiService() on every call; it is assigned once in
     * the constructor.
     */
    private PBApiConnection apiConnection;

    /**
     * Rejects a null context before anything else runs, so the connectivity check later never
     * meets a null context.
     */
    public PBApiImpl(Context context) {
    if (context == null) {
      throw new IllegalArgumentException(
          "The constructor parameters cannot be null!!!");
    }
        this.context = context.getApplicationContext();
        SkmrMain.registerAllExtensions(ExtensionRegistryLite.newInstance());
    // The connection receives the context exactly as passed in, while the field above keeps its
    // application context.
    apiConnection = new PBApiConnection(context);
  }

  /**
   * Reads the active network at the moment of the call: getActiveNetworkInfo returns null when
   * there is no default network, which gives false. A network that is still connecting counts as
   * available, so a request can be started before the link is fully up.
   */
  private boolean isThereInternetConnection() {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    return (networkInfo != null && networkInfo.isConnectedOrConnecting());
  }

    /**
     * Builds a new transformer on each call that passes replies through unchanged unless the
     * server header reports an error. Because the exception is thrown inside map, RxJava ends the
     * stream with onError instead of emitting the item. For example, a reply whose header error
     * code is anything other than SKMR_SUCCESS reaches subscribers only as a
     * ServerSideErrorException carrying that header.
     */
    ObservableTransformer<SkmrMsg, SkmrMsg> SkmrResponseChecker() {
        return new ObservableTransformer<SkmrMsg, SkmrMsg>() {
            @Override
            public ObservableSource<SkmrMsg> apply(@NonNull Observable<SkmrMsg> upstream) {
                return upstream.map(new Function<SkmrMsg, SkmrMsg>() {
                    @Override
                    public SkmrMsg apply(@NonNull SkmrMsg skmrMsg) throws Exception {
                        // The null checks and the logging of the whole message run only in debug
                        // builds; release builds go straight to the error-code test.
                        if (BuildConfig.DEBUG) {
                            Preconditions.checkNotNull(skmrMsg);
                            Preconditions.checkNotNull(skmrMsg.getRsp());
                            Preconditions.checkNotNull(skmrMsg.getRsp().getRspHeader());
                            Logger.d(skmrMsg);
                        }
                        // Only the error code in the response header decides success; the rest of
                        // the body is not inspected here.
                        if (skmrMsg.getRsp().getRspHeader().getErrorCode() != SkmrErrorCode.SKMR_SUCCESS) {
                            throw new ServerSideErrorException(skmrMsg.getRsp().getRspHeader());
                        }
                        return skmrMsg;
                    }
                });
            }
        };
    }

    /**
     * Same shape as most methods below: the connectivity test runs when this method is called, not
     * when the Observable is subscribed, so an Observable kept and subscribed later does not
     * re-check the network.
     */
    @Override
    public Observable<SkmrMsg> userLogin(SkmrMsg req) {
        return isThereInternetConnection() ? apiConnection.getApiService().userLogin(req).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public void setAuthorization(String authorization) {
        // Stores the value through a static setter on OkHttpUtils, so it is shared process-wide
        // rather than held by this instance.
        OkHttpUtils.setAUTHORIZATION_VALUE(authorization);
    }

    @Override
    public Observable<SkmrMsg> userLogout(SkmrMsg req) {
        return isThereInternetConnection() ? apiConnection.getApiService().userLogout(req).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getUserInfo(SkmrMsg req) {
        return isThereInternetConnection() ? apiConnection.getApiService().getUserInfo().compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getChatUserInfo(SkmrMsg req) {
        return isThereInternetConnection() ? apiConnection.getApiService().getChatUserInfo(req).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    /**
     * Blocking variant of the chat user lookup that builds the request itself from the given ids.
     * It returns null when no network is active, when the call throws, or when Retrofit yields no
     * body, so callers must null-check the result. It runs on the calling thread and must not be
     * called on the main thread.
     */
    @Override
    public SkmrMsg getChatUserInfoSync(List<String> ids) {
        if (!isThereInternetConnection()) {
            return null;
        }
        SkmrMsg.Builder skmrMsgBuilder = SkmrMsg.newBuilder();
        // command id of the chat user query
        skmrMsgBuilder.setCmd(700);
            // Nests the ids into a chat user query, then into the generic request wrapper, which
            // is set on the message next to the command id.
            SkmrChatUserQueryReq.Builder reqBuilder = SkmrChatUserQueryReq.newBuilder();
            // An empty list still produces a valid request with no ids.
            reqBuilder.addAllChatUserIds(ids);
            SkmrReq.Builder builder = SkmrReq.newBuilder();
            builder.setChatUserQueryReq(reqBuilder.build());
        skmrMsgBuilder.setReq(builder);
        Call<SkmrMsg> chatUserInfoSync = apiConnection.getApiService().getChatUserInfoSync(skmrMsgBuilder.build());
        SkmrMsg skmrMsg = null;
        try {
            // execute() performs the HTTP call synchronously; for a non-2xx status Retrofit's
            // body() returns null, which is passed back unchanged.
            Response<SkmrMsg> response = chatUserInfoSync.execute();
            skmrMsg = response.body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return skmrMsg;
    }

    @Override
    public Observable<SkmrMsg> getGlobalConfig(int version) {
        // The version number is passed to the service unchanged; a reply with a failing error code
        // becomes a ServerSideErrorException as with the other composed calls.
        return isThereInternetConnection() ? apiConnection.getApiService().getGlobalConfig(version).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getOperationConfig(int version) {
        return isThereInternetConnection() ? apiConnection.getApiService().getOperationConfig(version).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> requesetPhoneVerifyCode(SkmrMsg req) {
        return isThereInternetConnection() ? apiConnection.getApiService().requesetPhoneVerifyCode(req).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getSearchTip(SkmrMsg req,String cityCode) {
        return isThereInternetConnection() ? apiConnection.getApiService().getSearchTip(req,cityCode).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> searchUnit(SkmrMsg req, String cityCode, String nextid) {
        return isThereInternetConnection() ? apiConnection.getApiService().searchUnit(req,cityCode,nextid).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> searchNearby(SkmrMsg req) {
        return isThereInternetConnection() ? apiConnection.getApiService().searchNearby(req).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }
    @Override
    public Observable<SkmrMsg> searchCityConfig(SkmrMsg req, String cityCode) {
        return isThereInternetConnection() ? apiConnection.getApiService().searchCityConfig(req,cityCode).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> searchNearbyList(SkmrMsg req, String cityCode, String nextId) {
        return isThereInternetConnection() ? apiConnection.getApiService().searchNearbyList(req,cityCode,nextId).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getSubscriptionlist(SkmrMsg req, int isfilter,String nextId) {
        // This result is not composed with SkmrResponseChecker, so a reply carrying an error code
        // reaches subscribers as a normal item and must be checked by the caller.
        return isThereInternetConnection() ? apiConnection.getApiService().getSubscriptionlist(isfilter, nextId) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> createSubscription(SkmrMsg req) {
        return isThereInternetConnection() ? apiConnection.getApiService().createSubscription(req).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> cancelSubscription(SkmrMsg req, String topicid) {
        return isThereInternetConnection() ? apiConnection.getApiService().cancelSubscription(req,topicid).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> addFavorite(SkmrMsg req, String houseId,String type) {
        // The house id and type are forwarded unchanged to the service call; the same holds for
        // the extra string arguments of the other methods.
        return isThereInternetConnection() ? apiConnection.getApiService().addFavorite(req,houseId,type).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));

    }

    @Override
    public Observable<SkmrMsg> cancelFavorite(SkmrMsg req, String houseId) {
        return isThereInternetConnection() ? apiConnection.getApiService().cancelFavorite(req,houseId).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> queryFavorite(String houseId,String type) {
        return isThereInternetConnection() ? apiConnection.getApiService().queryFavorite(houseId,type).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getFavoriteList(SkmrMsg req,String nextid) {
        return isThereInternetConnection() ? apiConnection.getApiService().getFavoriteList(req,nextid).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getFavoriteFilterList() {
        return isThereInternetConnection() ? apiConnection.getApiService().getFavoriteFilterList().compose(SkmrResponseChecker()):
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getFavoriteCount() {
        return isThereInternetConnection() ? apiConnection.getApiService().getFavoriteCount().compose(SkmrResponseChecker()):
                Observable.create( e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> checkVersion() {
        return isThereInternetConnection() ? apiConnection.getApiService().checkVersion().compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> updateMsgConfig(SkmrMsg req) {
        return isThereInternetConnection() ? apiConnection.getApiService().updateMsgConfig(req).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> eventReport(SkmrMsg req) {
        return isThereInternetConnection() ? apiConnection.getApiService().eventReport(req).compose(SkmrResponseChecker()) :
                Observable.create(e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getUnitGalleryInfo(String id) {
        // Also returned without SkmrResponseChecker; callers receive the raw reply whatever its
        // error code.
        return isThereInternetConnection() ? apiConnection.getApiService().getUnitGalleryInfo(id) :
                Observable.create( e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getSubscriptionFeeds(SkmrMsg req,String nextid) {
        return isThereInternetConnection() ? apiConnection.getApiService().getSubscriptionFeeds(req,nextid).compose(SkmrResponseChecker()) :
                Observable.create( e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getSubscriptionTips(SkmrMsg req, String lastTime) {
        return isThereInternetConnection() ? apiConnection.getApiService().getSubscriptionTips(req, lastTime).compose(SkmrResponseChecker()) :
                Observable.create( e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getSubscriptionRecommend(SkmrMsg req, String cityCode, String lng,String lat) {
        return isThereInternetConnection() ? apiConnection.getApiService().getSubscriptionRecommend(req, cityCode,lng, lat).compose(SkmrResponseChecker()) :
                Observable.create( e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getSubscriptionStatus(SkmrMsg req) {
        return isThereInternetConnection() ? apiConnection.getApiService().getSubscriptionStatus(req).compose(SkmrResponseChecker()) :
                Observable.create( e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getHouseHistory(String id, String type, String nextid) {
        // Returned without SkmrResponseChecker; the id, type and next id go to the service as
        // given.
        return isThereInternetConnection() ? apiConnection.getApiService().getHouseHistory(id, type,nextid) :
                Observable.create( e -> e.onError(new NetworkConnectionException()));
    }

    @Override
    public Observable<SkmrMsg> getChatList(SkmrMsg req) {
        // Returned without SkmrResponseChecker, like the gallery and history calls.
        return isThereInternetConnection() ? apiConnection.getApiService().getChatList(req) :
                Observable.create( e -> e.onError(new NetworkConnectionException()));    }

    @Override
    public Observable<SkmrMsg> getHouseDetail(String id) {
        // Returned without SkmrResponseChecker; only the offline case produces an error from this
        // class.
        return isThereInternetConnection() ? apiConnection.getApiService().getHouseDetail(id) :
                Observable.create( e -> e.onError(new NetworkConnectionException()));
    }
}
