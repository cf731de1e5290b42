/*
 * Declares the user account operations, each returned as an RxJava Observable: fetching profile
 * info, requesting a phone verification code, logging in by phone code or by WeChat, reading the
 * current login and logging out. Both login paths and getCurrentUserInfo yield SkmrLoginInfoRsp.
 * The verification code request and logout return plain Strings.
 */
package com.zennevex.shikamaru.domain.repository;

import com.zennevex.shikamaru.protobuf.SkmrUser;

import io.reactivex.Observable;

public interface UserInfoRepository {

    /**
     * 获取用户基本信息
     *
     * @return
     */
    Observable<SkmrUser.SkmrUserInfoRsp> getUserInfo();

    /**
     * 请求手机验证码
     *
     * @return
     */
    Observable<String> requesetPhoneVerifyCode(SkmrUser.SkmrVerifyReq verifyReq);

    /**
     * 手机验证码登录
     *
     * @return
     */
    Observable<SkmrUser.SkmrLoginInfoRsp> phoneLogin(SkmrUser.PhoneLoginInfo info);

    /**
     * 微信登录
     *
     * @return
     */
    Observable<SkmrUser.SkmrLoginInfoRsp> wechatLogin(SkmrUser.WechatLoginInfo info);

    /**
     * 获取当前登录用户
     *
     * @return
     */
    Observable<SkmrUser.SkmrLoginInfoRsp> getCurrentUserInfo();

    /**
     * 退出登录
     *
     * @return
     */
    Observable<String> logout();
}
