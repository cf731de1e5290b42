/*
 * Serves user account data to the domain layer. The current login info is read from the disk
 * store, while WeChat or phone logins, logout, the user profile and verification-code requests go
 * to the cloud store. Each method returns the store's Observable unchanged, with no caching or
 * fallback between the two stores.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudUserInfoDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskUserInfoDataStore;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 用户信息获取行为，需要在网络和本地之间选择。
 *
 * 网络用户信息部分的实现，获取用户信息没有使用额外的策略来做，仅仅将数据获得动作转移给当前的转接类进行获取。
 *
 */

@Singleton
public class UserInfoDataRepository implements UserInfoRepository {

    /**
     * Annotated for field injection, so the members injector assigns these fields again after the
     * constructor has run.
     */
    @Inject
    DiskUserInfoDataStore diskDataStore;

    @Inject
    CloudUserInfoDataStore cloudDataStore;

    /**
     * Public, unlike the other repositories' constructors, so code outside the package can build
     * one directly.
     */
    @Inject
    public UserInfoDataRepository(DiskUserInfoDataStore diskDataStore, CloudUserInfoDataStore cloudDataStore) {
        this.diskDataStore = diskDataStore;
        this.cloudDataStore = cloudDataStore;
    }

    @Override
    public Observable<SkmrUser.SkmrLoginInfoRsp> getCurrentUserInfo() {
        // Only this method reads from disk, and it does not turn to the cloud store when nothing
        // is stored.
        return diskDataStore.getCurentUserInfo();
    }

    @Override
    public Observable<SkmrUser.SkmrLoginInfoRsp> wechatLogin(SkmrUser.WechatLoginInfo wechatLoginInfo) {
        return cloudDataStore.wechatLogin(wechatLoginInfo);
    }

    @Override
    public Observable<SkmrUser.SkmrLoginInfoRsp> phoneLogin(SkmrUser.PhoneLoginInfo phoneLoginInfo) {
        return cloudDataStore.phoneLogin(phoneLoginInfo);
    }

    @Override
    public Observable<String> logout() {
        return cloudDataStore.logout();
    }

    @Override
    public Observable<SkmrUser.SkmrUserInfoRsp> getUserInfo() {
        return cloudDataStore.getUserInfo();
    }

    @Override
    public Observable<String> requesetPhoneVerifyCode(SkmrUser.SkmrVerifyReq verifyInfo) {
        return cloudDataStore.requesetPhoneVerifyCode(verifyInfo);
    }
}
