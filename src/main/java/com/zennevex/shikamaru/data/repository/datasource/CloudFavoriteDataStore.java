/*
 * Wraps the favorite API calls as Observables of just the relevant response section. The add,
 * cancel and list calls send an SkmrMsg tagged with a command number, while the query, filter and
 * count calls pass only plain arguments. Each reply is then mapped to its part of SkmrRsp.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import android.content.Context;

import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.protobuf.SkmrFavorite.SkmrFavoriteFiltersRsp;
import com.zennevex.shikamaru.protobuf.SkmrFavorite.SkmrFavoriteListReq;
import com.zennevex.shikamaru.protobuf.SkmrFavorite.SkmrFavoriteListRsp;
import com.zennevex.shikamaru.protobuf.SkmrFavorite.SkmrFavoriteQueryRsp;
import com.zennevex.shikamaru.protobuf.SkmrFavorite.SkmrFavoriteTotalRsp;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrMsg;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrReq;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrRsp;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class CloudFavoriteDataStore {
  private final Context context;

  private final PBApi api;

  @Inject
  public CloudFavoriteDataStore(Context context, PBApi api) {
    // Keeps the application context instead of the one passed in, so no shorter-lived context is
    // held by this store.
    this.context = context.getApplicationContext();
    this.api = api;
  }

  /**
   * The message carries only the command number; houseId and type go to the API as separate
   * arguments. The whole SkmrRsp is emitted rather than a single section.
   */
  public Observable<SkmrRsp> addFavorite(String houseId, String type) {
    SkmrMsg.Builder msgBuilder = SkmrMsg.newBuilder();
    msgBuilder.setCmd(500);
    return api.addFavorite(msgBuilder.build(), houseId, type).map(new Function<SkmrMsg, SkmrRsp>() {
          @Override
          public SkmrRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
            return skmrMsg.getRsp();
          }
        });
  }

  /**
   * As with add, the message carries only its command number, and houseId is passed separately.
   */
  public Observable<SkmrRsp> cancelFavorite(String houseId) {
    SkmrMsg.Builder msgBuilder = SkmrMsg.newBuilder();
    msgBuilder.setCmd(501);
    return api.cancelFavorite(msgBuilder.build(), houseId).map(new Function<SkmrMsg, SkmrRsp>() {
      @Override
      public SkmrRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
        return skmrMsg.getRsp();
      }
    });
  }

  public Observable<SkmrFavoriteQueryRsp> queryFavorite(String houseId, String type) {
    SkmrMsg.Builder msgBuilder = SkmrMsg.newBuilder();
    msgBuilder.setCmd(502);
    return api.queryFavorite(houseId, type).map(new Function<SkmrMsg, SkmrFavoriteQueryRsp>() {
      @Override
      public SkmrFavoriteQueryRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
        // If the reply lacks this section, protobuf returns a default instance, so subscribers get
        // an empty response, not null.
        return skmrMsg.getRsp().getFavoriteQueryRsp();
      }
    });
  }

  /**
   * The caller's request is nested inside SkmrReq, inside SkmrMsg with command 503; nextId goes
   * alongside as a separate argument.
   */
  public Observable<SkmrFavoriteListRsp> getFavoriteList(SkmrFavoriteListReq req, String nextId) {
    SkmrReq.Builder skmrReq = SkmrReq.newBuilder();
    skmrReq.setSkmrFavoriteListReq(req);
    SkmrMsg.Builder msgBuilder = SkmrMsg.newBuilder();
    msgBuilder.setCmd(503);
    msgBuilder.setReq(skmrReq);
    return api.getFavoriteList(msgBuilder.build(), nextId).map(new Function<SkmrMsg, SkmrFavoriteListRsp>() {
      @Override
      public SkmrFavoriteListRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
        return skmrMsg.getRsp().getFavoriteListRsp();
      }
    });
  }

  /**
   * Unwraps the filters section; if the reply lacks it, it arrives as its default instance.
   */
  public Observable<SkmrFavoriteFiltersRsp> getFavoriteFilterList() {
    return api.getFavoriteFilterList().map(new Function<SkmrMsg, SkmrFavoriteFiltersRsp>() {
      @Override
      public SkmrFavoriteFiltersRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
        return skmrMsg.getRsp().getFavoriteFiltersRsp();
      }
    });
  }

  /**
   * Unwraps the total section in the same way; if the reply lacks it, it arrives as its default
   * instance.
   */
  public Observable<SkmrFavoriteTotalRsp> getFavoriteCount() {
    return api.getFavoriteCount().map(new Function<SkmrMsg, SkmrFavoriteTotalRsp>() {
      @Override
      public SkmrFavoriteTotalRsp apply(@NonNull SkmrMsg skmrMsg) throws Exception {
        return skmrMsg.getRsp().getFavoriteTotalRsp();
      }
    });
  }
}
