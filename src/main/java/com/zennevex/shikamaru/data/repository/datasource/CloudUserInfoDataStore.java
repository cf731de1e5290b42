/*
 * Wraps the user-account calls of the protobuf API and keeps the local store and the API's
 * authorization in step with their results. Each public method builds a SkmrMsg envelope with a
 * command code and, where needed, a nested request, sends it through PBApi and maps the reply. The
 * login, logout and user-info mappers first write the reply into RealmManager, then copy the token
 * stored there back into the API, so later requests carry whatever token the store now holds.
 * These writes run inside map, so they happen only when a reply is emitted, not when the method is
 * called.
 */
package com.zennevex.shikamaru.data.repository.datasource;

import com.zennevex.shikamaru.data.net.PBApi;
import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudUserInfoDataStore {
    /**
     * Shared with the mappers below: it is where replies are persisted and the source of the token
     * handed to the API.
     */
    private final RealmManager realmManager;
    private final PBApi api;

    @Inject
    public CloudUserInfoDataStore(RealmManager realmManager, PBApi api) {
        this.realmManager = realmManager;
        this.api = api;
        // Seeds the API with the token already persisted, so calls made before any login in this
        // session still send it.
        this.api.setAuthorization(realmManager.getAppInfo().getCurrentUserToken());
    }

    /**
     * Wraps the WeChat credentials in a login request inside the message envelope; the returned
     * Observable emits the login reply after that user has been made current in the store.
     */
    public Observable<SkmrUser.SkmrLoginInfoRsp> wechatLogin(SkmrUser.WechatLoginInfo info) {
        SkmrUser.SkmrLoginInfoReq.Builder reqBuilder = SkmrUser.SkmrLoginInfoReq.newBuilder();
        reqBuilder.setWechatLoginInfo(info);
        SkmrMain.SkmrReq.Builder req = SkmrMain.SkmrReq.newBuilder();
        req.setLoginInfoReq(reqBuilder);
        final SkmrMain.SkmrMsg.Builder requestMsg = SkmrMain.SkmrMsg.newBuilder();
        // login command
        requestMsg.setCmd(100);
        requestMsg.setReq(req);
        return api.userLogin(requestMsg.build()).map(new Function<SkmrMain.SkmrMsg, SkmrUser.SkmrLoginInfoRsp>() {
            @Override
            public SkmrUser.SkmrLoginInfoRsp apply(@io.reactivex.annotations.NonNull SkmrMain.SkmrMsg skmrMsg) throws Exception {
                // changeUser must run before the token is read on the next line, otherwise the API
                // would keep the previous user's token.
                realmManager.changeUser(skmrMsg.getRsp().getLoginInfoRsp());
                api.setAuthorization(realmManager.getAppInfo().getCurrentUserToken());
                return skmrMsg.getRsp().getLoginInfoRsp();
            }
        });
    }

    /**
     * Same envelope and side effects as wechatLogin, with phone credentials in place of WeChat
     * ones.
     */
    public Observable<SkmrUser.SkmrLoginInfoRsp> phoneLogin(SkmrUser.PhoneLoginInfo info) {
        SkmrUser.SkmrLoginInfoReq.Builder reqBuilder = SkmrUser.SkmrLoginInfoReq.newBuilder();
        reqBuilder.setPhoneLoginInfo(info);
        SkmrMain.SkmrReq.Builder req = SkmrMain.SkmrReq.newBuilder();
        req.setLoginInfoReq(reqBuilder);
        final SkmrMain.SkmrMsg.Builder requestMsg = SkmrMain.SkmrMsg.newBuilder();
        // login command
        requestMsg.setCmd(100);
        requestMsg.setReq(req);
        return api.userLogin(requestMsg.build()).map(new Function<SkmrMain.SkmrMsg, SkmrUser.SkmrLoginInfoRsp>() {
            @Override
            public SkmrUser.SkmrLoginInfoRsp apply(@io.reactivex.annotations.NonNull SkmrMain.SkmrMsg skmrMsg) throws Exception {
                SkmrUser.SkmrLoginInfoRsp loginInfoRsp = skmrMsg.getRsp().getLoginInfoRsp();
                realmManager.changeUser(loginInfoRsp);
                api.setAuthorization(realmManager.getAppInfo().getCurrentUserToken());
                return skmrMsg.getRsp().getLoginInfoRsp();
            }
        });
    }

    public Observable<String> logout(){
        final SkmrMain.SkmrMsg.Builder requestMsg = SkmrMain.SkmrMsg.newBuilder();
        // logout command
        requestMsg.setCmd(101);
        return api.userLogout(requestMsg.build()).map(new Function<SkmrMain.SkmrMsg, String>() {

            @Override
            public String apply(@io.reactivex.annotations.NonNull SkmrMain.SkmrMsg skmrMsg) throws Exception {
                // Passes null as the new user and then re-reads the token, so the API is given
                // whatever token the store holds after the user is cleared.
                realmManager.changeUser(null);
                api.setAuthorization(realmManager.getAppInfo().getCurrentUserToken());
                // The reply content is not used; the empty string only signals completion.
                return "";
            }
        });
    }

    public Observable<SkmrUser.SkmrUserInfoRsp> getUserInfo(){
        final SkmrMain.SkmrMsg.Builder requestMsg = SkmrMain.SkmrMsg.newBuilder();
        // user info command
        requestMsg.setCmd(103);
        return api.getUserInfo(requestMsg.build()).map(new Function<SkmrMain.SkmrMsg, SkmrUser.SkmrUserInfoRsp>() {
            @Override
            public SkmrUser.SkmrUserInfoRsp apply(@io.reactivex.annotations.NonNull SkmrMain.SkmrMsg skmrMsg) throws Exception {
                // Unlike login, this updates the existing user record rather than switching users,
                // then refreshes the token from the store.
                realmManager.updateUser(skmrMsg.getRsp().getUserInfoRsp());
                api.setAuthorization(realmManager.getAppInfo().getCurrentUserToken());
                return skmrMsg.getRsp().getUserInfoRsp();
            }
        });
    }

    public Observable<String> requesetPhoneVerifyCode(SkmrUser.SkmrVerifyReq verifyInfo){
        SkmrMain.SkmrReq.Builder reqBuilder = SkmrMain.SkmrReq.newBuilder();
        reqBuilder.setVerifyReq(verifyInfo);
        final SkmrMain.SkmrMsg.Builder requestMsg = SkmrMain.SkmrMsg.newBuilder();
        // verify code command
        requestMsg.setCmd(102);
        requestMsg.setReq(reqBuilder);
        return api.requesetPhoneVerifyCode(requestMsg.build()).map(new Function<SkmrMain.SkmrMsg, String>() {
            @Override
            public String apply(@io.reactivex.annotations.NonNull SkmrMain.SkmrMsg skmrMsg) throws Exception {
                // Sends the verify request with no local side effects; the reply is discarded and
                // an empty string is emitted.
                return "";
            }
        });
    }
}
