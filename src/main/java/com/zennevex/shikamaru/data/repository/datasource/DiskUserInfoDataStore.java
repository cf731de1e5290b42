/*
 * Builds the current user's login response from two Realm reads, the stored user record and the
 * token held in app info, and also exposes the token on its own. Both methods defer their Realm
 * reads to subscription time. Each subscription therefore sees the values stored at that moment,
 * and any exception thrown while reading or parsing reaches the subscriber as onError.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.object.UserInfo;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * desc: 本地数据管理类
 */
@Singleton
public class DiskUserInfoDataStore {

    private final RealmManager realmManager;

    @Inject
    public DiskUserInfoDataStore(RealmManager realmManager) {
        this.realmManager = realmManager;
    }

    /**
     * 获取当前用户的信息
     */
    public Observable<SkmrUser.SkmrLoginInfoRsp> getCurentUserInfo() {
        return Observable.create(new ObservableOnSubscribe<SkmrUser.SkmrLoginInfoRsp>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<SkmrUser.SkmrLoginInfoRsp> e) throws Exception {
                // Read inside subscribe, so re-subscribing after a login or logout picks up the
                // new record instead of a value captured earlier.
                UserInfo userInfoRm = realmManager.getCurrentUserInfo();

                SkmrUser.UserInfo userInfoPb = null;
                if (null != userInfoRm) {
                    userInfoPb = SkmrUser.UserInfo.parseFrom(userInfoRm.getPbUserInfo());
                }

                // 获取Token
                String token = realmManager.getAppInfo().getCurrentUserToken();

                // The response pairs the decoded user info with a token read separately from app
                // info, so the two come from different Realm objects read one after the other.
                SkmrUser.SkmrLoginInfoRsp skmrLoginInfoRsp = SkmrUser.SkmrLoginInfoRsp.newBuilder()
                        .setUserInfo(userInfoPb)
                        .setAuthToken(token).build();

                e.onNext(skmrLoginInfoRsp);
                e.onComplete();
            }
        });
    }


    /**
     * 获取当前用户的Token
     */
    public Observable<String> getCurrentUserToken() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                // 获取Token
                String token = realmManager.getAppInfo().getCurrentUserToken();
                e.onNext(token);
                e.onComplete();
            }
        });
    }

}
