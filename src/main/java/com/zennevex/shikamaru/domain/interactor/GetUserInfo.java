/*
 * Use case whose observable comes straight from UserInfoRepository.getUserInfo and emits a
 * SkmrUserInfoRsp. The executor and post-execution thread are only handed to the UseCase base
 * constructor.
 */
package com.zennevex.shikamaru.domain.interactor;

import com.zennevex.shikamaru.domain.executor.PostExecutionThread;
import com.zennevex.shikamaru.domain.executor.ThreadExecutor;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetUserInfo extends UseCase<SkmrUser.SkmrUserInfoRsp, Void> {
    private final UserInfoRepository userInfoRepository;

    @Inject
    GetUserInfo(UserInfoRepository userInfoRepository, ThreadExecutor threadExecutor,
                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userInfoRepository = userInfoRepository;
    }

    @Override
    Observable<SkmrUser.SkmrUserInfoRsp> buildUseCaseObservable(Void aVoid) {
        return userInfoRepository.getUserInfo();
    }
}
