/*
 * Use case that sends a SkmrUser.SkmrVerifyReq to UserInfoRepository.requesetPhoneVerifyCode and
 * exposes its observable of String. The executor and post-execution thread are only handed to the
 * UseCase base.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import io.reactivex.Observable;

import javax.inject.Inject;

public class RequestPhoneVerifyCode extends UseCase<String, SkmrUser.SkmrVerifyReq> {
    private final UserInfoRepository userInfoRepository;

    @Inject
    RequestPhoneVerifyCode(UserInfoRepository userInfoRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userInfoRepository = userInfoRepository;
    }

    @Override
    Observable<String> buildUseCaseObservable(SkmrUser.SkmrVerifyReq skmrVerifyReq) {
        return userInfoRepository.requesetPhoneVerifyCode(skmrVerifyReq);
    }
}
