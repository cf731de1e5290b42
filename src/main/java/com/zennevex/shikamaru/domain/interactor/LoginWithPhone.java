/*
 * Use case that turns a SkmrUser.PhoneLoginInfo into an observable of SkmrLoginInfoRsp by calling
 * UserInfoRepository.phoneLogin. The executor and post-execution thread go only to the UseCase
 * base.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoginWithPhone extends UseCase<SkmrUser.SkmrLoginInfoRsp, SkmrUser.PhoneLoginInfo> {
    private final UserInfoRepository userInfoRepository;

    @Inject
    LoginWithPhone(UserInfoRepository userInfoRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userInfoRepository = userInfoRepository;
    }

    @Override
    Observable<SkmrUser.SkmrLoginInfoRsp> buildUseCaseObservable(SkmrUser.PhoneLoginInfo phoneLoginInfo) {
        return userInfoRepository.phoneLogin(phoneLoginInfo);
    }
}
