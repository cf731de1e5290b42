/*
 * Use case that maps a SkmrUser.WechatLoginInfo to an observable of SkmrLoginInfoRsp by calling
 * UserInfoRepository.wechatLogin. The executor and post-execution thread go only to the UseCase
 * base.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoginWithWeChat extends UseCase<SkmrUser.SkmrLoginInfoRsp, SkmrUser.WechatLoginInfo> {
    private final UserInfoRepository userInfoRepository;

    @Inject
    LoginWithWeChat(UserInfoRepository userInfoRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userInfoRepository = userInfoRepository;
    }

    @Override
    Observable<SkmrUser.SkmrLoginInfoRsp> buildUseCaseObservable(SkmrUser.WechatLoginInfo wechatLoginInfo) {
        return userInfoRepository.wechatLogin(wechatLoginInfo);
    }
}
